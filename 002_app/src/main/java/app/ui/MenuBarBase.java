package app.ui;

import javax.swing.JMenuBar;

/** A bar of menus laid out by hand (no layout manager): the ribbon under the title bar. */
public class MenuBarBase extends JMenuBar {

	public MenuBarBase() {
		setLayout(null);
	}
}
