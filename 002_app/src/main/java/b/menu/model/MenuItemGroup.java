package b.menu.model;

/**
 * The program's action codes: the commands its menus, title bar and panes run, and the reasons
 * (MASK_) the action library (IActionLib) keeps for an action to be off. The build ships this
 * source in the program's jar as b/j/p/ActionCons.java, whose codes the menu status tracer lists:
 * one declaration a line from the marker on.
 */
public interface MenuItemGroup {
	int MASK_DIRECT = 0x1;
	////Here Start ActionID
	int TASK_PANE = 0;
	int PDF_COPY = 14;
	int EXIT = 17;
	int CUT = 20;
	int COPY = 21;
	int PASTE = 22;
	int SIDEBAR = 63;
	int STATUS_BAR = 76;
	int OPEN = 297;
	int SAVE = 298;
	int SAVE_AS = 299;
	int CLIPBOARD = 338;
	int CLEAR_CLIPBOARD = 340;
	int PAGE_SETUP = 300;
	int NEW_SPREADSHEET = 4096;
	int NEW_WORD = 4097;
	int NEW_PRESENTATION = 4098;
	int HELP = 4107;
	int NEW_ATTRIBUTE_DOCUMENT = 4146;
	int OPTIONS = 4300;
	int ONLINE_TEMPLATES = 4350;
	int NEW_FROM_TEMPLATE = 4351;
	int CHAIN_BOND_STYLE = 4400;
	int ELECTRON_BOND_STYLE = 4401;
	int CONDITIONAL_FORMAT = 4410;
	int CONDITIONAL_SUM = 4411;
	int COMMENT = 4412;
	int INSERT_CHART = 4413;
	int FORMAT_CHART = 4414;
	int INSERT_ARC = 1839104;
}
