package app.ui;

import javax.swing.MenuSelectionManager;

/** The menus' selection: clear closes every open menu. */
public class MenuSelectionState {

	public static final MenuSelectionState instance = new MenuSelectionState();

	/** The menu element selected last; null when no menu is open. */
	public javax.swing.MenuElement getSelection() {
		javax.swing.MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
		return path.length == 0 ? null : path[path.length - 1];
	}

	public static void clear() {
		MenuSelectionManager.defaultManager().clearSelectedPath();
	}
}
