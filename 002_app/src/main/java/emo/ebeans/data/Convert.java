package emo.ebeans.data;

/** Values read from the program's data. */
public class Convert {

	/** The number the text (decimal, or hex after 0x) gives from index start on; def when it gives none. */
	public static int toInt(Object value, int start, int def) {
		try {
			String s = String.valueOf(value).substring(start).trim();
			return s.startsWith("0x") ? Integer.parseInt(s.substring(2), 16) : Integer.parseInt(s);
		} catch (RuntimeException ex) {
			return def;
		}
	}
}
