package b.dialogs.file.security;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.GraphicsUtil;
import app.ui.MnemonicLabel;

import java.awt.Dimension;
import java.awt.Frame;
import java.io.File;

import javax.swing.JPasswordField;

/** Asks the password that opens a protected document; cancelled unless closed by OK. */
public class PasswordDialog extends BaseDialog {

	private final JPasswordField field = new JPasswordField();
	private boolean cancelled = true;

	public PasswordDialog(Frame owner, boolean modal, String path) {
		super(owner, modal);
		setTitle("\u5bc6\u7801");
		MnemonicLabel label = new MnemonicLabel("\u201c" + new File(path).getName()
				+ "\u201d\u53d7\u5bc6\u7801\u4fdd\u62a4\u3002\u8bf7\u8f93\u5165\u5bc6\u7801(P):", 'P');
		GraphicsUtil.place(label, contentPanel, 0, 0, 300, 20);
		label.setLabelFor(field);
		field.setPreferredSize(new Dimension(300, 22));
		GraphicsUtil.place(field, contentPanel, 0, 24, 300, 22);
		okButton = new DialogButton("\u786e\u5b9a", contentPanel, 145, 56, this);
		cancelButton = new DialogButton("\u53d6\u6d88", contentPanel, 226, 56, this);
		okButton.addActionListener(e -> {
			cancelled = false;
			close();
		});
		init(0, 300, 78);
	}

	public String getPassword() {
		return new String(field.getPassword());
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
