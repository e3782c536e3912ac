package app.ui;

import java.awt.Color;

/** The look of a title bar the program draws: the colour its top fades from, and whether one is up. */
public class ToolbarTheme {

	public static Color gradient = new Color(0xdce6f4);
	public static boolean active;

	public static void setActive(boolean b) {
		active = b;
	}
}
