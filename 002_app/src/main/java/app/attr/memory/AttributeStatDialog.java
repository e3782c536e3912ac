/*
 * Shows a table counting attributes either by category or by length, built from the grid model of
 * the owning AttrFrame and filtered by the category check boxes. The constructor builds the
 * controls before the table, because createModel reads the check boxes and sortRows reads the
 * radio buttons. The rows it produces are kept in the rows field, which totalCount sums and
 * resortRows reorders. Check boxes rebuild the rows, radio buttons only reorder them, and either
 * way the category column width is reapplied. A Toolkit-wide key listener added in the constructor
 * lets Escape and Enter act inside the dialog and is removed in dispose.
 */
package app.attr.memory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * 属性统计对话框：按属性分类或按属性长度统计属性数量，
 * 可以选择参与统计的属性分类，并可按分类（长度）或数量升序、降序排序。
 */
public class AttributeStatDialog extends JDialog implements ActionListener,
		AWTEventListener {
	// 按属性分类统计和按属性长度统计时的表头
	private static final Object[] categoryHeaders = new String[] { "属性分类名",
			"属性数量", "百分比" }, lengthHeaders = new String[] { "属性长度", "属性数量",
			"百分比" };
	/**
	 * Chosen once in the constructor from byCategory; it is also passed back to setDataVector
	 * whenever the rows are reordered.
	 */
	private Object[] headers;
	private JTable table;
	private JCheckBox parentCheck, commonCheck, specialCheck;
	private JRadioButton sortCategoryAsc, sortCountAsc, sortCategoryDesc,
			sortCountDesc;
	private JButton okButton;
	// 统计类型:按属性分类统计还是按属性长度统计
	private boolean byCategory;
	/**
	 * Rows of the current table model, with column 1 holding the count; replaced on each
	 * createModel call and sorted in place by resortRows.
	 */
	private Object[][] rows;
	private JLabel totalLabel;

	public AttributeStatDialog(JFrame owner, String title, boolean modal, boolean byCategory) {
		super(owner, title);
		this.byCategory = byCategory;
		headers = this.byCategory ? categoryHeaders : lengthHeaders;
		setModal(modal);
		setSize(550, 600);
		// Centres the dialog on the owner; for an owner at x 100 that is 300 wide, x is 100 + (300
		// - 550) / 2 = -25, so a smaller owner puts the dialog partly to its left.
		setLocation(owner.getLocation().x
				+ (owner.getWidth() - getWidth()) / 2, owner.getLocation().y
				+ (owner.getHeight() - getHeight()) / 2);
		initLayout();
		// The listener receives key events of every window in the application; eventDispatched
		// filters them down to this dialog.
		Toolkit.getDefaultToolkit().addAWTEventListener(this,
				AWTEvent.KEY_EVENT_MASK);
		// Closing through the window frame also goes through dispose, so the global listener is
		// removed on that path too.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	/**
	 * The global key listener goes with the dialog.
	 */
	@Override
	public void dispose() {
		// Without this removal the Toolkit keeps a reference to the closed dialog and keeps
		// calling its eventDispatched.
		Toolkit.getDefaultToolkit().removeAWTEventListener(this);
		super.dispose();
	}

	/**
	 * 获取当前选中的属性数量总和
	 */
	private int totalCount() {
		if (rows == null)
			return 0;
		int result = 0;
		Object value;
		for (int i = 0, len = rows.length; i < len; i++) {
			// Column 1 is the count; with the two fixed rows of createModel the total is 2 + 4 =
			// 6.
			value = rows[i][1];
			// 非Integer的取值按0计算
			result += value instanceof Integer ? (Integer) value : 0;
		}
		return result;
	}

	/**
	 * 创建各个复选框
	 */
	private JCheckBox createCheckBox(String title, boolean selected) {
		JCheckBox checkBox = new JCheckBox(title);
		checkBox.setOpaque(false);
		checkBox.setFont(AttrTable.defaultFont);
		checkBox.addActionListener(this);
		checkBox.setSelected(selected);
		return checkBox;
	}

	/**
	 * 创建单选按钮
	 */
	private JRadioButton createRadio(String title) {
		JRadioButton radio = new JRadioButton(title);
		radio.setOpaque(false);
		radio.setFont(AttrTable.defaultFont);
		radio.addActionListener(this);
		return radio;
	}

	/**
	 * 初始化表格，只在构造函数时被调用
	 */
	private void initTable() {
		// The 2 by 2 model only exists until refreshTable replaces it on the next line.
		table = new JTable(2, 2);
		table.setDragEnabled(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.setRowHeight(20);
		refreshTable();
		// setModel recreates the columns, so the width can only be set after the model is in
		// place.
		updateColumnWidth();
		table.setCellEditor(null);
	}

	private void refreshTable() {
		table.setModel(createModel());
	}

	private DefaultTableModel createModel() {
		// Outside an AttrFrame, as in main, two fixed rows are shown instead, counting 2 and 4.
		Container container = getParent();
		Object[][] rows = null;
		if (container instanceof AttrFrame) {
			// The counts come from the model of the frame's main table; the length histogram takes
			// no special-value flag, so specialCheck has no effect in length mode.
			GridDataModel model = (GridDataModel) ((AttrFrame) container)
					.getTable().getModel();
			if (byCategory) {
				rows = model.buildSummaryRows(parentCheck.isSelected(), commonCheck
						.isSelected(), specialCheck.isSelected());
			} else
				rows = model.buildLengthHistogram(parentCheck.isSelected(), commonCheck
						.isSelected());
			sortRows(rows);
			this.rows = rows;
			return new TotalsTableModel(rows, headers, 1, 2);
		}
		rows = new Object[][] { { "1", 2 }, { "3", 4 } };
		this.rows = rows;
		return new TotalsTableModel(rows, headers, 1, 2);
	}

	/**
	 * 在表格的数据行上行排序
	 */
	private void sortRows(Object[] rows) {
		// The first flag is true when a category or length order is chosen, the second when an
		// ascending order is chosen; for 按属性数量降序 both are false.
		Arrays.sort(rows, new RowComparator(sortCategoryAsc.isSelected()
				|| sortCategoryDesc.isSelected(), sortCategoryAsc.isSelected()
				|| sortCountAsc.isSelected()));
	}

	/**
	 * 对当前的数据行重新排序，排序后还需要重新设置表格的数据
	 */
	private void resortRows() {
		sortRows(rows);
	}

	/**
	 * 创建选择属性分类的复选框
	 */
	private JPanel createCheckPanel() {
		parentCheck = createCheckBox("父属性", true);
		commonCheck = createCheckBox("一般属性", true);
		specialCheck = createCheckBox("特殊值", true);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(parentCheck);
		panel.add(commonCheck);
		// specialCheck is always created and starts selected, but is only shown when counting by
		// category.
		if (byCategory)
			panel.add(specialCheck);
		panel.setBorder(createTitledBorder("属性分类"));
		return panel;
	}

	/**
	 * 创建选择进行排序的选项的面板
	 */
	private JPanel createSortPanel() {
		sortCategoryAsc = createRadio(byCategory ? "按属性分类升序" : "按属性长度升序");
		sortCategoryDesc = createRadio(byCategory ? "按属性分类降序" : "按属性长度降序");
		sortCountAsc = createRadio("按属性数量升序");
		sortCountDesc = createRadio("按属性数量降序");
		// The four radios share one ButtonGroup, so this starting choice is replaced rather than
		// joined by a later click.
		sortCategoryAsc.setSelected(true);
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(sortCategoryAsc);
		buttonGroup.add(sortCategoryDesc);
		buttonGroup.add(sortCountAsc);
		buttonGroup.add(sortCountDesc);
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(sortCategoryAsc);
		panel.add(sortCategoryDesc);
		panel.add(sortCountAsc);
		panel.add(sortCountDesc);
		panel.setBorder(createTitledBorder("排序"));
		return panel;
	}

	/**
	 * 创建一个TitledBorder
	 */
	private TitledBorder createTitledBorder(String title) {
		TitledBorder result = new TitledBorder(title);
		result.setTitleFont(AttrTable.defaultFont);
		return result;
	}

	private void initLayout() {
		JPanel panel = new JPanel(), checkPanel, sortPanel;
		// With no layout manager the bounds set below decide placement: check panel at y 10, sort
		// panel at y 110, total label at y 240.
		panel.setLayout(null);
		panel.add(checkPanel = createCheckPanel());
		panel.add(sortPanel = createSortPanel());
		// Needs both panels built first, since createModel reads the check boxes and sortRows
		// reads the radio buttons.
		initTable();
		totalLabel = new JLabel("");
		// Runs after initTable, whose createModel fills the rows that totalCount sums.
		updateTotal();
		totalLabel.setFont(AttrTable.defaultFont);
		panel.add(totalLabel);
		int currentY = 10, panelWidth = 150;
		checkPanel.setBounds(10, currentY, panelWidth, 100);
		currentY += 100;
		sortPanel.setBounds(10, currentY, panelWidth, 130);
		currentY += 130;
		totalLabel.setBounds(10, currentY, panelWidth, 20);
		// The 170 pixel width holds the 150 pixel column plus margins; BorderLayout.WEST uses it
		// as the strip width.
		panel.setPreferredSize(new Dimension(panelWidth + 20, 300));
		Container container = getContentPane();
		// Added without a constraint, the scroll pane goes to BorderLayout.CENTER and takes the
		// remaining space.
		container.add(new JScrollPane(table));
		container.add(panel, BorderLayout.WEST);
		okButton = new JButton("确定");
		okButton.setFont(AttrTable.defaultFont);
		panel = new JPanel();
		panel.add(okButton);
		container.add(panel, BorderLayout.SOUTH);
		okButton.addActionListener(this);
		sortCategoryAsc.addActionListener(this);
		sortCountAsc.addActionListener(this);
		sortCategoryDesc.addActionListener(this);
		sortCountDesc.addActionListener(this);
	}

	private void updateTotal() {
		totalLabel.setText("属性数量合计：" + totalCount());
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("test");
		frame.setSize(300, 200);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		new AttributeStatDialog(frame, "stat", false, false).setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		handleAction(e.getSource());
	}

	private void handleAction(Object src) {
		Object source = src;
		// The OK button and Escape both land here and close the dialog.
		if (source == okButton)
			dispose();
		else if (source instanceof JCheckBox) {
			// A check box changes which attributes are counted, so the rows are rebuilt from the
			// frame's model and the total recomputed.
			refreshTable();
			updateTotal();
		} else if (source instanceof JRadioButton) {
			// A radio button only changes the order: the same rows are sorted in place and pushed
			// back into the current model, so the total is unchanged.
			resortRows();
			((DefaultTableModel) table.getModel()).setDataVector(rows, headers);
		}
		// Replacing the model or its data recreates the columns and drops the width set earlier.
		if (source instanceof JCheckBox || source instanceof JRadioButton)
			updateColumnWidth();
	}

	private void updateColumnWidth() {
		if (byCategory) {
			// Looked up by header text, so this must match the first entry of categoryHeaders.
			TableColumn column = table.getColumn("属性分类名");
			if (column != null)
				column.setPreferredWidth(250);
		}
	}

	public void eventDispatched(AWTEvent event) {
		if (event instanceof KeyEvent
				&& event.getID() == KeyEvent.KEY_PRESSED) {
			KeyEvent keyEvent = (KeyEvent) event;
			int keyCode = keyEvent.getKeyCode();
			Object src = keyEvent.getSource();
			if (src instanceof Component) {
				// Walks up from the source's parent to the nearest JDialog; a key pressed in any
				// other dialog stops at that dialog and is ignored here.
				Component component = ((Component) src).getParent();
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
						handleAction(okButton);
					} else if (keyCode == KeyEvent.VK_ENTER) {
						// setSelected fires no ActionEvent, so the toggle is followed by a direct
						// handleAction call.
						if (src instanceof JCheckBox) {
							JCheckBox box = (JCheckBox) src;
							box.setSelected(!box.isSelected());
							handleAction(src);
						}
						if (src instanceof JRadioButton) {
							((JRadioButton) src).setSelected(true);
							handleAction(src);
						} else
							handleAction(src);
					}
				}
			}
		}
	}
}
