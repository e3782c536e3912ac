package app.ui;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/** The program's borders. */
public class BorderDefaults {

	/** Around the desktop of document windows. */
	public static Border desktopBorder = BorderFactory.createLoweredBevelBorder();

	/** Around a dialog's or a pane's panel. */
	public static Border panelBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);

	/** Around the item that has the focus. */
	public static Border focusBorder = BorderFactory.createDashedBorder(null);
}
