package emo.system;

import java.io.File;

/** Where the program is installed: the folder that holds its classes, or the one the setting office.home names. */
public class InstallPaths {

	public static String getHome() {
		if (System.getProperty("office.home") != null) {
			return System.getProperty("office.home");
		}
		try {
			return new File(InstallPaths.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		} catch (Exception ex) {
			return System.getProperty("user.dir");
		}
	}
}
