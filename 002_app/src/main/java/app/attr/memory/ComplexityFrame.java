/*
 * Counts, for each attribute category of a library, how many values are empty or carry data, which
 * flag bits they set and how deeply their references nest, and shows the counts in three tabs.
 * Each tab splits a per-category table on top from a table built out of that table's summary row
 * below. The option check boxes must exist before the tabs are created, because loadTableModels
 * reads them through collectRows; toggling either box reruns collectRows and replaces all six
 * models. collectRows yields one ten-int row per category, and loadTableModels copies columns out
 * of it into the three tables.
 */
package app.attr.memory;

import emo.doors.AttributeLibrary;
import emo.doors.IdCodec;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.TableColumn;

/**
 * 属性库属性复杂度分析。
 */
public class ComplexityFrame extends JFrame implements ActionListener {
    private AttributeLibrary attributeLibrary;
    private JCheckBox parentCheck, commonCheck;
    /**
     * statTables[i] and relationTables[i] share tab i and tableColumns[i]; applyColumnWidths walks
     * tables, names and widths in parallel, so all of them need three entries.
     */
    private JTable[] statTables = new JTable[3],
        relationTables = new JTable[3];

    // 要显示的列名集
	private final static String[][] tableColumns = {
        {"属性分类", "属性数量", "孤立属性", "关联属性"},
        {"属性分类", "属性数量", "有父属性的", "有子属性的", "有特殊值的"},
        {"属性分类", "属性数量", "一级关联", "二级关联", "多级关联"}
	};
	private final static int defaultWidth = 80;
	/**
	 * Rows line up with tableColumns: the category column gets 250 px and every count column 80.
	 */
	private final static int[][] tableWidths = {
        {250, defaultWidth, defaultWidth, defaultWidth},
        {250, defaultWidth, defaultWidth, defaultWidth, defaultWidth},
        {250, defaultWidth, defaultWidth, defaultWidth, defaultWidth}
	};

	/**
	 * 构造器。
     * @param attributeLibrary 待分析的属性库
	 */
    public ComplexityFrame(AttributeLibrary attributeLibrary) {
		super("属性库属性复杂度分析");
		setSize(800, 600);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// 窗口居中
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((dim.width-getWidth())/2, (dim.height-getHeight())/2);

        this.attributeLibrary = attributeLibrary;
        buildLayout();
	}

	/**
	 * 构建布局。
	 */
    private void buildLayout() {
		Container con = getContentPane();
        con.add(createOptionPanel(), BorderLayout.NORTH);
        con.add(createTabs(), BorderLayout.CENTER);
	}

	/**
	 * 创建存放分类表格的TAB视图。
	 */
    private JComponent createTabs() {
        statTables[0] = createStatTable();
        statTables[1] = createStatTable();
        statTables[2] = createStatTable();
        relationTables[0] = createStatTable();
        relationTables[1] = createStatTable();
        relationTables[2] = createStatTable();
        loadTableModels();

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.add(createSplitPane(statTables[0], relationTables[0]),
				"孤立属性/关联属性");
        tabbedPane.add(createSplitPane(statTables[1], relationTables[1]),
                "有父属性/有子属性/有特殊值");
        tabbedPane.add(createSplitPane(statTables[2], relationTables[2]),
                "一级关联/二级关联/多级关联");
		tabbedPane.setFont(AttrTable.defaultFont);
		return tabbedPane;
	}

	/**
	 * 创建一个拆分面板。
	 * @param comp1 上方的表格
	 * @param comp2 下方的表格
	 * @return 创建好的面板
	 */
    private JComponent createSplitPane(JTable comp1, JTable comp2) {
		JSplitPane splitPane = new JSplitPane();
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(new JScrollPane(comp1));
		splitPane.setBottomComponent(new JScrollPane(comp2));
		// The divider sits 400 px from the top, giving the per-category table most of the height.
		splitPane.setDividerLocation(400);
		return splitPane;
	}

