package emo.system;

import java.awt.SplashScreen;

/** The start shell: its splash, the programs it knows of, and whether printing may go on. */
public class ShellMethods {

	public static void closeSplash() {
		SplashScreen splash = SplashScreen.getSplashScreen();
		if (splash != null) {
			splash.close();
		}
	}

	public static void closeShell() {
		closeSplash();
	}

	/** Only the program's own helpers would be found; none runs on this platform. */
	public static boolean isProgramRun(String name) {
		return false;
	}

	/** The printer here is a file beside each document: always ready. */
	public static boolean canPrint() {
		return true;
	}
}
