package app.ui;

import emo.ebeans.data.DataValue;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

/** A button of a toolbar, the title bar or a popup menu, and the command it stands for. */
public class ToolButton extends JButton {

	/** The image buffer the buttons of a title bar the program draws share while it is up. */
	public static Object sharedBuffer;

	public int command;
	/** The menu data entry the button shows, its place among its bar's items, its flags and the applications it is off in. */
	public DataValue menuData;
	public int order, flag, mask;
	/** Its style bits in a ribbon group (-1 a button the group doesn't own), its state and anchor bits. */
	public int style, state, anchor;

	public ToolButton() {
	}

	/** A button with the icon, of the style. */
	public ToolButton(String text, Icon icon, int style, int flags) {
		super(text, icon);
		this.style = style;
		setMargin(new Insets(0, 0, 0, 0));
	}

	public static ToolButton create(String text, char mnemonic, int command, ActionListener l) {
		ToolButton b = new ToolButton();
		b.setText(text);
		b.setMnemonic(mnemonic);
		b.setMargin(new Insets(0, 4, 0, 4));
		b.command = command;
		b.addActionListener(l);
		return b;
	}

	/** A click on a button in a popup menu closes the menu first. */
	protected void fireActionPerformed(java.awt.event.ActionEvent e) {
		if (javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JPopupMenu.class, this) != null) {
			javax.swing.MenuSelectionManager.defaultManager().clearSelectedPath();
		}
		super.fireActionPerformed(e);
	}

	/** The button keeps its own icon where the action has none (a ribbon group's launcher). */
	public void setAction(javax.swing.Action a) {
		Icon icon = getIcon();
		super.setAction(a);
		if (getIcon() == null) {
			setIcon(icon);
		}
	}

	/** Its preferred size, width | height << 16. */
	public int getPackedSize() {
		java.awt.Dimension d = getPreferredSize();
		return d.width | d.height << 16;
	}

	/** Lets go of its action and icon. */
	public void dispose() {
		setAction(null);
		setIcon(null);
	}

	/** Clicks the button as the user does. */
	public void click(Object source, int modifiers, int flags) {
		doClick(0);
	}
}
