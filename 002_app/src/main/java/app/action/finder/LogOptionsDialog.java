/*
 * Offers two checkboxes and an OK button. Pressing OK writes the choices by reflection into two
 * static fields of AttributeNode, which govern console printing and the automatic opening of the
 * log file, and then closes the dialog.
 */
package app.action.finder;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.MnemonicCheckBox;
import app.ui.BorderDefaults;
import core.data.save.node.AttributeNode;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

public class LogOptionsDialog extends BaseDialog implements ActionListener {

	MnemonicCheckBox printToConsoleBox;
	MnemonicCheckBox openLogBox;

	final int dialogWidth = 300;
	final int dialogHeight = 130;
	
	public LogOptionsDialog(Frame owner) {
		super(owner, true);
		setTitle("打印即时存盘信息对话盒");
		setUndecorated(true);
		initControls();
		init(-1, dialogWidth, dialogHeight);
		show();
	}

	private void initControls() {
		printToConsoleBox = new MnemonicCheckBox("信息输出到控制台，适合 Eclipe(C)", false, 'C');
		openLogBox = new MnemonicCheckBox("即时存盘计数清零时，自动打开 Log 文件(A)", true, 'A');
		// With a null layout, controls sit at absolute spots 40 pixels apart: the checkboxes at y
		// 20 and 60, and the button at y 100, inside the 130-pixel height.
		contentPanel.setLayout(null);
		contentPanel.setBorder(BorderDefaults.panelBorder);
		int x = 20;
		int y = 20;
		printToConsoleBox.addTo(contentPanel, x, y);
		y += 40;
		openLogBox.addTo(contentPanel, x, y);
		y += 40;
		okButton = new DialogButton("确定(O)", 'O', contentPanel, 50, y, 200, this);
		okButton.addActionListener(this);
	}

	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == okButton) {
			try {
				Class attrClass = AttributeNode.class;
				Field printField = attrClass.getDeclaredField("print_to_console");
				printField.setAccessible(true);
				// The null target works because the fields are static; setAccessible lets the code
				// write fields that are not public.
				printField.setBoolean(null, printToConsoleBox.isSelected());
				Field logField = attrClass.getDeclaredField("open_log");
				logField.setAccessible(true);
				logField.setBoolean(null, openLogBox.isSelected());
				// The dialog is disposed only after both writes succeed; on failure it stays open
				// and a console message asks for the flags to be changed by hand.
				dispose();
			} catch (Exception e) {
				System.out.println("设置 MainSave 中的 print_to_console 和 open_log 标志发生错误，请手动修改这两个标志。");
			}
		}
	}

}
