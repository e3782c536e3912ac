package emo.system;

/** The program's settings by key, given at start as system properties office.KEY; 0 when not given. */
public class Settings {

	public static int getInt(String key) {
		return Integer.getInteger("office." + key, 0);
	}
}
