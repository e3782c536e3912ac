package app.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** The program's borders. */
public class BorderDefaults {

	/** Around the desktop of document windows. */
	public static Border desktopBorder = BorderFactory.createLoweredBevelBorder();
}
