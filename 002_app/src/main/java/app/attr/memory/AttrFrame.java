/*
 * Builds a Swing window that shows an attribute library as a grid, with a detail form and value
 * list on the left and the grid on the right. Mouse releases on the grid or the list fill the form
 * from the selected cell or list entry. Menu actions run searches, garbage and error checks, and
 * refreshes. Each of these fills one of four per-cell mark arrays (diff, found, refresh, error)
 * that mirror the model's rows and columns. The grid reaches those arrays through the public
 * getters and repaints from them, and the clear actions set them back to null.
 */
package app.attr.memory;

import emo.doors.AttributeRef;
import emo.doors.AttributeLibrary;
import emo.doors.DoorsObject;
import emo.doors.IdCodec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class AttrFrame extends JFrame implements KeyListener, MouseListener, ActionListener {
	/**
	 * All three fonts come from the same default, so labels, menus and group titles share one
	 * typeface unless these fields are changed separately.
	 */
	private static Font labelFont = AttrTable.defaultFont;
	private static Font menuFont = AttrTable.defaultFont;
	private static Font titleFont = AttrTable.defaultFont;

	/**
	 * The grid is built with this frame as its owner, which lets it read the mark arrays and
	 * search state back through the public getters.
	 */
	private GridTable table;
	private JList valueList;
	private JTextField cellValueField, categoryField, indexField, valueTypeField;
	private JTextField idField, idTypeField, idDescField, valueField;
	/**
	 * Holds the seven form fields in the same order as the label texts in createFormPanel, so
	 * index i of the labels and index i of this array form one row.
	 */
	private JTextField[] detailFields;

	private JMenuItem relationDirectItem = new JRadioButtonMenuItem("直接父属性、子属性和特殊值(D)");
	private JMenuItem relationAllItem = new JRadioButtonMenuItem("全部(A)");
	private JMenuItem relationNoneItem = new JRadioButtonMenuItem("不绘制属性关系图(N)");
	private JMenuItem refreshItem = new JMenuItem("刷新");
	private JMenuItem clearRefreshItem = new JMenuItem("清除刷新标记(R)");
	private JMenuItem clearFindItem = new JMenuItem("清除查找标记(F)");
	private JMenuItem clearGarbageItem = new JMenuItem("清除垃圾属性标记(G)");
	private JMenuItem clearErrorItem = new JMenuItem("清除错误属性标记(E)");
	private JMenuItem clearAllItem = new JMenuItem("清除所有标记(A)");
	private JMenuItem showHiddenRowsItem = new JCheckBoxMenuItem("显示隐藏行(H)");
	private JMenuItem closeItem = new JMenuItem("关闭(C)");
	private JMenuItem versionItem = new JMenuItem("版本(V)");
	private JMenuItem searchByIdItem = new JMenuItem("Search by ID");
	private JMenuItem searchByValueItem = new JMenuItem("Search by Value");
	private JMenuItem searchByIdValueItem = new JMenuItem("Search by ID and Value");
	private JMenuItem statsByCategoryItem = new JMenuItem("按属性分类统计(T)");
	private JMenuItem statsByLengthItem = new JMenuItem("按属性长度统计(L)");
	private JMenuItem memoryAnalysisItem = new JMenuItem("内存耗用分析(M)");
	private JMenuItem complexityItem = new JMenuItem("复杂度分析(C)");
	private JMenuItem checkGarbageItem = new JMenuItem("检查垃圾属性(G)");
	private JMenuItem checkErrorItem = new JMenuItem("检查错误属性(R)");

	/**
	 * Remembers the last cell shown in the form so showCellDetails can skip repeated clicks on the
	 * same cell; refreshModel sets both to -1 to force the next update.
	 */
	private int selectedRow, selectedColumn;

	/**
	 * A one-element array whose only entry is null, given to the value list when the selected cell
	 * has no triples to show.
	 */
	private static final String[] emptyList = new String[1];

	/**
	 * Per-cell change flags set by refreshModel: 1 means the cell differs from the data before the
	 * refresh, and 0 means it is unchanged.
	 */
	private int[][] diffMarks;
	private boolean[][] foundMarks;
	/**
	 * -1 means no search is active, and 1, 2 and 3 mean search by ID, by value, and by both, as
	 * set by runSearch.
	 */
	private int searchMode = -1;
	private int[] searchIds;
	private String searchText;
	private boolean searchTextFlag;
	private boolean[][] refreshMarks;
	private String[][] errorMessages;
	private JLabel statusLabel;
	private AttributeLibrary attrLib;

	/**
	 * The order matters: the grid must exist before buildLayout wires listeners and renderers to
	 * it, and applyMenuFont needs the menu bar that buildLayout installs.
	 */
	public AttrFrame(AttributeLibrary lib, String title) {
		setSize(800, 600);
		setTitle(title);
		this.attrLib = lib;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		table = new GridTable(this, lib);
		buildLayout();
		// Centres the window on the screen; for example, on a 1920x1080 screen the 800x600 frame
		// lands at (560, 240).
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((d.width - getWidth()) / 2, (d.height - getHeight()) / 2);
		applyMenuFont();
	}

	/**
	 * Walks every top-level menu and hands it to the recursive helper, so items added to the bar
	 * after construction would not get the font.
	 */
	private void applyMenuFont() {
		Font font = menuFont;
		JMenuBar bar = getJMenuBar();
		int count = bar.getMenuCount();
		for (int i = 0; i < count; i++)
			applyFontToMenu(bar.getMenu(i), font);
	}

	/**
	 * Recurses into nested menus so submenus such as the relation and clear-mark menus under the
	 * view menu get the font on every level.
	 */
	private void applyFontToMenu(JMenu menu, Font font) {
		menu.setFont(font);
		int count = menu.getMenuComponentCount();
		for (int i = 0; i < count; i++) {
			Component item = menu.getMenuComponent(i);
			item.setFont(font);
			if (item instanceof JMenu)
				applyFontToMenu((JMenu) item, font);
		}
	}

	public int getSearchMode() {
		return searchMode;
	}

	/**
	 * Returns the live array rather than a copy, and it is null whenever no ID search is active.
	 */
	public int[] getSearchIds() {
		return searchIds;
	}

	public String getSearchText() {
		return searchText;
	}

	public boolean isSearchTextFlag() {
		return searchTextFlag;
	}

	/**
	 * Every field gets this frame as a key listener, so the key filter below applies to all form
	 * fields.
	 */
	private JTextField createField() {
		JTextField field = new JTextField();
		field.addKeyListener(this);
		return field;
	}

	private void createFields() {
		cellValueField = createField();
		categoryField = createField();
		indexField = createField();
		valueTypeField = createField();
		idField = createField();
		idTypeField = createField();
		idDescField = createField();
		valueField = createField();
		detailFields = new JTextField[] { categoryField, indexField, valueTypeField, idField, idTypeField, idDescField,
				valueField };
	}

	private JLabel createLabel(String text) {
		JLabel label = new JLabel(text);
		label.setAlignmentX(RIGHT_ALIGNMENT);
		label.setFont(labelFont);
		return label;
	}

	private JLabel[] createLabels(String[] texts) {
		int len = texts.length;
		JLabel[] labels = new JLabel[len];
		for (int i = 0; i < len; i++)
			labels[i] = createLabel(texts[i]);
		return labels;
	}

	/**
	 * The first group takes labels and fields 0 to 2 (cell details), and the second takes 3 to 6
	 * (ID and value details); both ranges are inclusive.
	 */
	private JPanel createFormPanel() {
		JLabel[] labels = createLabels(
				new String[] { "分类 ", "索引 ", "值类型 ", "ID ", "ID类型 ", "ID说明 ", "Value " });
		JPanel p1 = createFieldGroup(labels, detailFields, 0, 2, "单元格");
		JPanel p2 = createFieldGroup(labels, detailFields, 3, 6, "ID/Value");
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(p1);
		panel.add(p2);
		return panel;
	}

	/**
	 * The list renderer gets the grid, and focus is turned off so clicking a list entry leaves
	 * keyboard focus with the grid.
	 */
	private void initValueList() {
		valueList = new JList();
		valueList.addMouseListener(this);
		valueList.addKeyListener(this);
		valueList.setCellRenderer(new ResultListCellRenderer(table));
		valueList.setFocusable(false);
	}

	private void initTable() {
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.addMouseListener(this);
		table.getTableHeader().setBackground(Color.CYAN);
		// The colour renderer is set for the class of column 0, so it covers every column whose
		// class is the same.
		table.setDefaultRenderer(table.getColumnClass(0), new CellColorRenderer());
		table.addKeyListener(this);
		JTableHeader h = table.getTableHeader();
		h.setDefaultRenderer(new HeaderRenderer());
		h.setReorderingAllowed(false);
		table.setDragEnabled(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		updateRowHeights();
	}

	/**
	 * Header rows before the first data row get height 1 when hidden rows are off and 20 when they
	 * are on, which collapses them without removing them. Only group A and B data rows are set to
	 * 20; other rows keep their current height. If the table has no data rows, nothing is changed.
	 */
	private void updateRowHeights() {
		int rowCount = table.getRowCount();
		int firstDataRow = GridDataModel.getFirstDataRow();
		if (rowCount <= firstDataRow)
			return;
		for (int i = 0; i < firstDataRow; i++)
			table.setRowHeight(i, showHiddenRowsItem.isSelected() ? 20 : 1);
		for (int i = firstDataRow; i < rowCount; i++) {
			if (GridDataModel.isGroupA(i) || GridDataModel.isGroupB(i))
				table.setRowHeight(i, 20);
		}
	}

	/**
	 * The fields, the value list, the menu bar and the grid setup must all exist before the form
	 * and top panels are built, because those panels add the already-created components.
	 */
	private void buildLayout() {
		createFields();
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout());
		initValueList();
		buildMenuBar();
		initTable();
		leftPanel.add(createFormPanel(), BorderLayout.NORTH);
		leftPanel.add(valueList, BorderLayout.CENTER);
		JScrollPane tableScroll = new JScrollPane(table);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(leftPanel), tableScroll);
		// Gives the left form and list 250 pixels, and the grid takes the rest of the split.
		split.setDividerLocation(250);
		statusLabel = createLabel("");
		statusLabel.setForeground(Color.red);
		statusLabel.setBorder(new EtchedBorder());
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(createTopPanel(), BorderLayout.NORTH);
		getContentPane().add(statusLabel, BorderLayout.SOUTH);
	}

	private void buildMenuBar() {
		JMenuBar bar = new JMenuBar();
		JMenu systemMenu = new JMenu("系统(S)");
		systemMenu.setMnemonic('S');
		systemMenu.add(closeItem);
		closeItem.setMnemonic('C');
		refreshItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
		bar.add(systemMenu);

		JMenu relationMenu = new JMenu("绘制属性关系图(G)");
		relationMenu.setMnemonic('G');
		relationMenu.add(relationDirectItem);
		relationMenu.add(relationAllItem);
		relationMenu.addSeparator();
		relationMenu.add(relationNoneItem);
		relationDirectItem.setMnemonic('D');
		relationAllItem.setMnemonic('A');
		relationNoneItem.setMnemonic('N');
		// Selecting "all" in the menu and setting the grid to mode 2 together keep the radio group
		// and the grid in agreement at start; actionPerformed maps none to 0, direct to 1 and all
		// to 2.
		relationAllItem.setSelected(true);
		table.setMode(2);
		// The button group ensures only one of the three relation modes is checked at a time.
		ButtonGroup group = new ButtonGroup();
		group.add(relationDirectItem);
		group.add(relationAllItem);
		group.add(relationNoneItem);

		JMenu clearMenu = new JMenu("清除标记(C)");
		clearMenu.setMnemonic('C');
		clearMenu.add(clearRefreshItem);
		clearMenu.add(clearFindItem);
		clearMenu.addSeparator();
		clearMenu.add(clearGarbageItem);
		clearMenu.add(clearErrorItem);
		clearMenu.addSeparator();
		clearMenu.add(clearAllItem);
		clearRefreshItem.setMnemonic('R');
		clearFindItem.setMnemonic('F');
		clearGarbageItem.setMnemonic('G');
		clearErrorItem.setMnemonic('E');
		clearAllItem.setMnemonic('A');

		JMenu viewMenu = new JMenu("视图(V)");
		viewMenu.setMnemonic('V');
		viewMenu.add(refreshItem);
		viewMenu.addSeparator();
		viewMenu.add(relationMenu);
		viewMenu.add(clearMenu);
		viewMenu.addSeparator();
		viewMenu.add(showHiddenRowsItem);
		bar.add(viewMenu);
		showHiddenRowsItem.setMnemonic('H');

		JMenu toolsMenu = new JMenu("工具(T)");
		toolsMenu.setMnemonic('T');

		JMenu queryMenu = new JMenu("查找(F)");
		queryMenu.setMnemonic('F');
		toolsMenu.add(queryMenu);
		queryMenu.add(searchByIdItem);
		queryMenu.add(searchByValueItem);
		queryMenu.add(searchByIdValueItem);
		searchByIdItem.setMnemonic('D');
		searchByValueItem.setMnemonic('V');
		searchByIdValueItem.setMnemonic('I');

		JMenu statMenu = new JMenu("统计(S)");
		statMenu.setMnemonic('S');
		statMenu.add(statsByCategoryItem);
		statMenu.add(statsByLengthItem);
		statsByCategoryItem.setMnemonic('T');
		statsByLengthItem.setMnemonic('L');
		toolsMenu.add(statMenu);

		JMenu analysisMenu = new JMenu("分析(A)");
		analysisMenu.setMnemonic('A');
		analysisMenu.add(memoryAnalysisItem);
		analysisMenu.add(complexityItem);
		memoryAnalysisItem.setMnemonic('M');
		complexityItem.setMnemonic('C');
		toolsMenu.add(analysisMenu);
		toolsMenu.addSeparator();

		checkGarbageItem.setMnemonic('G');
		checkErrorItem.setMnemonic('R');
		checkErrorItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0));
		toolsMenu.add(checkGarbageItem);
		toolsMenu.add(checkErrorItem);
		bar.add(toolsMenu);

		JMenu helpMenu = new JMenu("关于(A)");
		helpMenu.setMnemonic('A');
		helpMenu.add(versionItem);
		versionItem.setMnemonic('V');
		bar.add(helpMenu);
		setJMenuBar(bar);

		// All menu actions go through actionPerformed, which tells them apart by comparing the
		// event source with these fields.
		refreshItem.addActionListener(this);
		showHiddenRowsItem.addActionListener(this);
		closeItem.addActionListener(this);
		relationDirectItem.addActionListener(this);
		relationAllItem.addActionListener(this);
		relationNoneItem.addActionListener(this);
		searchByIdItem.addActionListener(this);
		searchByValueItem.addActionListener(this);
		searchByIdValueItem.addActionListener(this);
		clearRefreshItem.addActionListener(this);
		clearFindItem.addActionListener(this);
		versionItem.addActionListener(this);
		statsByCategoryItem.addActionListener(this);
		statsByLengthItem.addActionListener(this);
		memoryAnalysisItem.addActionListener(this);
		complexityItem.addActionListener(this);
		checkGarbageItem.addActionListener(this);
		checkErrorItem.addActionListener(this);
		clearGarbageItem.addActionListener(this);
		clearErrorItem.addActionListener(this);
		clearAllItem.addActionListener(this);
	}

	private JPanel createTopPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(cellValueField);
		return panel;
	}

	/**
	 * Builds a two-column grid with one row per label and field pair from index from to index to;
	 * for example, 3 to 6 gives 4 rows.
	 */
	private JPanel createFieldGroup(JLabel[] labels, JTextField[] fields, int from, int to, String title) {
		JPanel panel = new JPanel();
		panel.setLayout(new QuarterWidthGridLayout(to - from + 1, 2));
		for (int i = from; i <= to; i++) {
			panel.add(labels[i]);
			panel.add(fields[i]);
		}
		TitledBorder border = new TitledBorder(title);
		border.setTitleFont(titleFont);
		panel.setBorder(border);
		return panel;
	}

	/**
	 * Lets through only F5 (refresh), F7 (error check), Ctrl+C, Alt+F4, and the Alt mnemonics of
	 * the four top menus (S, V, T, A).
	 */
	private boolean isShortcutKey(KeyEvent e) {
		int key = e.getKeyCode();
		return key == KeyEvent.VK_F5 || key == KeyEvent.VK_F7 || (e.isControlDown() && key == KeyEvent.VK_C)
				|| (e.isAltDown() && key == KeyEvent.VK_F4)
				|| (e.isAltDown() && key == KeyEvent.VK_S) || (e.isAltDown() && key == KeyEvent.VK_V)
				|| (e.isAltDown() && key == KeyEvent.VK_T) || (e.isAltDown() && key == KeyEvent.VK_A);
	}

	/**
	 * Consuming the event stops the table, list or field from running its own key bindings on it,
	 * so typing and navigation keys do nothing and only the shortcuts above still work.
	 */
	public void keyPressed(KeyEvent e) {
		if (!isShortcutKey(e))
			e.consume();
	}

	public void keyReleased(KeyEvent e) {
		if (!isShortcutKey(e))
			e.consume();
	}

	public void keyTyped(KeyEvent e) {
		if (!isShortcutKey(e))
			e.consume();
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Details are updated on release rather than on click, so the grid or list selection has
	 * already changed to the pressed cell or entry.
	 */
	public void mouseReleased(MouseEvent e) {
		Object source = e.getSource();
		if (source == table)
			showCellDetails();
		else if (source == valueList)
			showListValueDetails();
	}

	/**
	 * Works only when the grid selection is a data column (not column 0) in a group A or B row,
	 * since only those cells hold triples.
	 */
	private void showListValueDetails() {
		int row = table.getSelectedRow();
		int col = table.getSelectedColumn();
		boolean groupData = col != 0 && (GridDataModel.isGroupA(row) || GridDataModel.isGroupB(row));
		if (!groupData)
			return;
		GridDataModel model = (GridDataModel) table.getModel();
		short[] triples = (short[]) model.getCell(row, col);
		if (triples == null)
			return;
		// Each list entry maps to three shorts: an ID and two value halves. For example, the third
		// entry (index 2) reads triples[6], triples[7] and triples[8].
		int index = valueList.getSelectedIndex() * 3;
		short attr = triples[index];
		// The same two shorts are decoded both as an int and as a float; which reading is shown
		// depends on whether the ID is an extra attribute.
		int intValue = IdCodec.decodeInt(triples[index + 1], triples[index + 2]);
		float floatValue = IdCodec.decodeFloat(triples[index + 1], triples[index + 2]);
		boolean expanded = AttrTable.isExtraAttr(attr);
		Color color = AttrTable.typeColor(attr);
		idField.setText(AttrTable.nameOf(attr));
		idTypeField.setText(AttrTable.typeLabel(attr));
		idDescField.setText(expanded ? "" : ("指向" + AttrTable.attrNameOf(attr)));
		valueField.setText(
				expanded ? ("(int)" + intValue + ", (float)" + floatValue) : String.valueOf(intValue));
		idField.setForeground(color);
		idTypeField.setForeground(color);
		// Returns focus to the grid because the list itself is not focusable.
		table.requestFocus();
	}

	/**
	 * Skips work when the same cell is released again; the cached selectedRow and selectedColumn
	 * make repeated clicks cheap.
	 */
	private void showCellDetails() {
		int row = table.getSelectedRow();
		int col = table.getSelectedColumn();
		if (row == selectedRow && col == selectedColumn)
			return;
		selectedRow = row;
		selectedColumn = col;
		String id = null;
		clearFields();
		GridDataModel model = (GridDataModel) table.getModel();
		Object cellValue = model.getValueAt(row, col);
		Object rawCellValue = model.getCell(row, col);
		id = GridDataModel.getLabelAt(row);
		Object name;
		// Column 0 shows the row label, so the real model row is appended to tell apart rows whose
		// labels match.
		if (col == 0)
			name = cellValue + " (the real row number is " + row + ")";
		else
			name = cellValue;
		cellValueField.setText((String) name);
		categoryField.setText(id);
		indexField.setText(col > 0 ? String.valueOf(col) : "");
		valueTypeField.setText(col > 0 ? AttrTable.typeNameOf(rawCellValue) : "");
		// The overlay is refreshed on every cell change so the relation drawing follows the new
		// selection.
		table.refreshOverlay();
		// Refresh the value list
		boolean hasValueList = cellValue != null
				&& (GridDataModel.isGroupA(row) || GridDataModel.isGroupB(row)) && col >= 1;
		if (hasValueList)
			valueList.setListData(AttrTable.formatTriples((short[]) rawCellValue));
		else
			valueList.setListData(emptyList);
		String msg = "";
		// Each guard covers a case where no error text exists: no check has run, the row had no
		// data, or the column lies past the row's length.
		if (errorMessages != null && errorMessages[row] != null && col < errorMessages[row].length
				&& errorMessages[row][col] != null)
			msg = errorMessages[row][col];
		statusLabel.setText(msg);
	}

	private void clearFields() {
		for (int i = 0, len = detailFields.length; i < len; i++)
			detailFields[i].setText("");
	}

	/**
	 * Clear actions null out the matching mark array and repaint, because the renderers read these
	 * arrays through the getters and treat null as "no marks".
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == showHiddenRowsItem) {
			updateRowHeights();
		} else if (source == closeItem) {
			dispose();
		} else if (source == relationNoneItem) {
			table.setMode(0);
		} else if (source == relationAllItem) {
			table.setMode(2);
		} else if (source == relationDirectItem) {
			table.setMode(1);
		} else if (source == refreshItem) {
			refreshModel();
		} else if (source == searchByIdItem || source == searchByValueItem || source == searchByIdValueItem) {
			// Maps the three search items to the search modes: by ID is 1, by value is 2, and by
			// ID and value is 3.
			int mode = 1;
			if (source == searchByValueItem)
				mode = 2;
			else if (source == searchByIdValueItem)
				mode = 3;
			runSearch(mode);
			// The list is repainted as well, since its renderer also shows search hits.
			valueList.repaint();
		} else if (source == clearRefreshItem) {
			diffMarks = null;
			table.repaint();
		} else if (source == clearFindItem) {
			clearSearchState();
			table.repaint();
			valueList.repaint();
		} else if (source == clearGarbageItem) {
			refreshMarks = null;
			table.repaint();
		} else if (source == clearErrorItem) {
			errorMessages = null;
			table.repaint();
			statusLabel.setText("");
		} else if (source == clearAllItem) {
			diffMarks = null;
			clearSearchState();
			refreshMarks = null;
			errorMessages = null;
			statusLabel.setText("");
			table.repaint();
			valueList.repaint();
		} else if (source == versionItem) {
			AttrTable.showDialog(this, "关于",
					new String[] { "(c)Copyright Example Corp", "Version 1.88", "共用服务，2010年4月" });
		} else if (source == statsByCategoryItem || source == statsByLengthItem) {
			// One dialog class serves both statistics views; the flag picks the title and whether
			// grouping is by category or by length.
			boolean isCategory = source == statsByCategoryItem;
			new AttributeStatDialog(this, isCategory ? "按属性分类统计" : "按属性长度统计", false, isCategory)
					.setVisible(true);
		} else if (source == memoryAnalysisItem) {
			// Each click opens a new analysis window over the same library, with no reuse of
			// earlier windows.
			new AttrMemoryFrame(attrLib).setVisible(true);
		} else if (source == complexityItem) {
			new ComplexityFrame(attrLib).setVisible(true);
		} else if (source == checkGarbageItem) {
			// The marking runs first because the dialog text includes the count, and
			// countGarbageAttrs reads the refresh marks it has just filled.
			markGarbageAttrs();
			table.repaint();
			AttrTable.showDialog(this, "垃圾属性",
					new String[] { "垃圾属性检查规则：（如果需要添加规则请联系共用服务组）", "1、Binder中各Sheet中DOORS对象的共享属性索引引用的属性视为有用",
							"2、属性库中有用（规则1）的属性数组引用的属性数组或者特殊值视为有用", "3、其他数组或特殊值视为无用属性", "",
							"本次检查共发现 " + countGarbageAttrs() + " 个垃圾属性！" });
		} else if (source == checkErrorItem) {
			checkErrorAttrs();
			table.repaint();
			AttrTable.showDialog(this, "错误属性",
					new String[] { "错误属性检查规则：（如果需要添加规则请联系共用服务组）", "1、包含未定义 ID 的属性视为错误属性",
							"2、引用了属性库内部的空单元格的属性视为错误属性", "", "本次检查共发现 " + countErrorAttrs() + " 个错误属性！" });
		}
	}

	/**
	 * Counts cells that hold data but were not marked as reachable, starting at row 8 and column
	 * 1. It depends on refreshMarks having been filled by markGarbageAttrs just before.
	 */
	private int countGarbageAttrs() {
		int count = 0;
		Object[][] data = AttrTable.dataCellsOf(attrLib);
		boolean[] subMarks;
		for (int i = 8, len1 = refreshMarks.length; i < len1; i++) {
			subMarks = refreshMarks[i];
			if (subMarks == null)
				continue;
			for (int j = 1, len2 = subMarks.length; j < len2; j++) {
				if (!subMarks[j] && data[i][j] != null)
					count++;
			}
		}
		return count;
	}

	/**
	 * Counts non-null messages from row 8 and column 1 onward, matching the range that
	 * checkErrorAttrs fills.
	 */
	private int countErrorAttrs() {
		int count = 0;
		String[] subErrors;
		for (int i = 8, len1 = errorMessages.length; i < len1; i++) {
			subErrors = errorMessages[i];
			if (subErrors == null)
				continue;
			for (int j = 1, len2 = subErrors.length; j < len2; j++) {
				if (subErrors[j] != null)
					count++;
			}
		}
		return count;
	}

	private void resetRefreshMarks() {
		refreshMarks = createBooleanMarks();
	}

	private void resetErrorMessages() {
		errorMessages = createStringMarks();
	}

	/**
	 * Starts from fresh marks, marks every attribute that a sheet object points to through its
	 * shared index, and then follows references from those marked cells. Leaves that are null or
	 * equal to the library's own sheet are skipped.
	 */
	private void markGarbageAttrs() {
		resetRefreshMarks();
		AttributeRef[] allLeaves = CellCollector.collectCells(attrLib.getBinder());
		AttributeRef sheet = AttrTable.getSheet(attrLib);
		for (int i = 0, len = allLeaves.length; i < len; i++) {
			AttributeRef leaf = allLeaves[i];
			if (leaf == null || leaf == sheet)
				continue;
			markSharedAttrs(leaf);
		}
		propagateReferences();
	}

	/**
	 * The outer loop follows every cell marked so far, including cells marked during earlier steps
	 * of this same loop. It indexes refreshMarks with the same row and column as the data, so both
	 * must share their shape.
	 */
	private void propagateReferences() {
		Object[] subData;
		short[] triples;
		Object[][] data = AttrTable.dataCellsOf(attrLib);
		for (int i = 8, len1 = data.length; i < len1; i++) {
			subData = data[i];
			if (subData == null)
				continue;
			for (int j = 0, len2 = subData.length; j < len2; j++) {
				if (refreshMarks[i][j])
					triples = subData[j] instanceof short[] ? (short[]) subData[j] : null;
				else
					continue;
				markReferencedCells(triples);
			}
		}
	}

	/**
	 * Each triple whose attribute code is positive points at a cell at row low16(code) and column
	 * decoded index. Indexes of zero or less and Integer.MAX_VALUE point nowhere. The walk
	 * recurses into the referenced array unless the type is special.
	 */
	private void markReferencedCells(short[] triples) {
		if (triples == null)
			return;
		for (int i = 0, len = triples.length; i < len; i += 3) {
			int attr = AttrTable.attrCode(triples[i]);
			if (attr > 0) {
				int index = IdCodec.decodeInt(triples[i + 1], triples[i + 2]);
				if (index <= 0 || index == Integer.MAX_VALUE)
					continue;
				int row = GridTable.toUnsignedLow16(attr);
				boolean[] subMarks = refreshMarks[row];
				// Indexes beyond the row's length are ignored rather than marked. A cell that is
				// already marked has been followed before, so it is not followed again.
				if (subMarks != null && index < subMarks.length) {
					if (subMarks[index])
						continue;
					subMarks[index] = true;
				}
				// When the row has no marks or the index is past its end, nothing is marked, yet
				// the referenced array is still followed.
				if (!AttrTable.isSpecialType(attr))
					markReferencedCells(attrLib.getAttrArray(attr, index));
			}
		}
	}

	/**
	 * Any DoorsObject in the sheet with a shared index above 0 marks that column in the row taken
	 * from the low 16 bits of its attribute type.
	 */
	private void markSharedAttrs(AttributeRef ref) {
		Object[][] data = AttrTable.dataCellsFromSheet(ref);
		if (data == null)
			return;
		for (Object[] cols : data) {
			if (cols == null)
				continue;
			for (int i = 0, len = cols.length; i < len; i++) {
				DoorsObject attr = cols[i] instanceof DoorsObject ? (DoorsObject) cols[i] : null;
				if (attr == null)
					continue;
				int attrType = attr.getAttrType();
				int index = attr.getSharedAttrIndex();
				if (index > 0) {
					int row = GridTable.toUnsignedLow16(attrType);
					refreshMarks[row][index] = true;
				}
			}
		}
	}

	/**
	 * Starts from empty messages and stores a message only for cells whose check text is not
	 * empty. Excluded rows are skipped for every column, and column 0 is never checked.
	 */
	private void checkErrorAttrs() {
		resetErrorMessages();
		String errorMsg;
		Object[][] data = AttrTable.dataCellsOf(attrLib);
		for (int i = 8, len1 = data.length; i < len1; i++) {
			Object[] subData = data[i];
			if (subData == null)
				continue;
			for (int j = 1, len2 = subData.length; j < len2; j++) {
				if (GridDataModel.isExcludedRow(i))
					continue;
				// The cast expects every data cell from column 1 onward to be either a short array
				// or null.
				errorMsg = buildErrorMessage((short[]) subData[j]);
				if (errorMsg != null && errorMsg.length() > 0)
					errorMessages[i][j] = errorMsg;
			}
		}
	}

	/**
	 * Adds one message for each ID that has no name, and one for each reference to a missing cell.
	 * It returns null for a null array and "" when nothing is wrong, and the caller stores
	 * neither.
	 */
	private String buildErrorMessage(short[] triples) {
		if (triples == null)
			return null;
		String msg = "";
		int attr, index;
		Object[][] data = AttrTable.dataCellsOf(attrLib);
		for (int i = 0, len = triples.length; i < len; i += 3) {
			if (!AttrTable.hasName(triples[i]))
				msg += ("ID " + triples[i] + " 没有定义！");
			else {
				attr = AttrTable.attrCode(triples[i]);
				if (attr <= 0)
					continue;
				index = IdCodec.decodeInt(triples[i + 1], triples[i + 2]);
				// Index 1 on a special type, indexes of zero or less, and Integer.MAX_VALUE are
				// not treated as cell references, so they never count as errors.
				if ((index == 1 && AttrTable.isSpecialType(attr)) || index <= 0
						|| index == Integer.MAX_VALUE)
					continue;
				Object[] subData = data[GridTable.toUnsignedLow16(attr)];
				// A reference is an error when its target row is missing, the index is past the
				// row's end, or the target cell is null.
				if (subData == null || index >= subData.length || subData[index] == null)
					msg += ("ID " + AttrTable.nameOf(triples[i]) + " 引用的单元格(" + AttrTable.nameForCode(attr)
							+ "," + index + ")为空！");
			}
		}
		return msg;
	}

	public GridTable getTable() {
		return table;
	}

	private void clearSearchState() {
		foundMarks = null;
		searchIds = null;
		searchText = null;
		searchTextFlag = false;
		searchMode = -1;
	}

	/**
	 * The dialog is modal, so setVisible blocks until the user closes it; a cancel returns with
	 * the earlier search state untouched.
	 */
	private void runSearch(int mode) {
		QueryConditionDialog dlg = new QueryConditionDialog(this, "设置查找条件", mode);
		dlg.setModal(true);
		dlg.setVisible(true);
		if (!dlg.isConfirmed())
			return;
		// An auto-refresh runs before prepareSearch so the new found-marks array is sized to the
		// refreshed model.
		if (dlg.isAutoRefresh())
			refreshModel();
		prepareSearch();
		searchMode = mode;
		String[] idLabels = dlg.getCategoryNames();
		// Turns the chosen category names into model row indexes; the searches then look only at
		// those rows.
		int[] rows = resolveIds(idLabels);
		if (mode == 1) {
			int[] ids = toIdArray(dlg.getIdNames());
			searchIds = ids;
			searchById(rows, ids);
		} else if (mode == 2) {
			String text = dlg.getValueText();
			boolean intFlag = dlg.isIntValue();
			searchText = text;
			searchTextFlag = intFlag;
			searchByValue(rows, text, intFlag, dlg.isParentId(), dlg.isChildId(), dlg.isSpecialValue(),
					dlg.isCommonAttr());
		} else {
			String text = dlg.getValueText();
			boolean intFlag = dlg.isIntValue();
			int[] ids = toIdArray(dlg.getIdNames());
			searchIds = ids;
			searchText = text;
			searchTextFlag = intFlag;
			searchByIdAndValue(rows, ids, text, intFlag);
		}
		int count = countFoundCells();
		AttrTable.showMessage(this, "查找结果", count == 0 ? "共查找到 0 处。"
				: ("共查找到 " + count + " 处，使用不同背景色标记。"));
		dlg.dispose();
	}

	/**
	 * A cell counts as a hit when any of its triples carries one of the IDs and its value matches;
	 * the break stops at the first hit in a cell. If the text fails to parse, the stack trace is
	 * printed and the default xi and xf stay in place.
	 */
	private void searchByIdAndValue(int[] categoryIds, int[] ids, String text, boolean intFlag) {
		int xi = Integer.MAX_VALUE - 1234;
		float xf = Float.MAX_VALUE;
		try {
			if (intFlag)
				xi = Integer.parseInt(text);
			else
				xf = Float.parseFloat(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Object[][] data = ((GridDataModel) table.getModel()).getData();
		short[] triples;
		Object[] cols;
		for (int i = 0, len = categoryIds.length; i < len; i++) {
			cols = data[categoryIds[i]];
			if (cols == null || cols.length <= 1)
				continue;
			for (int j = 1, len2 = cols.length; j < len2; j++) {
				triples = (short[]) cols[j];
				if (triples == null)
					continue;
				for (int k = 0, len3 = triples.length; k < len3; k += 3) {
					boolean idFound = false;
					// The id is the first element of each 3-tripling item
					for (int id : ids) {
						if (id == triples[k]) {
							idFound = true;
							break;
						}
					}
					if (!idFound)
						continue;
					// The value is the second and third elements of each
					// 3-tripling item
					if (idFound
							&& (intFlag && IdCodec.decodeInt(triples[k + 1], triples[k + 2]) == xi || Math
									.abs(IdCodec.decodeFloat(triples[k + 1], triples[k + 2]) - xf) <= 1e-05F)) {
						foundMarks[categoryIds[i]][j] = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Works like the ID-and-value search, but the ID filter is the set of checked kinds: parent,
	 * child, special or extra attributes. A triple passes if its ID belongs to any checked kind.
	 */
	private void searchByValue(int[] categoryIds, String text, boolean intFlag,
			boolean parentId, boolean childId, boolean specialValue, boolean commonAttr) {
		int xi = Integer.MAX_VALUE - 1234;
		float xf = Float.MAX_VALUE;
		try {
			if (intFlag)
				xi = Integer.parseInt(text);
			else
				xf = Float.parseFloat(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Object[][] data = ((GridDataModel) table.getModel()).getData();
		short[] triples;
		Object[] cols;
		for (int i = 0, len = categoryIds.length; i < len; i++) {
			cols = data[categoryIds[i]];
			if (cols == null || cols.length <= 1)
				continue;
			for (int j = 1, len2 = cols.length; j < len2; j++) {
				triples = (short[]) cols[j];
				if (triples == null)
					continue;
				for (int k = 0, len3 = triples.length; k < len3; k += 3) {
					short oldId = triples[k];
					boolean idFound = parentId && AttrTable.isParentAttr(oldId)
							|| childId && AttrTable.isChildAttr(oldId)
							|| specialValue && AttrTable.isSpecialAttr(oldId)
							|| commonAttr && AttrTable.isExtraAttr(oldId);
					if (!idFound)
						continue;
					if (idFound
							&& (intFlag && IdCodec.decodeInt(triples[k + 1], triples[k + 2]) == xi || Math
									.abs(IdCodec.decodeFloat(triples[k + 1], triples[k + 2]) - xf) <= 1e-05F)) {
						foundMarks[categoryIds[i]][j] = true;
						break;
					}
				}
			}
		}
	}

	/**
	 * Counts every true flag across all rows; foundMarks must already exist, which prepareSearch
	 * ensures before each search.
	 */
	private int countFoundCells() {
		int len = foundMarks.length, count = 0;
		boolean[] subMarks;
		for (int i = 0; i < len; i++) {
			subMarks = foundMarks[i];
			if (subMarks == null)
				continue;
			for (int j = 0, len2 = subMarks.length; j < len2; j++) {
				if (subMarks[j])
					count++;
			}
		}
		return count;
	}

	private void prepareSearch() {
		clearSearchState();
		foundMarks = createBooleanMarks();
	}

	/**
	 * Builds one flag row per model row, with the same length as that row, and leaves null rows
	 * null. Returns null when the model has no data.
	 */
	private boolean[][] createBooleanMarks() {
		GridDataModel model = (GridDataModel) table.getModel();
		Object[][] data = model.getData();
		if (data == null)
			return null;
		Object[] cols;
		int len = data.length;
		boolean[][] flags = new boolean[len][];
		for (int i = 0; i < len; i++) {
			cols = data[i];
			if (cols != null)
				flags[i] = new boolean[cols.length];
		}
		return flags;
	}

	private String[][] createStringMarks() {
		GridDataModel model = (GridDataModel) table.getModel();
		Object[][] data = model.getData();
		if (data == null)
			return null;
		Object[] cols;
		int len = data.length;
		String[][] errors = new String[len][];
		for (int i = 0; i < len; i++) {
			cols = data[i];
			if (cols != null)
				errors[i] = new String[cols.length];
		}
		return errors;
	}

	/**
	 * Marks a cell when its triples contain any of the given IDs. Unlike the value searches, it
	 * passes null cells straight to containsCode.
	 */
	private void searchById(int[] categoryIds, int[] ids) {
		Object[] cols;
		short[] triples;
		Object[][] data = ((GridDataModel) table.getModel()).getData();
		for (int i = 0, lenX = categoryIds.length, lenY = ids.length; i < lenX; i++) {
			cols = data[categoryIds[i]];
			if (cols == null || cols.length <= 1)
				continue;
			for (int j = 1, len = cols.length; j < len; j++) {
				triples = (short[]) cols[j];
				for (int k = 0; k < lenY; k++) {
					if (AttrTable.containsCode(triples, ids[k]))
						foundMarks[categoryIds[i]][j] = true;
				}
			}
		}
	}

	/**
	 * Names are upper-cased before lookup, so an ID entered in lower case finds the same code.
	 */
	private int[] toIdArray(String[] idNames) {
		int len = idNames.length;
		int[] ids = new int[len];
		for (int i = 0; i < len; i++)
			ids[i] = AttrTable.codeOf(idNames[i].toUpperCase());
		return ids;
	}

	/**
	 * An empty or null selection means all rows. Excluded rows are removed by nulling their
	 * entries in the argument, which is why the all-names list is passed as a clone. For example,
	 * labels [a, b, c] with b excluded give two row indexes, those of a and c.
	 */
	private int[] resolveIds(String[] labels) {
		if (labels == null || labels.length == 0)
			return resolveIds((String[]) AttrTable.getAttrNames().clone());
		int c = 0;
		for (int i = 0, len = labels.length; i < len; i++) {
			if (GridDataModel.isExcludedRow(GridDataModel.indexOfLabel(labels[i]))) {
				c++;
				labels[i] = null;
			}
		}
		int len = labels.length;
		// If every chosen label is excluded, the search falls back to all rows rather than
		// searching none.
		if (c == len)
			return resolveIds((String[]) AttrTable.getAttrNames().clone());
		int[] ids = new int[len - c];
		for (int c2 = 0, i = 0; i < len; i++) {
			if (labels[i] != null) {
				ids[c2] = GridDataModel.indexOfLabel(labels[i]);
				c2++;
			}
		}
		return ids;
	}

	/**
	 * The getters hand out the live mark arrays, and the grid renderers read them on every
	 * repaint.
	 */
	public int[][] getDiffMarks() {
		return diffMarks;
	}

	public boolean[][] getFoundMarks() {
		return foundMarks;
	}

	public boolean[][] getRefreshMarks() {
		return refreshMarks;
	}

	public String[][] getErrorMessages() {
		return errorMessages;
	}

	/**
	 * Reloads the model from its library and marks each cell whose new value differs from the old
	 * one. Column widths and the selection are kept across the model swap.
	 */
	private void refreshModel() {
		int columnCount = table.getColumnCount();
		int[] widths = new int[columnCount];
		TableColumnModel tcm = table.getColumnModel();
		for (int i = 0; i < columnCount; i++)
			widths[i] = tcm.getColumn(i).getWidth();
		GridDataModel model = (GridDataModel) table.getModel();
		Object[][] rawData = model.getData();
		AttributeLibrary source = model.getSource();
		Object[][] newRawData = AttrTable.dataCellsOf(source);
		diffMarks = new int[newRawData.length][];
		for (int i = 0; i < newRawData.length; i++) {
			Object[] rowData = newRawData[i];
			if (rowData == null)
				continue;
			diffMarks[i] = new int[rowData.length];
			for (int j = 0, len = rowData.length; j < len; j++) {
				Object a = newRawData[i][j];
				Object b = null;
				// Cells past the old data's bounds count as null before the refresh, so a new
				// non-null cell there is marked as changed.
				if (rawData != null && i < rawData.length && rawData[i] != null
						&& j < rawData[i].length)
					b = rawData[i][j];
				// A cell is unchanged when both values are null or both are equal; for example,
				// null before and a value now gives a mark of 1.
				if (a == null && b == null || a != null && b != null && AttrTable.valuesEqual(a, b))
					continue;
				diffMarks[i][j] = 1;
			}
		}
		int row = table.getSelectedRow(), col = table.getSelectedColumn();
		// Setting a new model rebuilds the table columns, which is why the widths were saved
		// first.
		table.setModel(new GridDataModel(source));
		// selectedRow and selectedColumn are reset after the selection is restored, so a later
		// click on the same cell refreshes the details.
		table.changeSelection(row, col, false, false);
		selectedRow = -1;
		selectedColumn = -1;
		tcm = table.getColumnModel();
		// Widths are restored only for columns that exist in both the old and the new model.
		for (int i = 0; i < columnCount && i < tcm.getColumnCount(); i++)
			tcm.getColumn(i).setPreferredWidth(widths[i]);
		updateRowHeights();
		table.refreshOverlay();
	}
}
