package b.menu.model;

/** The ids of the program's images (emo.system.ImageResources). */
public interface MenuConstants {
	int ICON_HISTORY = 1096;
	int ICON_DESKTOP = 1079;
	int ICON_DOCUMENTS = 1089;
	int ICON_COMPUTER = 2146;
	int ICON_NETWORK = 1136;
}
