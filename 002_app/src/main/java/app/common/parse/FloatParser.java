package app.common.parse;

/** Numbers read from the text of a file. */
public class FloatParser {

	/** The number the text holds, or otherwise when it holds none. */
	public static float parseFloat(String text, float otherwise) {
		try {
			return Float.parseFloat(text.trim());
		} catch (NumberFormatException ex) {
			return otherwise;
		}
	}

	/** The whole number the text holds, or otherwise when it holds none. */
	public static int parseInt(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException ex) {
			return otherwise;
		}
	}
}
