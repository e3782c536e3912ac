package emo.system;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.JWindow;

/**
 * The floating application bar: one button for each application; a click asks the control system
 * to switch the current document to it (an ActionEvent whose id is the application).
 */
public class FloatingBar extends JWindow {

	private final JToggleButton[] buttons = new JToggleButton[3];

	/** pos is the saved place, y << 16 | x; 0 puts the bar at the frame's top right. */
	public FloatingBar(AppContext context, Frame frame, Icon[] icons, int pos) {
		super(frame);
		getContentPane().setLayout(new GridLayout(1, 3));
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < 3; i++) {
			int appId = i;
			buttons[i] = new JToggleButton(StringTable.text("app." + i), icons != null ? icons[i] : null);
			buttons[i].addActionListener(e -> context.controlSystem.actionPerformed(new ActionEvent(this, appId, "")));
			group.add(buttons[i]);
			getContentPane().add(buttons[i]);
		}
		selectApp(context.getAppId());
		pack();
		if (pos == 0) {
			setLocation(frame.getX() + frame.getWidth() - getWidth() - 24, frame.getY() + 48);
		} else {
			setLocation((short) pos, pos >> 16);
		}
	}

	public void selectApp(int appId) {
		if (appId >= 0 && appId < 3) {
			buttons[appId].setSelected(true);
		}
	}
}
