package emo.system;

/** The program's run flags: silent, a check answers without showing its message. */
public class SystemFlags {

	private static boolean silent;

	public static boolean isSilent() {
		return silent;
	}

	public static void setSilent(boolean b) {
		silent = b;
	}
}
