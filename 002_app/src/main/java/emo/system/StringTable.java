package emo.system;

import java.io.InputStream;
import java.util.Properties;

/** The program's texts by number, from strings.properties beside this class. */
public class StringTable {

	private static Properties table;

	/** The text, or null when there is none. */
	public static String get(int id) {
		return text(String.valueOf(id));
	}

	public static synchronized String text(String key) {
		if (table == null) {
			table = new Properties();
			try (InputStream in = StringTable.class.getResourceAsStream("strings.properties")) {
				table.load(new java.io.InputStreamReader(in, "UTF-8"));
			} catch (Exception ex) {
				Logger.log(ex);
			}
		}
		return table.getProperty(key);
	}
}
