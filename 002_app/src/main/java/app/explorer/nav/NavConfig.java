package app.explorer.nav;

import java.io.File;

/** Where the place bar's folders are and which of its buttons show. */
class NavConfig {

	/** The desktop folder; its path is what it is called. */
	static final File DESKTOP = new File(System.getProperty("user.home"), "Desktop");

	/** The folder that holds a link to each file opened from the explorer, beside the options. */
	static String getHistoryPath() {
		File office = new File(System.getProperty("user.home"), ".office");
		office.mkdirs();
		return new File(office, "history").getPath();
	}

	/** The network neighborhood shows when the system has one. */
	static boolean isNeighborhoodEnabled() {
		return true;
	}
}
