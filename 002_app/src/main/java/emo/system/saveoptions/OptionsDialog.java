package emo.system.saveoptions;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.NumberSpinner;
import app.ui.TabbedPanel;

import base.util.TextFormat;

import emo.system.AppContext;
import emo.system.SystemMessages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The program's options (Tools > Options): its save page, OK and Cancel. OK checks the page's
 * values, then saves them on a thread of its own and closes.
 */
public class OptionsDialog extends BaseDialog implements ActionListener {

	/** Width of a page's content. */
	static int contentWidth = 440;
	private static final int PAGE_HEIGHT = 440;
	private static int state;
	final SaveOptionsPanel savePage;

	public OptionsDialog(AppContext owner) {
		super(owner.frame, true);
		setTitle("选项");
		savePage = new SaveOptionsPanel(owner, this);
		savePage.buildUi();
		TabbedPanel tabs = new TabbedPanel();
		tabs.add("保存", savePage);
		tabs.setBounds(0, 0, contentWidth + 16, PAGE_HEIGHT + 30);
		contentPanel.add(tabs);
		okButton = new DialogButton("确定", contentPanel, contentWidth - 150, PAGE_HEIGHT + 38, this);
		cancelButton = new DialogButton("取消", contentPanel, contentWidth - 66, PAGE_HEIGHT + 38, this);
		okButton.addActionListener(this);
		state = init(state, contentWidth + 16, PAGE_HEIGHT + 62);
		show();
	}

	/** True when the spinner's value is a whole number from min to max, else says so and false. */
	boolean validateRange(NumberSpinner spinner, int min, int max, boolean empty) {
		double value = spinner.getValue(true);
		String text = spinner.getTextField().getText().trim();
		if (text.indexOf('.') > -1 || Double.isNaN(value) && (text.length() > 0 || !empty)) {
			spinner.selectAll();
			SystemMessages.show(this, "w10085");
			spinner.requestFocus();
			return false;
		}
		if (value < min || value > max) {
			spinner.selectAll();
			SystemMessages.show(this, "w10327", TextFormat.range(min, max), "");
			spinner.requestFocus();
			return false;
		}
		return true;
	}

	public void actionPerformed(ActionEvent e) {
		if (savePage.validateInterval(true) && (savePage.isSubMode || savePage.checkSendType())) {
			savePage.applyDefaultSaveType();
			savePage.runAsync();
		}
	}

	protected void extraAction() {
		savePage.release();
	}
}
