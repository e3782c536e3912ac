package base.doc.edit.attr;

import app.ui.BaseDialog;

import emo.system.AppContext;

import javax.swing.JList;
import javax.swing.JScrollPane;

/** Lists the items left pending from the last run, before the first document opens. */
public class StartupDialog extends BaseDialog {

	public StartupDialog(AppContext context, boolean modal, Object[] items) {
		super(context.frame, modal);
		getContentPane().add(new JScrollPane(new JList<Object>(items)));
		pack();
		setLocationRelativeTo(context.frame);
	}
}