	/**
	 * 设置表格列宽度。
	 * @param tables 待设置列宽的表格集合
	 * @param columns 列字段名称
	 * @param widths 列宽集合
	 */
    private void applyColumnWidths(JTable[] tables, String[][] columns,
			int[][] widths) {
		int len = tables.length;
		for (int i = 0; i < len; i++) {
			JTable table = tables[i];
			String[] titles = columns[i];
			int[] w = widths[i];
			int colLen = titles.length;
			for (int j = 0; j < colLen; j++) {
				// Columns are looked up by header identifier, so each name must match the model's
				// column name exactly.
				TableColumn col = table.getColumn(titles[j]);
				if (col != null)
					col.setPreferredWidth(w[j]);
			}
		}
	}

	/**
	 * 创建一个表格。<br>
	 * 里面的内容要调用<code>loadTableModels</code>来设置。
	 * @return 创建好的表格
	 */
    private JTable createStatTable() {
		JTable table = new JTable();
		// With auto-resize off the preferred widths are kept as set, and wide tables scroll
		// sideways instead of squeezing.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setDragEnabled(false);

		table.setRowHeight(20);
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setResizingAllowed(false);
		return table;
	}

    private void loadTableModels() {
        Vector datas = collectRows();
        int len = datas.size();

        // 3个表格，手动分开
        int[][] tableArr1 = new int[len][tableColumns[0].length];
        int[][] tableArr2 = new int[len][tableColumns[1].length];
        int[][] tableArr3 = new int[len][tableColumns[2].length];
        // For example, the row {12, 3, 1, 2, 1, 1, 1, 1, 1, 0} becomes {12, 3, 1, 2} in the first
        // table, {12, 3, 1, 1, 1} in the second and {12, 3, 1, 1, 0} in the third.
        for (int i = 0; i < len; i++) {
            int[] ia = (int[])datas.get(i);
            int[] table1 = tableArr1[i];
            table1[0] = ia[0];      // 属性分类，相同
            table1[1] = ia[1];      // 属性数量，相同
            table1[2] = ia[2];      // 孤立属性（无参），相同
            table1[3] = ia[3];      // 关联属性（有参），相同

            int[] table2 = tableArr2[i];
            table2[0] = ia[0];      // 属性分类，相同
            table2[1] = ia[1];      // 属性数量，相同
            table2[2] = ia[4];      // 第3列，索引4
            table2[3] = ia[5];      // 第4列，索引5
            table2[4] = ia[6];      // 第5列，索引6

            int[] table3 = tableArr3[i];
            table3[0] = ia[0];      // 属性分类，相同
            table3[1] = ia[1];      // 属性数量，相同
            table3[2] = ia[7];      // 一级关联，索引7
            table3[3] = ia[8];      // 二级关联，索引8
            table3[4] = ia[9];      // 多级关联，索引9
        }

        SummaryTableModel tableModel1, tableModel2, tableModel3;
        tableModel1 = new SummaryTableModel(tableArr1, tableColumns[0]);
        this.statTables[0].setModel(tableModel1);
        tableModel2 = new SummaryTableModel(tableArr2, this.tableColumns[1]);
        this.statTables[1].setModel(tableModel2);
        tableModel3 = new SummaryTableModel(tableArr3, this.tableColumns[2]);
        this.statTables[2].setModel(tableModel3);

        // 下方表格显示统计表的汇总
        this.relationTables[0].setModel(new HeaderTableModel(
                tableModel1.getSummaryRow(), this.tableColumns[0]));
        this.relationTables[1].setModel(new HeaderTableModel(
                tableModel2.getSummaryRow(), this.tableColumns[1]));
        this.relationTables[2].setModel(new HeaderTableModel(
                tableModel3.getSummaryRow(), this.tableColumns[2]));

		// setModel rebuilds a JTable's columns from the new model, so widths have to be applied
		// again after every reload, including those triggered by the check boxes.
		applyColumnWidths(statTables, tableColumns, tableWidths);
		applyColumnWidths(relationTables, tableColumns, tableWidths);
	}

