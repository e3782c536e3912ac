/*
 * Shows a column of message lines with one OK button and closes on that button, Escape or Enter.
 * The constructor puts one label per message under a blank spacer, sizes the dialog with pack and
 * then widens it by half, centers it on the parent and registers a global AWT key listener that
 * dispose removes again. The caller must show the dialog; when modal, setVisible blocks until it
 * closes.
 */
package app.attr.memory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 用于显示消息的对话框。
 */
public class MessageDialog extends JDialog implements AWTEventListener {
	private static Font labelFont = AttrTable.defaultFont;

	/**
	 * 构造方法。
	 * @param parent 父窗口
	 * @param title 标题
	 * @param msgs 要显示的消息
	 * @param modal 是否为模式对话框
	 */
	public MessageDialog(Window parent, String title, String[] msgs, boolean modal) {
		super(parent, title);
		setModal(modal);
		JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(new JLabel(" "));

		// msgs must not be null, and each line is indented by four spaces.
		int len = msgs.length;
		for (int i = 0; i < len; i++) {
			JLabel label = new JLabel("    "+msgs[i]);
			label.setFont(labelFont);
			panel.add(label);
		}

		getContentPane().add(panel);
		JButton closeButton = new JButton("确定");
		closeButton.setFont(AttrTable.defaultFont);

		panel = new JPanel();
		panel.add(closeButton);
		getContentPane().add(panel, BorderLayout.SOUTH);
		closeButton.addActionListener(new DialogCloseListener(this));

		// 控制大小
		pack();
		// For example, a packed width of 200 px becomes 300.
		setSize(getWidth()+(getWidth()/2), getHeight());
		setResizable(false);

		// The parent must not be null, since its position and size are used for centering.
		setLocation(parent.getLocation().x+(parent.getWidth()-getWidth())/2,
				parent.getLocation().y+(parent.getHeight()-getHeight())/2);

		// 接收键盘事件
		Toolkit.getDefaultToolkit().addAWTEventListener(this,
				AWTEvent.KEY_EVENT_MASK);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * The global key listener goes with the dialog.
	 */
	@Override
	public void dispose() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		super.dispose();
	}

	// 全局键盘事件处理：接收ESC与ENTER
	public void eventDispatched(AWTEvent e) {
		if (e instanceof KeyEvent) {
			if (e.getID() == KeyEvent.KEY_PRESSED) {
				KeyEvent keyEvent = (KeyEvent)e;
				int k = keyEvent.getKeyCode();

				// 判断事件源是否位于本对话框内
				Object src = keyEvent.getSource();
				if (src instanceof Component) {
					boolean valid = false;
					// The walk stops at the first other JDialog, so keys pressed in nested dialogs
					// leave this one open.
					for (Component comp = ((Component)src).getParent();
						comp != null &&
							(!(comp instanceof JDialog) || comp == this);
						comp = comp.getParent()) {
						if (comp == this) {
							valid = true;
							break;
						}
					}

					// 事件发生在本对话框内
					if (valid) {
						if (k == KeyEvent.VK_ESCAPE ||
								k == KeyEvent.VK_ENTER) {
							dispose();
							return;
						}
					}
				}
			}
		}
	}

}
