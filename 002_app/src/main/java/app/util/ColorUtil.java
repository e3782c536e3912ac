package app.util;

import java.awt.Color;

/** Colours made from their parts. */
public class ColorUtil {

	public static Color rgb(int r, int g, int b) {
		return new Color(r, g, b);
	}

	/** The colour of a text "#rrggbb". */
	public static Color parseColor(String text) {
		return Color.decode(text);
	}

	/** The colour as a display shows it: its opaque form. */
	public static Color toDisplayColor(Color c) {
		return new Color(c.getRGB() | 0xff000000);
	}
}