	/**
	 * 收集属性库的属性复杂度。
     * @return 收集到的信息
	 */
    private Vector collectRows() {
		Vector vs = new Vector();	// 首列为属性索引
		// Each attrs[i] holds one category; element 0 is skipped below and the value arrays start
		// at index 1.
		Object[][] attrs = AttrTable.dataCellsOf(attributeLibrary);
		int len = attrs.length;

        boolean includeParent = this.parentCheck.isSelected();
        boolean includeCommon = this.commonCheck.isSelected();
        for (int i = 8; i < len; i++) {	// 略过0-7索引
            int level1count = 0, level2count = 0, levelNcount = 0,	// 每次循环要手动清空
                specCount = 0, parentCount = 0, commonCount = 0,
                dataCount = 0, emptyCount = 0, count = 0;

            // A category is examined only when its check box is on: group A categories need
            // parentCheck and group B ones need commonCheck; && binds tighter than ||, so each
            // group test pairs with its own flag.
            if (includeParent && GridDataModel.isGroupA(i) ||
                    includeCommon && GridDataModel.isGroupB(i)) {
                Object[] arr = attrs[i];
                // An array of length 1 holds only element 0, which is never counted, so it is
                // skipped outright.
                if (arr != null && arr.length != 1) {
                    int len1 = arr.length;
                    for (int j = 1; j < len1; j++) {	// 略过第0个元素
                        short[] subarr = (short[])arr[j];
                        // Null entries are skipped entirely and do not add to count.
                        if (subarr == null)
                            continue;

                        count++;
                        int attrvalue;
                        if (subarr.length == 0)	// 属性内容为空
                            emptyCount++;
                        else if ((attrvalue = computeFlags(subarr)) == 0)	// 无任何特征位
                            emptyCount++;
                        else {
                            // A data value that has flags but no reference triple has depth 0 and
                            // lands in no level column, so the three level counts can add up to
                            // less than dataCount.
                            dataCount++;
                            if ((attrvalue & 1) == 1)
                                commonCount++;
                            if ((attrvalue & 2) == 2)
                                parentCount++;
                            if ((attrvalue & 4) == 4)
                                specCount++;

                            // The limit of 3 caps the depth, so levelNcount takes every value
                            // nested three or more levels deep.
                            int level = computeDepth(subarr, 3);
                            if (level == 1)
                                level1count++;
                            else if (level == 2)
                                level2count++;
                            else if (level >= 3)
                                levelNcount++;
                        }
                    }

                    // For example, a category with one empty value, one with flags 3 and depth 2,
                    // and one with flag 4 and depth 1 gives {i, 3, 1, 2, 1, 1, 1, 1, 1, 0}; a
                    // category with no non-null values adds no row.
                    if (count > 0)	// 只有属性数量不为零
                        vs.add(new int[] {i, count, emptyCount, dataCount,
                                commonCount, parentCount, specCount,
                                level1count, level2count, levelNcount});
                }
            }
        }

		return vs;
	}

	/**
	 * 判断属性内容所带的特征位。
	 * @param subarr 属性内容元素集
	 * @return 特征值：首元素为普通属性时含1，<br>
	 * 含父属性时含2，<br>
	 * 含特殊值时含4
	 */
	private int computeFlags(short[] subarr) {
		int attrvalue = 0;
		// Bit 1 comes only from element 0, while bits 2 and 4 may come from any triple.
		if (AttrTable.isCommonAttr(subarr[0]))
			attrvalue = 1;

		boolean parent = true, special = true;
		int len = subarr.length;

		// The stride of 3 visits only the code position of each triple and skips its two index
		// shorts.
		for (int k = 0; k < len; k += 3) {
			// Each guard flag lets a bit be added once: if the codes at 0 and 3 both count as
			// parent, the value gains 2 only once, so the result stays between 0 and 7.
			if (parent && AttrTable.isParentAttr(subarr[k])) {
				attrvalue += 2;
				parent = false;
			}
			if (special && AttrTable.isSpecialAttr(subarr[k])) {
				attrvalue += 4;
				special = false;
			}
		}

		return attrvalue;
	}

