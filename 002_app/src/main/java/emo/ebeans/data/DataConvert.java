package emo.ebeans.data;

/** Converts values read from resources. */
public class DataConvert {

	/**
	 * The value as an int: a Number, or a String holding one in the radix (0: decimal); def for
	 * anything else.
	 */
	public static int toInt(Object value, int radix, int def) {
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		try {
			return Integer.parseInt(((String) value).trim(), radix == 0 ? 10 : radix);
		} catch (RuntimeException ex) {
			return def;
		}
	}
}
