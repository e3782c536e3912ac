package app.ui;

import javax.swing.MenuSelectionManager;

/** The menus' selection: clear closes every open menu. */
public class MenuSelectionState {

	public static void clear() {
		MenuSelectionManager.defaultManager().clearSelectedPath();
	}
}
