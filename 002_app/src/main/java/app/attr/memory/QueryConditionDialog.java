/*
 * Collects search conditions for one of three modes: an ID name, a property value with ID-type
 * filters, or an ID name together with a value. buildLayout creates only the controls of the
 * chosen mode, so in MODE_ID_NAME the value and ID-type controls stay null and in MODE_PROPERTY
 * idNameField does; getters for absent controls must not be called. Pressing 查找 runs validateInput
 * and, when every check passes, sets confirmed and hides the dialog without disposing it, so the
 * caller can still read the fields and must dispose it afterwards. Cancel and Escape dispose it
 * without setting confirmed, and dispose also removes the Toolkit-wide key listener.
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
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class QueryConditionDialog extends JDialog implements ActionListener,
		AWTEventListener {
	// 查询模式
	public static final int MODE_ID_NAME = 1;
	public static final int MODE_PROPERTY = 2;
	public static final int MODE_PROPERTY_ID_VALUE = 3;
	// 当前查询模式
	private int mode;
	// 对话框的选择结果:是否按下查找且输入有效
	private boolean confirmed;
	/**
	 * Read once when the class is initialised, so a later reassignment of AttrTable.defaultFont
	 * does not reach this field.
	 */
	private static Font labelFont = AttrTable.defaultFont;

	// 各个需要记录状态的控件
	private JCheckBox parentIdBox, childIdBox, specialValueBox, commonAttrBox,
			autoRefreshBox;
	private JTextField categoryField, idNameField, valueField;
	private JButton categoryButton, idNameButton, confirmButton, cancelButton;
	private JRadioButton intRadio, floatRadio;
	// Value输入框的标签
	private JLabel valueLabel;
	public QueryConditionDialog(AttrFrame parent, String title, int mode) {
		// The title suffix tells the user that several comma-separated entries are allowed, which
		// splitNames later splits.
		super(parent,
				title + "（查询条件的编辑框中允许使用逗号分割）");
		this.mode = mode;
		// Height per mode: 170 for MODE_ID_NAME, 310 for MODE_PROPERTY and 230 for any other
		// value, including MODE_PROPERTY_ID_VALUE.
		setSize(500, mode == MODE_ID_NAME ? 170 : (mode == MODE_PROPERTY ? 310
				: 230));
		setResizable(false);
		// 处于父组件中央
		setLocation(parent.getLocation().x
				+ (parent.getWidth() - getWidth()) / 2, parent.getLocation().y
				+ (parent.getHeight() - getHeight()) / 2);
		buildLayout();
		// 接收全局的按键事件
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

	private JLabel createLabel(String title) {
		JLabel label = new JLabel(title);
		label.setFont(labelFont);
		return label;
	}

	// 布置根据查询模式各有特色的控件
	private void buildLayout() {
		Container container = getContentPane();
		// 特色控件容器
		JPanel panel = new JPanel();
		panel.setLayout(null);
		// 特色的布局
		int compHeight = 25, space = 5, currentY = 10;
		JLabel label;
		// 所有查询条件模式中都有的属性分类
		label = createLabel("属性分类");
		categoryField = new JTextField();
		categoryButton = new JButton("...");
		label.setAlignmentX(RIGHT_ALIGNMENT);
		panel.add(label);
		panel.add(categoryField);
		panel.add(categoryButton);
		// 控件排列计算
		// title区域宽度
		int titleWidth = 60, fieldWidth = getWidth() - titleWidth - compHeight
				- 50;
		// 输入框的横坐标
		int fieldX = 80;
		// getWidth() already returns 500 because setSize ran before buildLayout; fieldWidth is 500
		// - 60 - 25 - 50 = 365, so each "..." button spans x 455 to 480.
		label.setBounds(2 * space, currentY, titleWidth, compHeight);
		categoryField.setBounds(fieldX, currentY, fieldWidth,
				compHeight);
		categoryButton.setBounds(fieldX + fieldWidth + 2 * space,
				currentY, compHeight, compHeight);
		// Each row advances currentY by 30; in MODE_PROPERTY_ID_VALUE the rows fall at y 10, 40,
		// 70 and 100, with 自动刷新 at 130.
		currentY += compHeight + space;
		if (mode == MODE_ID_NAME || mode == MODE_PROPERTY_ID_VALUE) {
			// 这两种模式都有ID name项
			label = createLabel("ID name");
			idNameField = new JTextField();
			idNameButton = new JButton("...");
			label.setAlignmentX(RIGHT_ALIGNMENT);
			panel.add(label);
			panel.add(idNameField);
			panel.add(idNameButton);
			// 控件排列
			label.setBounds(2 * space, currentY, titleWidth, compHeight);
			idNameField.setBounds(fieldX, currentY, fieldWidth,
					compHeight);
			idNameButton.setBounds(fieldX + fieldWidth + 2 * space,
					currentY, compHeight, compHeight);
			currentY += compHeight + space;
			if (mode == MODE_PROPERTY_ID_VALUE) {
				// ID name和value项的对话框特有
				addValueControls(panel);
				// 控件布置
				valueLabel.setBounds(2 * space, currentY, titleWidth, compHeight);
				valueField.setBounds(fieldX, currentY,
						fieldWidth, compHeight);
				currentY += compHeight + space;
				// Each radio takes half of fieldWidth, 182 pixels, the second starting 10 pixels
				// after the first ends.
				intRadio.setBounds(fieldX, currentY, fieldWidth
						/ 2, compHeight);
				floatRadio.setBounds(fieldX + fieldWidth / 2 + 2 * space,
						currentY, fieldWidth / 2, compHeight);
				currentY += compHeight + space;
			}
		} else if (mode == MODE_PROPERTY) {
			// 属性模式特有的选择项
			parentIdBox = createCheckBox("父属性ID", false);
			childIdBox = createCheckBox("子属性ID", false);
			specialValueBox = createCheckBox("特殊值ID", false);
			commonAttrBox = createCheckBox("普通属性ID", true);
			// The radios are added to the null-layout panel here and then moved into
			// valueTypePanel below, since adding a component to a second container removes it from
			// the first.
			addValueControls(panel);
			// 布局开始
			valueLabel.setBounds(2 * space, currentY, titleWidth, compHeight);
			valueField.setBounds(fieldX, currentY, fieldWidth,
					compHeight);
			currentY += compHeight + space;
			// MODE_PROPERTY rows: category at y 10, value at 40, the two type boxes at 70 with
			// height 135, and 自动刷新 at 210.
			final int typeBoxHeight = 135;
			JPanel idTypePanel = new JPanel(), valueTypePanel = new JPanel();
			idTypePanel.setLayout(new BoxLayout(idTypePanel, BoxLayout.Y_AXIS));
			idTypePanel.add(parentIdBox);
			idTypePanel.add(childIdBox);
			idTypePanel.add(specialValueBox);
			idTypePanel.add(commonAttrBox);
			TitledBorder txBorder = new TitledBorder("ID类型");
			txBorder.setTitleFont(labelFont);;
			idTypePanel.setBorder(txBorder);
			valueTypePanel.setLayout(new BoxLayout(valueTypePanel,
					BoxLayout.Y_AXIS));
			valueTypePanel.add(intRadio);
			valueTypePanel.add(floatRadio);
			txBorder = new TitledBorder("Value类型");
			txBorder.setTitleFont(labelFont);
			valueTypePanel.setBorder(txBorder);
			panel.add(idTypePanel);
			panel.add(valueTypePanel);
			// The ID-type box is 182 wide at x 80; the value-type box starts at x 272 and is 172
			// wide.
			idTypePanel.setBounds(fieldX, currentY,
					fieldWidth / 2, typeBoxHeight);
			valueTypePanel.setBounds(fieldX + fieldWidth / 2 + 2 * space,
					currentY, fieldWidth / 2 - 2 * space, typeBoxHeight);
			currentY += typeBoxHeight + space;
		}
		autoRefreshBox = createCheckBox("自动刷新", true);
		panel.add(autoRefreshBox);
		autoRefreshBox.setBounds(2 * space, currentY, 100,
				compHeight);
		currentY += compHeight + space;
		container.add(panel);
		// 按钮
		confirmButton = new JButton("查找");
		cancelButton = new JButton("取消");
		confirmButton.setFont(labelFont);
		cancelButton.setFont(labelFont);
		panel = new JPanel();
		panel.add(confirmButton);
		panel.add(cancelButton);
		container.add(panel, BorderLayout.SOUTH);
		// 接受事件
		confirmButton.addActionListener(this);
		cancelButton.addActionListener(this);
		categoryButton.addActionListener(this);
		// idNameButton exists only in MODE_ID_NAME and MODE_PROPERTY_ID_VALUE.
		if (idNameButton != null)
			idNameButton.addActionListener(this);
	}

	private JCheckBox createCheckBox(String title, boolean checked) {
		JCheckBox checkBox = new JCheckBox(title);
		checkBox.setSelected(checked);
		checkBox.setOpaque(false);
		// 采用事件处理函数的统一处理方式,使得所有的事件处理都一致
		checkBox.addActionListener(this);
		checkBox.setFont(labelFont);
		return checkBox;
	}

	private void addValueControls(JPanel panel) {
		valueLabel = createLabel("Value");
		valueField = new JTextField();
		valueLabel.setAlignmentX(RIGHT_ALIGNMENT);
		panel.add(valueLabel);
		panel.add(valueField);
		intRadio = new JRadioButton("int value");
		floatRadio = new JRadioButton("float value");
		// int is the starting value type, and the only one allowed while a parent, child or
		// special ID type is checked.
		intRadio.setSelected(true);
		intRadio.setOpaque(false);
		floatRadio.setOpaque(false);
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(intRadio);
		buttonGroup.add(floatRadio);
		panel.add(intRadio);
		panel.add(floatRadio);
		intRadio.setFont(labelFont);;
		floatRadio.setFont(labelFont);

	}

	public void actionPerformed(ActionEvent e) {
		// 把事件处理统一到一个函数中
		handleButton(e.getSource());
	}

	private void handleButton(Object src) {
		Object source = src;
		if (source == cancelButton) {// 取消按钮
			dispose();
		} else if (source == categoryButton) {// 选择属性分类
			// Only non-special categories are offered; availableCategories filters and orders
			// them.
			pickInto("选择属性分类", availableCategories(), categoryField);
		} else if (source == idNameButton) {// 选择属性ID name
			String[] names = AttrTable.getAllNames();
			Arrays.sort(names);
			pickInto("选择ID Name", names, idNameField);
		} else if (source == confirmButton) {
			// 在查找按钮按下时，对用户输入的查询条件进行校验，如果都有效，就直接把对话框的调用返回
			if (validateInput()) {
				confirmed = true;
				setVisible(false);
			}
		} else if (source instanceof JCheckBox) {
			// 自动刷新 also arrives here but matches none of the cases in updateCheckBoxes, so only
			// its own state changes.
			updateCheckBoxes(source);
		}
	}

	private void updateCheckBoxes(Object src) {
		Object source = src;
		// 选择父属性ID、子属性ID或特殊值ID时只能使用int类型的value
		if (source == parentIdBox || source == childIdBox
				|| source == specialValueBox) {
			// If any of the three is now checked, common is cleared and the value type forced to
			// int; e.g. checking 父属性ID with float chosen switches to int and disables float, and
			// unchecking the last of the three enables float again.
			if (parentIdBox.isSelected() || childIdBox.isSelected()
					|| specialValueBox.isSelected()) {
				// 只能选择Int类型
				commonAttrBox.setSelected(false);
				intRadio.setSelected(true);
				floatRadio.setSelected(false);
				floatRadio.setEnabled(false);
			} else
				floatRadio.setEnabled(true);
		} else if (source == commonAttrBox) {
			// Checking common clears the other three and enables float; unchecking it changes
			// nothing else, which can leave no ID type, caught later by checkIdTypeSelected.
			if (commonAttrBox.isSelected()) {
				parentIdBox.setSelected(false);
				childIdBox.setSelected(false);
				specialValueBox.setSelected(false);
				floatRadio.setEnabled(true);
			}
		}
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public boolean isAutoRefresh() {
		return autoRefreshBox.isSelected();
	}

	/**
	 * 获得查询对话框中的目前的属性分类选项:分割后去掉首尾空白并转为大写的属性分类名，未输入时为null
	 */
	public String[] getCategoryNames() {
		// Works in every mode, since the category field exists in all three.
		return splitNames(categoryField);
	}

	/**
	 * 获得ID name输入框中的属性ID名称:分割后去掉首尾空白并转为大写的属性ID名称，未输入时为null
	 */
	public String[] getIdNames() {
		return splitNames(idNameField);
	}

	public String getValueText() {
		// Returned untrimmed, while validateValue parsed the trimmed text.
		return valueField.getText();
	}

	public boolean isIntValue() {
		return intRadio.isSelected();
	}

	public boolean isFloatValue() {
		return floatRadio.isSelected();
	}

	public boolean isParentId() {
		// This box and the three other ID-type boxes exist only in MODE_PROPERTY.
		return parentIdBox.isSelected();
	}

	public boolean isChildId() {
		return childIdBox.isSelected();
	}

	public boolean isSpecialValue() {
		return specialValueBox.isSelected();
	}

	public boolean isCommonAttr() {
		return commonAttrBox.isSelected();
	}

	/**
	 * 将传来的以","分割的多个串中的首尾空白去掉并转为大写
	 */
	private String[] splitNames(JTextField field) {
		String text = field.getText();
		// Whitespace-only text counts as empty and gives null; otherwise " a, b ,c" gives A, B and
		// C.
		if (text == null || (text = text.trim()).length() == 0)
			return null;
		// String.split drops trailing empty pieces, so "a," gives just A, while "a,,b" keeps an
		// empty middle entry.
		String[] result = text.split(",");
		for (int i = 0, len = result.length; i < len; i++) {
			result[i] = result[i].trim().toUpperCase();
		}
		return result;
	}

	private boolean checkNotEmpty(JTextField field, String title, String msg) {
		String str = field.getText();
		boolean result = str != null && str.trim().length() > 0;
		if (!result)
			AttrTable.showMessage(this, title, msg);
		return result;
	}

	private boolean isValidCategory(String name) {
		// The input is uppercased, but the names from AttrTable are compared as they are with
		// equals.
		name = name.trim().toUpperCase();
		String[] categoryNames = AttrTable.getAttrNames();
		for (String s : categoryNames) {
			if (s.equals(name))
				return true;
		}
		return false;
	}

	private boolean validateCategories() {
		String[] names = getCategoryNames();
		// No category entered means no category filter, which counts as valid.
		if (names == null)
			return true;
		for (int i = 0, len = names.length; i < len; i++)
			if (!isValidCategory(names[i])) {
				AttrTable
						.showMessage(this, "错误", "\"" + names[i]
								+ "\"不是有效的属性分类名称。");
				return false;
			}
		return true;
	}

	private boolean validateIdNames() {
		String[] names = getIdNames();
		// names is non-null here because validateIdMode checks the field is not empty first; a
		// name for which codeOf returns Integer.MAX_VALUE is rejected, and only the first such
		// name is reported.
		for (int i = 0, len = names.length; i < len; i++)
			if (AttrTable.codeOf(names[i]) == Integer.MAX_VALUE) {
				AttrTable
						.showMessage(this, "错误", "\"" + names[i]
								+ "\"不是有效的属性ID名称。");
				return false;
			}
		return true;
	}

	private boolean checkIdTypeSelected() {
		if (!(parentIdBox.isSelected() || childIdBox.isSelected()
				|| specialValueBox.isSelected() || commonAttrBox.isSelected())) {
			AttrTable.showMessage(this, "错误", "ID 类型至少要选择一个。");
			return false;
		}
		return true;
	}

	private boolean validateIdMode() {
		// Short-circuit order: the empty check shows its message first, and names are only looked
		// up when the field has text.
		if (checkNotEmpty(idNameField, "错误", "ID name 不能为空。")
				&& validateIdNames())
			return true;
		return false;
	}

	/**
	 * 按当前查询模式校验用户输入的查询条件，全部有效时返回true
	 */
	private boolean validateInput() {
		// Categories are checked in every mode before the mode's own checks; each failing check
		// shows its message and stops the rest, so one press shows at most one message.
		if (!validateCategories())
			return false;
		if (mode == MODE_ID_NAME) {
			return validateIdMode();
		} else if (mode == MODE_PROPERTY) {
			if (validateValue() && checkIdTypeSelected())
				return true;
			return false;
		} else if (mode == MODE_PROPERTY_ID_VALUE) {
			if (validateIdMode() && validateValue())
				return true;
			return false;
		}
		// An unknown mode never passes, so 查找 cannot confirm it.
		return false;
	}

	private boolean validateValue() {
		if (!checkNotEmpty(valueField, "错误", "Value 不能为空。"))
			return false;
		// 按所选的value类型检查输入能否解析
		String str = valueField.getText().trim();
		// " 12 " passes as int after trimming, while "1.5" fails unless float is selected.
		try {
			if (intRadio.isSelected()) {
				Integer.parseInt(str);
			} else {
				Float.parseFloat(str);
			}
		} catch (NumberFormatException e) {
			AttrTable
					.showMessage(this, "错误", "value\"" + str + "\"不是"
							+ (intRadio.isSelected() ? "int类型。" : "float类型。"));
			return false;
		}
		return true;
	}

	/**
	 * 弹出列表选择对话框，把选中的内容以逗号追加到输入框中
	 */
	private void pickInto(String title, String[] choose, JTextField field) {
		// Modal, so setVisible blocks until the picker is closed and its result can be read.
		ListPickerDialog dlg = new ListPickerDialog(this, title, choose);
		dlg.setModal(true);
		dlg.setVisible(true);
		if (dlg.isConfirmed()) {
			String result = dlg.getInputText();
			String preString = field.getText();
			// Appends after a comma when the field already has text, e.g. "A" plus a picked "B"
			// gives "A,B"; an empty field just takes the result.
			field
					.setText((preString == null || preString.length() == 0) ? result
							: (preString + ',' + result));
			dlg.dispose();
		}
	}

	/**
	 * 取出非特殊类型的属性分类名，前3项之后的部分排序
	 */
	private String[] availableCategories() {
		// codes[i] is read as the code of names[i], so both arrays are walked by the same index.
		String[] names = AttrTable.getAttrNames();
		int[] codes = AttrTable.getAttrCodes();
		ArrayList<String> attrCategory = new ArrayList<String>();
		for (int i = 0, len = names.length; i < len; i++) {
			if (!AttrTable.isSpecialType(codes[i]))
				attrCategory.add(names[i]);
		}
		final int size = attrCategory.size();
		String[] result = new String[size];
		for (int i = 0; i < size; i++) {
			result[i] = attrCategory.get(i);
		}
		// The first three kept names stay in table order and only the rest are sorted
		// alphabetically; the range start of 3 needs at least three kept names, as Arrays.sort
		// throws when the start passes the end.
		Arrays.sort(result, 3, result.length);
		return result;
	}

	public void eventDispatched(AWTEvent event) {
		if (event instanceof KeyEvent
				&& event.getID() == KeyEvent.KEY_PRESSED) {
			KeyEvent keyEvent = (KeyEvent) event;
			int keyCode = keyEvent.getKeyCode();
			Object src = keyEvent.getSource();
			if (src instanceof Component) {
				// Walks up to the nearest JDialog; keys pressed in a ListPickerDialog opened from
				// here stop at that dialog and are left alone.
				Component component = ((Component) src).getParent();
				// 向上查找事件源所属的对话框
				boolean findIt = false;
				while (component != null) {
					if (component instanceof JDialog) {
						if (component == this) {
							findIt = true;
							break;
						}
						break;
					}
					component = component.getParent();
				}
				if (findIt) {// 判定该事件发生在当前对话框中
					if (keyCode == KeyEvent.VK_ESCAPE) {
						handleButton(cancelButton);
					} else if (keyCode == KeyEvent.VK_ENTER) {
						// Enter in any text field works as pressing 查找.
						if (src instanceof JTextField) {
							handleButton(confirmButton);
						} else {
							if (src instanceof JCheckBox) {
								JCheckBox box = (JCheckBox) src;
								// setSelected fires no ActionEvent, so the toggle is followed by
								// the handleButton call below to apply the check-box rules.
								box.setSelected(!box.isSelected());
							}
							if (src instanceof JRadioButton) {
								((JRadioButton) src).setSelected(true);
							}
							// For a radio handleButton has no case, so only the selection changes;
							// for a button Enter acts as a click, e.g. opening the picker from a
							// "..." button.
							handleButton(src);
						}
					}
				}
			}
		}
	}
}
