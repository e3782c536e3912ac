/*
 * Estimates how many bytes an attribute library occupies by walking its object graph through
 * reflection, and shows the breakdown in a window with two tabs. The constructor builds the tables
 * and labels, then refreshAnalysis calls computeObjectSize on the library. computeObjectSize and
 * computeArraySize call each other to add up field and element sizes, and primitiveSize supplies
 * fixed byte counts. Only the library itself and each AttributeRef reached during the walk get a
 * per-field table: the library fills the first tab and every AttributeRef overwrites the second,
 * so the last one sized stays on screen.
 */
package app.attr.memory;

import core.data.save.node.AttributeNode;

import emo.doors.AttributeLibrary;
import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;
import emo.doors.LibraryLoader;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.TableCellRenderer;

/**
 * 用于分析属性库内存耗用的界面。
 */
public class AttrMemoryFrame extends JFrame implements ActionListener {
	private AttributeLibrary attributeLibrary;
	private JTable attrTable, sheetTable;	// 属性库、表两项的内存
	private JLabel attrSizeLabel, sheetSizeLabel;
	private JButton refreshButton;

	/** 静态字段不参与计算。 */
	final static String staticFieldNote = "静态字段不参与计算";

	/**
	 * Column order matters: each row puts the size at index 2, the percentage at 3 and the comment
	 * at 4, and HighlightCellRenderer reads index 4 to find static fields.
	 */
	private static final String[] columnHeaders = {"Field Name", "Data Type", "Size", "Percentage", "Comment"};

	// 所有基本类型占据的字节
	private static final Object[][] typeSizes = {
		{byte.class, 1}, {char.class, 2}, {short.class, 2}, {int.class, 4},
		{float.class, 4}, {boolean.class, 1}, {long.class, 8}, {double.class, 8},
	};

	/**
	 * 构造方法。
	 * @param attributeLibrary 被分析的属性库
	 */
	public AttrMemoryFrame(AttributeLibrary attributeLibrary) {
		super("属性库内存耗用分析");
		this.attributeLibrary = attributeLibrary;

		// 窗口居中
		setSize(800, 600);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		// setSize must come first because getWidth and getHeight are read here; for example, an
		// 800 by 600 window on a 1920 by 1080 screen lands at 560, 240.
		setLocation((dim.width-getWidth())/2, (dim.height-getHeight())/2);

		// initComponents has to run before refreshAnalysis, because the size walk writes its
		// results straight into the tables and labels that initComponents creates.
		initComponents();
		refreshAnalysis();
	}

	/**
	 * 刷新内存耗用表。
	 */
    private void refreshAnalysis() {
		// The returned total is dropped; totals reach the screen only through the labels set
		// inside computeObjectSize.
		computeObjectSize(this.attributeLibrary);
    }

