package app.format.common;

import emo.system.Logger;

/**
 * The errors of the file format readers. A reader logs what stops it and goes on with the next
 * record; the object it made last is named with the error.
 */
public class ErrorLog {

	private static Object last;

	public static void log(Exception ex) {
		Logger.log(ex);
		if (last != null) {
			System.err.println("  after reading " + last);
		}
	}

	/** Notes an object the reader made. */
	public static void track(Object made) {
		last = made;
	}
}
