package emo.system;

import java.io.File;

/** The user's folders: 0 the documents folder. */
public class SystemPaths {

	public static String getPath(int kind) {
		return new File(System.getProperty("user.home"), "Documents").getPath();
	}
}