	/**
	 * 计算对象的内存耗用。
	 * @param obj 被计算对象
	 * @return 对象的内存耗用
	 */
	private int computeObjectSize(Object obj) {
		// A null reference adds nothing here; the 4 bytes for the reference itself are added by
		// the caller.
		if (obj == null)
			return 0;

		Class<?> cls = obj.getClass();
		if (cls.isPrimitive())	// 返回基本类型的大小
			return primitiveSize(cls);

		// Arrays get here when they are elements of another array, or when the walk starts on one;
		// arrays held in fields are sent to computeArraySize directly.
		if (cls.isArray())
			return computeArraySize(obj);

		Field[] fields = obj.getClass().getDeclaredFields();
		int len = fields.length;
		// Rows are built only for the library and AttributeRef objects; for every other object
		// datas stays null and only the size comes back.
		Object[][] datas = obj instanceof AttributeLibrary || obj instanceof AttributeRef ? new Object[len][] : null;

		int retSize = 8;	// 对象本身按8个字节计算
		for (int i = 0; i < len; i++) {
			Field field = fields[i];
			String fieldName = field.getName();
			Class<?> fieldType = field.getType();
			String typeName = fieldType.getSimpleName();

			int fieldSize = 0;
			int mod = field.getModifiers();
			boolean isStatic = Modifier.isStatic(mod);
			String comment = isStatic ? staticFieldNote : null;

			if (!isStatic) {	// 静态字段不参与计算
				if (fieldType.isPrimitive()) {	// 相加，返回基本类型的大小
					fieldSize += primitiveSize(fieldType);
				} else {
					// Every non-primitive field counts 4 bytes for its reference, even when the
					// target is null or is not expanded.
					fieldSize += 4;
					// setAccessible lets private fields be read; if reading still fails, subObj
					// stays null and the field counts only its 4 reference bytes.
					field.setAccessible(true);
					Object subObj = null;
					try {
						subObj = field.get(obj);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// 空引用以及属性库、工具和节点对象不再展开
					boolean isRef = subObj == null || subObj instanceof AttributeLibrary || subObj instanceof AttributeUtil ||
							subObj instanceof AttributeNode;
					// An AttributeRef is still expanded below, and that recursive call is what
					// fills the sheet tab.
					if (subObj instanceof AttributeRef)
						comment = "详细见另一个Tab页";

					if (!isRef) {	// 参与计算
						if (fieldType.isArray()) {
							fieldSize += computeArraySize(subObj);
						} else {
							fieldSize += computeObjectSize(subObj);
						}
					}
				}
			}

			// Row i follows the declared field order, and static fields keep a row with size 0.
			if (datas != null)
				datas[i] = new Object[] {fieldName, typeName, fieldSize, null, comment};

			// For example, an object with one int field and one field pointing to an int[3] totals
			// 8 + 4 + (4 + 12 + 3*4) = 40 bytes.
			retSize += fieldSize;
		}

		if (datas != null) {
			// The percentage cell is left null here, and the size and percentage column indexes 2
			// and 3 are handed to the model.
			TotalsTableModel dataModel = new TotalsTableModel(datas, columnHeaders, 2, 3);
			boolean attrTab = obj instanceof AttributeLibrary;
			JTable table = attrTab ? this.attrTable : this.sheetTable;
			table.setModel(dataModel);

			JLabel label = attrTab ? this.attrSizeLabel : this.sheetSizeLabel;
			label.setText("The total size is " + retSize + " bytes.");
		}

		return retSize;
	}

	/**
	 * 计算数组的内存耗用。
	 * @param obj 数组对象
	 */
	private int computeArraySize(Object obj) {
		// For example, an int[5] costs 12 + 5*4 = 32 bytes, and an Object[] with two null elements
		// costs 12 + (4 + 0) + (4 + 0) = 20.
		int retSize = obj == null ? 0 : 12;	// 对象首先占据12个字节
		int len = Array.getLength(obj);
		Class<?> compType = obj.getClass().getComponentType();
		if (compType.isPrimitive())	// 基本类型，只需要获取数组长度与基本类型大小相乘就行了
			retSize += len*primitiveSize(compType);
		else if (len == 0) {	// 非基本类型，但数组长度为零，只计12个字节
		}
		else	// 否则得到数组长度之后遍历数组的元素计算内存
			for (int i = 0; i < len; i++)
				retSize += 4+computeObjectSize(Array.get(obj, i));

		return retSize;
	}

	// 返回基本类型的大小
	private static int primitiveSize(Class<?> type) {
		// Linear lookup in typeSizes; a type missing from the table, such as void, yields
		// Integer.MIN_VALUE.
		int len = typeSizes.length;
		for (int i = 0; i < len; i++)
			if (type == typeSizes[i][0])
				return ((Integer)typeSizes[i][1]).intValue();

		return Integer.MIN_VALUE;
	}

	/**
	 * 设置界面上的组件。
	 */
	private void initComponents() {
		attrTable = createTable();
		sheetTable = createTable();

		attrSizeLabel = new JLabel(" ");
		attrSizeLabel.setFont(AttrTable.defaultFont);
		sheetSizeLabel = new JLabel(" ");
		sheetSizeLabel.setFont(AttrTable.defaultFont);

		JPanel tabPanel = new JPanel();

		refreshButton = new JButton("刷新");
		refreshButton.addActionListener(this);
		refreshButton.setFont(AttrTable.defaultFont);
		tabPanel.add(refreshButton);

		JButton closeButton = new JButton("关闭");	// "Close"
		closeButton.addActionListener(this);
		closeButton.setFont(AttrTable.defaultFont);
		tabPanel.add(closeButton);

		Container con = getContentPane();
		con.add(tabPanel, BorderLayout.SOUTH);

		JPanel panel1, panel2;
		JTabbedPane tab = new JTabbedPane();

		panel1 = new JPanel();
		panel1.setLayout(new BorderLayout());
		panel1.add(attrSizeLabel, BorderLayout.NORTH);
		panel1.add(new JScrollPane(attrTable));
		tab.add("attrLib", panel1);

		panel2 = new JPanel();
		panel2.setLayout(new BorderLayout());
		panel2.add(sheetSizeLabel, BorderLayout.NORTH);
		panel2.add(new JScrollPane(sheetTable));
		tab.add("sheet", panel2);

		con.add(tab);
	}

	/**
	 * 创建一个表格。
	 * @return 创建好的表格
	 */
	private JTable createTable() {
		// The 2 by 4 default table only holds the place until computeObjectSize installs a real
		// model.
		JTable table = new JTable(2, 4);
		table.setRowHeight(20);

		// 静态字段行的背景色不同
		TableCellRenderer render = new HighlightCellRenderer();
		// The initial default model reports Object for column 0, so the renderer is registered for
		// Object-typed columns and stays registered after the model is replaced.
		table.setDefaultRenderer(table.getColumnClass(0), render);

		table.getTableHeader().setReorderingAllowed(false);
		return table;
	}

	// 变量测试
    public static void main(String[] args) {
		// Loads a library through a LibraryLoader built with a null argument and shows the frame
		// for it.
		new AttrMemoryFrame(new LibraryLoader(null).loadAttributeLibrary()).setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		// Any other source, which here is the close button, disposes the window.
		if (e.getSource() == refreshButton)
			refreshAnalysis();
		else
			dispose();
	}

}
