package emo.system.b4;

import app.ui.PopupMenuPane;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A command of the title bar, run by the buttons of its menu data: 4096 folds the ribbon in or
 * out, 4097 minimizes (the minimize entries 4097 and 4101), maximizes or restores the window, 4098
 * shows the program's menu under the button.
 */
public class ColorScheme implements ActionListener {

	private final AppContext context;
	private final ToolbarPanel toolbar;
	private final int code;

	// 4096: 1 folded; 4097: 0 maximized.
	private int state;

	public ColorScheme(AppContext context, ToolbarPanel toolbar, int code) {
		this.context = context;
		this.toolbar = toolbar;
		this.code = code;
	}

	/** The state the title bar is in; index -1 for all the command's buttons. */
	public void setState(int state, int index) {
		this.state = state;
	}

	public void actionPerformed(ActionEvent e) {
		String id = e.getActionCommand();
		if (code == 4096) {
			toolbar.setExpanded(false, true);
		} else if (code == 4097) {
			context.frame.setExtendedState("4097".equals(id) || "4101".equals(id) ? Frame.ICONIFIED
					: state == 0 ? Frame.NORMAL : Frame.MAXIMIZED_BOTH);
		} else {
			Component c = (Component) e.getSource();
			ItemDescriptor menu = ((ItemDescriptor) toolbar.handleCommand(9, 4111, null)).resolve(context.resources, 16);
			PopupMenuPane pane = new PopupMenuPane(c, 0, c.getHeight(), 0, 0);
			pane.setItems(DataValue.createList(menu.getChildren(), context.resources, -1, 16898));
			pane.popup(null, 0, 0);
		}
	}
}
