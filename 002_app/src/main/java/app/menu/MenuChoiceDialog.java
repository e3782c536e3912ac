/*
 * A modal dialog that lists strings. On an action event it passes the selected string to the
 * listener as both source and command of a new ActionEvent, then closes.
 */
package app.menu;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.ListBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

class MenuChoiceDialog extends BaseDialog implements ActionListener {

	/**
	 * The field is static, so each dialog starts from the value the previous one got back from
	 * init.
	 */
	private static int lastPosition;
	private ActionListener listener;
	private ListBox list;

	MenuChoiceDialog(BaseDialog parent, String name, Vector vec, ActionListener listener) {
		super(parent, true);
		setTitle(name);
		int n = vec.size();
		// Rows are clamped to 5..30, so 40 items give 30 rows and a 394-pixel list.
		if (n < 5)
			n = 5;
		else if (n > 30)
			n = 30;
		int height = n * 13 + 4;
		list = new ListBox(vec, 250, height, true);
		list.addTo(contentPanel, 0, 0, null, 0, this);
		okButton = new DialogButton("确定", contentPanel, 176, height + 6, this);
		okButton.addActionListener(this);
		lastPosition = init(lastPosition, 250, height + 6 + 22);
		this.listener = listener;
	}

	public void actionPerformed(ActionEvent ev) {
		if (listener != null) {
			Object obj = list.getSelectedValue();
			if (obj != null)
				listener.actionPerformed(new ActionEvent(obj, 0, (String) obj));
		}
		close();
	}
}
