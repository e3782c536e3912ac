/*
 * Lets the user build comma-separated text by picking entries from a list, then reports whether OK
 * was pressed. Each selection appends the item to the text field, which the user may also edit. OK
 * sets confirmed and only hides the dialog, so the caller can still read getInputText and
 * isConfirmed; Cancel, Escape and the close box dispose it. A key listener added to the global AWT
 * toolkit in the constructor is removed again in dispose.
 */
package app.attr.memory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 值选择对话框。<br>
 * 返回选择的结果。
 */
public class ListPickerDialog extends JDialog implements ActionListener,
		ListSelectionListener, AWTEventListener {
	private static Font buttonFont = AttrTable.defaultFont;

	private JList itemList;
	private JTextField inputField;
	private JButton okButton, cancelButton;
	/**
	 * Stays false after Cancel or Escape and becomes true only through OK.
	 */
	private boolean confirmed;

	/**
	 * 构造器。
	 * @param parent 父窗口
	 * @param title 对话框标题
	 * @param items 可以选择的条目
	 */
	public ListPickerDialog(QueryConditionDialog parent, String title,
			String[] items) {
		super(parent, title);
		setSize(500, 300);
		// The parent must not be null, as its position and size are read to center the dialog on
		// it.
		setLocation(parent.getLocation().x+(parent.getWidth()-getWidth())/2,
				parent.getLocation().y+(parent.getHeight()-getHeight())/2);
		buildUi(items);
		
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

	// 建立控件布局
	private void buildUi(String[] items) {
		itemList = new JList(items);
		inputField = new JTextField();

		okButton = new JButton("确定");
		cancelButton = new JButton("取消");
		okButton.setFont(buttonFont);
		cancelButton.setFont(buttonFont);

		Container con = getContentPane();
		con.add(new JScrollPane(itemList));

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(inputField);
		con.add(panel, BorderLayout.NORTH);

		panel = new JPanel();
		panel.add(okButton);
		panel.add(cancelButton);
		con.add(panel, BorderLayout.SOUTH);

		itemList.addListSelectionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);

		// 列表不获取焦点
		itemList.setFocusable(false);
	}

	// 返回用户选择的结果，以逗号隔开
    public String getInputText() {
		return inputField.getText();
	}

	public void actionPerformed(ActionEvent e) {
		handleButton(e.getSource());
	}

	// 处理按钮事件
	private void handleButton(Object btn) {
		if (btn == cancelButton)
			dispose();
		else if (btn == okButton) {
			confirmed = true;			
			// The dialog is only hidden, so it and its global key listener stay in place until
			// dispose runs.
			setVisible(false);
		}
	}
	
	public boolean isConfirmed() {
		return confirmed;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Adjusting events are skipped so one click or drag appends the item only once.
		if (e.getValueIsAdjusting())
			return;

		if (e.getSource() == itemList) {
			int index = itemList.getSelectedIndex();
			Object selectedItem = itemList.getModel().getElementAt(index);
			String oldStr = inputField.getText();
			String str;
			// For example, with "a" already typed, picking "b" gives "a,b"; picking the same item
			// again appends it a second time.
			if (oldStr == null || oldStr.length() == 0)
				str = (String)selectedItem;
			else
				str = oldStr+","+selectedItem;

			inputField.setText(str);
		}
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
					// are ignored.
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
						if (k == KeyEvent.VK_ESCAPE) {
							handleButton(cancelButton);
							return;
						} else if (k == KeyEvent.VK_ENTER) {
							// Enter in the text field acts as OK, Enter on the OK or Cancel button
							// acts as that button, and on any other component it does nothing.
							if (src instanceof JTextField)
								handleButton(okButton);
							else
								handleButton(src);
							return;
						}
					}
				}
			}
		}
	}

}
