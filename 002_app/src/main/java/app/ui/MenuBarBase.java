package app.ui;

import javax.swing.JMenuBar;

/** A bar of menus laid out by hand (no layout manager). */
public class MenuBarBase extends JMenuBar {

	public MenuBarBase() {
		setLayout(null);
	}
}
