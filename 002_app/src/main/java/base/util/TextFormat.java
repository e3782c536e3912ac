package base.util;

/** Texts built for the program's messages. */
public class TextFormat {

	/** A range of numbers as the messages name it: "1 到 120". */
	public static String range(int min, int max) {
		return min + " 到 " + max;
	}
}
