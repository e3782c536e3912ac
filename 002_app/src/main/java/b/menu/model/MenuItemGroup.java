package b.menu.model;

/** The program's action codes: the commands its menus, title bar and dialogs run. */
public interface MenuItemGroup {
	int EXIT = 17;
	int STATUS_BAR = 76;
	int OPEN = 297;
	int SAVE = 298;
	int SAVE_AS = 299;
	int PAGE_SETUP = 300;
	int NEW_SPREADSHEET = 4096;
	int NEW_WORD = 4097;
	int NEW_PRESENTATION = 4098;
	int HELP = 4107;
	int OPTIONS = 4300;
	int CHAIN_BOND_STYLE = 4400;
	int ELECTRON_BOND_STYLE = 4401;
	int CONDITIONAL_FORMAT = 4410;
	int CONDITIONAL_SUM = 4411;
	int COMMENT = 4412;
	int INSERT_ARC = 1839104;
}