	/**
	 * 获取属性值的级数。
	 * @param subarr 属性值元素集
	 * @param limit the levels counted at most: the stats tell 1, 2 and 3 or more apart, and a
	 *            cycle of references ends there
	 * @return 该属性对应的层级
	 */
	private int computeDepth(short[] subarr, int limit) {
		// Every entry with a positive code must be followed by two index shorts, since k+1 and k+2
		// are read without a length check.
		int len = subarr.length;
		int depth = 0;

		for (int k = 0; k < len; k += 3) {
			int temp2 = 0;
			short first = subarr[k];
			int type = AttrTable.attrCode(first);
			// Codes of zero or below take no part in the depth and leave temp2 at 0 for that
			// triple.
			if (type > 0) {	// 非普通属性格式
				int index = IdCodec.decodeIndex(subarr[k+1], subarr[k+2]);
				// Integer.MAX_VALUE from the decoder marks an empty reference, which adds no
				// level.
				if (index != Integer.MAX_VALUE) {	// 非内容为空的数据
					temp2++;
					if (!AttrTable.isSpecialType(type)) {	// 非特殊数据
						short[] subsubarr = attributeLibrary.getAttributeValues(type, index);
						// A missing referenced value or an exhausted limit still counts this
						// reference as one level.
						if (subsubarr != null && limit > 1)
							temp2 += computeDepth(subsubarr, limit - 1);
					}
				}
			}
			// The result is the deepest triple, not a sum over triples; for example, A referring
			// to B, B to C and C to D gives 1 + (1 + 1) = 3 with limit 3, because the call on C
			// has limit 1 and does not look into D.
			depth = depth > temp2 ? depth : temp2;
		}

		return depth;
	}

	/**
	 * 创建选项面板。
	 * @return 创建好的面板
	 */
    private JPanel createOptionPanel() {
		JPanel panel = new JPanel();
        // With a null layout the boxes need explicit bounds, and the panel needs an explicit
        // preferred size.
        panel.setLayout(null);

        this.parentCheck = createCheckBox("包含对父属性的分析", true);
        panel.add(this.parentCheck);
        this.commonCheck = createCheckBox("包含对普通属性的分析", true);
        panel.add(this.commonCheck);

		int x0 = 10, y0 = 10, checkWidth = 170, checkHeight = 20;
		int x = x0, y = y0;
        this.parentCheck.setBounds(x, y, checkWidth, checkHeight);
		x += checkWidth;
        this.commonCheck.setBounds(x, y, checkWidth, checkHeight);

		// Two boxes with 10 px margins give a preferred size of 10*2 + 170*2 = 360 by 10*2 + 20 =
		// 40.
		panel.setPreferredSize(new Dimension(x0*2+checkWidth*2,
				y0*2+checkHeight));
		return panel;
	}

	/**
	 * 创建选择框。
	 * @param text 选择框显示的文本
	 * @param selected 选择框是否选中
	 * @return 创建好的选择框
	 */
    private JCheckBox createCheckBox(String text, boolean selected) {
        JCheckBox checkBox = new JCheckBox(text);
        checkBox.setOpaque(false);
		checkBox.setFont(AttrTable.defaultFont);
        // The frame listens to its own boxes, so any toggle reaches actionPerformed.
        checkBox.addActionListener(this);
        checkBox.setSelected(selected);
        return checkBox;
	}

	public void actionPerformed(ActionEvent e) {
		// Either box rebuilds every table from scratch with the new options.
		if (e.getSource() instanceof JCheckBox)
            loadTableModels();
	}
	
}
