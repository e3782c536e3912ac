package emo.system;

import java.io.File;

/** Where the program is installed: the folder that holds its classes. */
public class InstallPaths {

	public static String getHome() {
		try {
			return new File(InstallPaths.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		} catch (Exception ex) {
			return System.getProperty("user.dir");
		}
	}
}
