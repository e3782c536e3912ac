package app.ui;

import emo.ebeans.data.DataValue;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/** A button of a toolbar, the title bar or a popup menu, and the command it stands for. */
public class ToolButton extends JButton {

	/** The image buffer the buttons of a title bar the program draws share while it is up. */
	public static Object sharedBuffer;

	public int command;
	/** The menu data entry the button shows, its place among its bar's items, its flags and the applications it is off in. */
	public DataValue menuData;
	public int order, flag, mask;

	public static ToolButton create(String text, char mnemonic, int command, ActionListener l) {
		ToolButton b = new ToolButton();
		b.setText(text);
		b.setMnemonic(mnemonic);
		b.setMargin(new Insets(0, 4, 0, 4));
		b.command = command;
		b.addActionListener(l);
		return b;
	}

	/** Clicks the button as the user does. */
	public void click(Object source, int modifiers, int flags) {
		doClick(0);
	}
}
