package app.ui;

import java.awt.Color;

/** The program's colours. */
public class ColorTable {

	/** Behind a frame the program draws itself. */
	public static Color frameBackground = new Color(0xE4ECF7);
}
