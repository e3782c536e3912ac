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
}
