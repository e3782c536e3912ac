/*
 * Closes the MessageDialog it was built with by calling that dialog's dispose whenever the
 * attached button fires.
 */
package app.attr.memory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener implements ActionListener {
	final MessageDialog owner;  // 要关闭的对话框

	/**
	 * 构造方法，直接通过构造方法进行赋值
	 * @param dialog 按钮所在的对话框
	 */
	DialogCloseListener(MessageDialog dialog) {
		owner = dialog;
	}

	/**
	 * 按钮点击之后关闭对话框
	 */
	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}

}
