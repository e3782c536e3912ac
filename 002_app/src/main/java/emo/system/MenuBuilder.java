package emo.system;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

/**
 * Builds the main window's menu from menus.txt: a menu's title on a line of its own, then its
 * items indented, each a command code and a label ("-" a separator, a third field "check" for an
 * item that is on or off, else the item's key, as KeyStroke writes it: "F1"; a label alone a
 * submenu, its items indented once more; a label and "new" the File > New submenu of NewMenuBuilder).
 */
public class MenuBuilder {

	private final AppContext context;
	private JMenuBar bar;

	public MenuBuilder(AppContext context) {
		this.context = context;
	}

	public void build(int type, int flags, int state) {
		bar = new JMenuBar();
		JMenu menu = null, sub = null;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				MenuBuilder.class.getResourceAsStream("menus.txt"), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] s = line.trim().split("\t");
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				} else if (!Character.isWhitespace(line.charAt(0))) {
					bar.add(menu = new JMenu(s[0]));
				} else if (s[0].equals("-")) {
					(line.startsWith("\t\t") ? sub : menu).addSeparator();
				} else if (s.length == 1 || s[1].equals("new")) {
					menu.add(sub = new JMenu(s[0]));
					// NewMenuBuilder's items (buttons, an entry of the menu data, null a separator) as menu items: a click clicks the button.
					for (Object o : s.length > 1 ? NewMenuBuilder.buildNewMenuItems(context, null, -1, true, true) : new Object[0]) {
						app.ui.ToolButton b = (app.ui.ToolButton) (o instanceof emo.ebeans.data.DataValue
								? ((emo.ebeans.data.DataValue) o).createComponent(context.resources, null, 0, 0) : o);
						if (b == null) {
							sub.addSeparator();
							continue;
						}
						JMenuItem item = new JMenuItem(b.getText());
						item.setMnemonic(b.getMnemonic());
						item.setEnabled(b.isEnabled());
						item.setActionCommand(String.valueOf(b.command));
						item.addActionListener(e -> b.doClick(0));
						sub.add(item);
					}
				} else {
					int code = Integer.parseInt(s[0]);
					boolean check = s.length > 2 && s[2].equals("check");
					JMenuItem item = check ? new JCheckBoxMenuItem(s[1], context.actions.isSelected(code))
							: new JMenuItem(s[1]);
					item.setActionCommand(s[0]);
					item.setAccelerator(s.length > 2 && !check ? KeyStroke.getKeyStroke(s[2]) : null);
					item.addActionListener(e -> context.commands.execute(0, code, 0, null, 0,
							item.isSelected() ? 1 : 0));
					(line.startsWith("\t\t") ? sub : menu).add(item);
				}
			}
		} catch (Exception ex) {
			Logger.log(ex);
		}
		context.frame.setJMenuBar(bar);
	}

	/** Closes the menus that are open. */
	public void close(boolean b, boolean all) {
		MenuSelectionManager.defaultManager().clearSelectedPath();
	}

	/** The menu's state to build it with again: nothing but the file. */
	public int save() {
		return -3;
	}

	public void restyle() {
		if (bar != null) {
			SwingUtilities.updateComponentTreeUI(bar);
		}
	}
}
