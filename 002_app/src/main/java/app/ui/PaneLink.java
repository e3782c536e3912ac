package app.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.SwingConstants;

/** A link of a pane page: its icon and text, blue, as wide as they are; a click runs its command. */
public class PaneLink extends ToolButton {

	public PaneLink(String text, String tip, Icon icon) {
		setText(text);
		setToolTipText(tip);
		setIcon(icon);
		setFont(FontConstants.dialogFont);
		setForeground(new Color(0x0033CC));
		setHorizontalAlignment(SwingConstants.LEFT);
		setBorder(javax.swing.BorderFactory.createEmptyBorder());
		setContentAreaFilled(false);
		setFocusPainted(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	/** The action gets the click, the link's command its code. */
	public void bind(ActionListener action, int command) {
		this.command = command;
		addActionListener(action);
	}

	/** A width of 0 is the link's own. */
	public void setBounds(int x, int y, int w, int h) {
		super.setBounds(x, y, w == 0 ? getPreferredSize().width : w, h);
	}
}
