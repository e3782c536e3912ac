package b.menu.model;

/** The ids of the entries of the program's menu data (emo/system/menudata.txt) that menus and bars use. */
public interface MenuData {
	int APPLICATION_MENU = -2;
	int PIN = 1427;
	int MINIMIZE = 4097;
	int RESTORE = 4098;
	int MAXIMIZE = 4099;
	int CLOSE = 4100;
	int COMPACT_MINIMIZE = 4101;
	int COMPACT_MAXIMIZE = 4102;
	int COMPACT_CLOSE = 4103;
	int HELP = 4107;
	int MENU_BUTTON = 4108;
	int NEW_ATTRIBUTE_DOCUMENT = 16387;
}
