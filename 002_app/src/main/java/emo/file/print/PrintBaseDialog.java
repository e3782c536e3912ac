package emo.file.print;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.GraphicsUtil;
import app.ui.MnemonicLabel;

import java.awt.Frame;

/** A dialog that stays up while a print runs: the text (default "Printing...") and Cancel. */
public class PrintBaseDialog extends BaseDialog {

	public PrintBaseDialog(Frame owner, Object text) {
		super(owner, false);
		setTitle("\u6253\u5370");
		GraphicsUtil.place(new MnemonicLabel(text != null ? text.toString() : "\u6b63\u5728\u6253\u5370\u2026"),
				contentPanel, 0, 0, 240, 20);
		cancelButton = new DialogButton("\u53d6\u6d88", contentPanel, 166, 28, this);
		init(0, 240, 50);
	}
}
