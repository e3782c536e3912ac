/*
 * Shows a browser dialog that lists the page setup rows of a chosen binder and the page setup
 * linked to each of its sheets, and renders each setup as labelled text. The binder combo supplies
 * a workbook, and the workbook supplies the page setup table, which both tabs read. Only the "All"
 * and "ss" tabs are enabled, and their list panels are built lazily the first time the tab is
 * shown. A list selection or tab change calls describePageSetup, which builds one line per
 * property from the getters. Each getter turns a raw attribute into a label, or into one of the
 * MESSAGE_TEXT strings for an unset, wrong-typed or out-of-range value.
 */
package app.menu;

import app.ui.BaseDialog;
import app.ui.ComboBox;
import app.ui.DialogButton;
import app.ui.GraphicsUtil;
import app.ui.LayoutPanel;
import app.ui.MnemonicLabel;
import app.ui.ListBox;
import app.ui.TabbedPanel;
import app.ui.TextDisplay;

import core.data.sheet.SheetTable;
import core.print.sheet.area.SheetPrintUtil;

import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;
import emo.file.print.PrintAttributes;
import emo.ss1.SheetInfo;
import emo.system.AppContext;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 页面设置数据浏览窗口
 */

public class ReportPageSetupDialog extends BaseDialog implements
		ActionListener, ListSelectionListener, ChangeListener {

	/**
	 * 界面宽度
	 */
	private static final int WIDTH = 500;
	/**
	 * 界面高度
	 */
	private static final int HEIGHT = 400;

	/**
	 * 选项卡序号
	 */
	private static final int TAB_ALL = 0, TAB_STYLE = 1, TAB_SHEETS = 2,
			TAB_WP = 3, TAB_PG = 4, TAB_MA = 5;

	/**
	 * 掩码：页面方向(0x0001)、幻灯片方向(0x0002)、缩放类型(0x0004)、打印顺序(0x0008)、
	 * 装订线位置(0x0020)、网格线(0x0200)、行列标题(0x0400)
	 */
	private static final int FLAG_ORIENTATION = 0x0001,
			FLAG_SLIDE_ORIENTATION = 0x0002, FLAG_SCALE_TYPE = 0x0004,
			FLAG_PRINT_ORDER = 0x0008, FLAG_CENTER_ON_PAGE = 0x0010,
			FLAG_GUTTER_POSITION = 0x0020, FLAG_HIDDEN_SLIDES = 0x0040,
			FLAG_SLIDE_FRAME = 0x0080, FLAG_AUTO_ADJUST = 0x0100,
			FLAG_GRIDLINES = 0x0200, FLAG_HEADINGS = 0x0400;

	/**
	 * 文本缩进
	 */
	private static final String INDENT = "    ";
	/**
	 * 提示信息:
	 */
	private static final String MESSAGE_TEXT_1 = "未设置，正确",
			MESSAGE_TEXT_2 = "未设置，使用默认，需检查是否错误？",
			MESSAGE_TEXT_3 = "未设置，错误！", MESSAGE_TEXT_4 = "设置错误！",
			MESSAGE_TEXT_5 = "未设置，需检查是否错误？",
			MESSAGE_TEXT_6 = "已取消，不需要设置";
	/**
	 * 初始结果
	 */
	private static int initResult;

	/**
	 * Application context; its binder manager supplies both the binder names for the combo and the
	 * binder picked from it.
	 */
	private AppContext app;
	/**
	 * 工作簿
	 */
	private AttributeUtil workbook;
	/**
	 * 页面设置数据
	 */
	private AttributeRef pageSetup;
	/**
	 * 工作表
	 */
	private SheetTable sheet;
	/**
	 * 选中的工作表信息
	 */
	private SheetInfo selectedSheet;

	/**
	 * Parallel arrays filled by loadPageIndexes: pageIndexes[k] is the table row shown as
	 * pageSetupNames[k]. For example, nonzero rows 1 and 3 give {1, 3} and {"PageSetup1",
	 * "PageSetup3"}.
	 */
	private int[] pageIndexes;
	private String[] pageSetupNames;
	/**
	 * Parallel arrays filled by loadSheets: sheetIds[i] is the id of the sheet listed as
	 * sheetNames[i]. They are empty, not null, when the workbook has no sheet table.
	 */
	private int[] sheetIds;
	private String[] sheetNames;
	/**
	 * 工作簿列表
	 */
	private ComboBox binderCombo;
	/**
	 * The reload button has no branch of its own in actionPerformed, so clicking it only refreshes
	 * the current tab from the already selected workbook.
	 */
	private DialogButton reloadButton;
	/**
	 * Tabs are added in the order All, style, ss, wp, pg, ma, so getSelectedIndex() values match
	 * the TAB_ constants.
	 */
	private TabbedPanel tabs;
	private LayoutPanel allPanel, stylePanel, sheetsPanel, wpPanel, pagePanel,
			marginPanel;
	/**
	 * Null until buildReportPanel runs on the first visit to the All tab; stateChanged checks it
	 * for null to build the panel only once.
	 */
	private ListBox reportList;
	/**
	 * 报告数据信息
	 */
	private TextDisplay reportInfoArea;
	/**
	 * 工作表数据
	 */
	private ListBox sheetList;
	private TextDisplay sheetInfoArea;

	/**
	 * A combo change swaps in the chosen binder and its page setup table before refreshing. Any
	 * other source refreshes with the current workbook.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == binderCombo) {
			workbook = app.getBinderManager().getBinder(
					(String) binderCombo.getSelectedItem());
			// pageSetup must be replaced together with workbook; otherwise the rows listed would
			// still come from the previous binder.
			pageSetup = workbook.getAttributeRef(600006);
		}
		refreshTabContent();
	}

	/**
	 * Reloads the data of the selected tab and redraws its detail text; tabs other than All and ss
	 * are left as they are.
	 */
	private void refreshTabContent() {
		int tabIndex = tabs.getSelectedIndex();
		// Clearing the sheet means the print area and title getters report MESSAGE_TEXT_5 on the
		// All tab instead of reusing a sheet picked on the ss tab.
		selectedSheet = null;
		switch (tabIndex) {
		case TAB_ALL:
			loadPageIndexes(TAB_ALL);
			reportList.setListData(pageSetupNames);
			reportList.setSelectedIndex(0);
			// The event argument is never read, so passing null simply redraws the detail text for
			// the new selection.
			valueChanged(null);
			break;
		case TAB_SHEETS:
			// loadSheets also resets the sheet list data and selects its first entry before the
			// detail text is drawn.
			loadSheets();
			valueChanged(null);
			break;
		default:
			break;
		}
	}

	/**
	 * The controls and initial data are built before init sizes the dialog. initResult is static,
	 * so the value returned by init for one dialog is passed to the next dialog's init.
	 */
	ReportPageSetupDialog(Frame frame, AppContext app) {
		super(frame, false);
		this.app = app;
		setTitle("Report Information Viewer");
		buildControls();

		initResult = init(initResult, WIDTH, HEIGHT);
		show();
	}

	private void buildControls() {
		// The combo items come from getBinderNames, and its initial selection decides the first
		// workbook loaded below.
		binderCombo = new ComboBox(getBinderNames(), 130);
		binderCombo.addTo(contentPanel, 0, 0, new MnemonicLabel(
				"Binders:", 'B'), -1, this);
		binderCombo.addActionListener(this);
		reloadButton = new DialogButton("Reload", 'L', contentPanel, 345,
				20, this);
		reloadButton.addActionListener(this);
		cancelButton = new DialogButton("Cancel", contentPanel, 426, 20,
				this);
		// 初始化面板
		allPanel = new LayoutPanel();
		stylePanel = new LayoutPanel();
		sheetsPanel = new LayoutPanel();
		wpPanel = new LayoutPanel();
		pagePanel = new LayoutPanel();
		marginPanel = new LayoutPanel();
		// 初始化选项卡
		tabs = new TabbedPanel();
		tabs.add(allPanel, "All");
		tabs.add(stylePanel, "style");
		tabs.add(sheetsPanel, "ss");
		tabs.add(wpPanel, "wp");
		tabs.add(pagePanel, "pg");
		tabs.add(marginPanel, "ma");
		// 禁用部分选项卡
		tabs.setEnabledAt(1, false);
		tabs.setEnabledAt(3, false);
		tabs.setEnabledAt(4, false);
		tabs.setEnabledAt(5, false);
		tabs.addChangeListener(this);
		// 将选项卡加入到主面板
		GraphicsUtil.place(tabs, contentPanel, 0, 50, 500, 350);
		// 获取最初始的工作簿和页面设置信息
		workbook = app.getBinderManager().getBinder(
				(String) binderCombo.getSelectedItem());
		pageSetup = workbook.getAttributeRef(600006);
		// pageSetupNames must be filled before stateChanged, because buildReportPanel creates the
		// report list from it.
		loadPageIndexes(TAB_ALL);
		// Called directly with tab 0 selected, this builds the report panel and fills it through
		// refreshTabContent.
		stateChanged(null);
	}

	/**
	 * Rebuilds pageIndexes and pageSetupNames from the current pageSetup table; only the TAB_ALL
	 * value does anything.
	 */
	private void loadPageIndexes(int tabIndex) {
		switch (tabIndex) {
		case TAB_ALL:
			// Example: a row count of 5 with rows 1 and 3 in a nonzero state gives size 2, and the
			// loop visits rows 1 to 4.
			int count = pageSetup.getRowCount();
			int size = countPageSetups();
			pageIndexes = new int[size];
			pageSetupNames = new String[size];
			// The arrays were sized by countPageSetups, which counts the same nonzero rows below
			// getRowCount() that this loop takes. Row 0 is never listed.
			for (int i = 1, k = 0; i < count; i++) {
				if (pageSetup.getRowState(i) != 0) {
					// k is advanced first, so the name is stored at k - 1, the same slot as the
					// row number.
					pageIndexes[k++] = i;
					pageSetupNames[k - 1] = "PageSetup".concat(String
							.valueOf(i));
				}
			}
			break;
		}
	}

	// 统计页面设置的数量
	private int countPageSetups() {
		// Counts the rows from row 1 below the row count whose state is nonzero. Example: with
		// rows 1 to 3 nonzero and row 4 zero, it returns 3.
		int count = pageSetup.getRowCount();
		int position = 0;
		for (int i = 1; i < count; i++)
			if (pageSetup.getRowState(i) != 0)
				position++;
		return position;
	}

	// 获取工作簿的名称
	private String[] getBinderNames() {
		// Each binder is cast to AttributeUtil to read its name; a null vector yields null rather
		// than an empty array.
		Vector binders = app.getBinderManager().getBinders();
		if (binders != null) {
			String[] classes = new String[binders.size()];
			for (int i = 0; i < binders.size(); i++)
				classes[i] = ((AttributeUtil) binders.get(i)).getName();
			return classes;
		}
		return null;
	}

	// 加载工作表
	private void loadSheets() {
		// The sheet field is kept for valueChanged and the print area getters, which treat a null
		// table as having nothing to show.
		sheet = workbook.getSheetTable();
		// Without a sheet table the lists are emptied.
		if (sheet != null) {
			// This local Vector hides the sheetNames field inside the block, so the field is
			// written through this.; after the block, sheetNames again means the field.
			Vector sheetNames = sheet.getSheets();
			int count = sheetNames.size();
			this.sheetIds = new int[count];
			this.sheetNames = new String[count];
			for (int i = 0; i < count; i++) {
				SheetInfo sheetInfo = (SheetInfo) sheetNames.get(i);
				sheetIds[i] = sheetInfo.getId();
				this.sheetNames[i] = sheetInfo.getName();
			}
		} else {
			sheetIds = new int[0];
			sheetNames = new String[0];
		}
		// On the first visit to the ss tab this runs before buildSheetPanel, so the list does not
		// exist yet and buildSheetPanel builds it from the arrays loaded here.
		if (sheetList != null) {
			sheetList.setListData(sheetNames);
			sheetList.setSelectedIndex(0);
		}
	}

	// 加载报告面板
	private void buildReportPanel() {
		// 报告信息列表
		reportList = new ListBox(pageSetupNames, 150, 290, true);
		reportList.addTo(allPanel, 5, 5, new MnemonicLabel(
				"Reports:", 'R'), -1, this);
		reportList.addListSelectionListener(this);

		reportInfoArea = new TextDisplay("", 330, 290, true);
		reportInfoArea.setForeground(Color.BLUE);
		reportInfoArea.addTo(allPanel, 165, 5, new MnemonicLabel(
				"Report Information:", 'I'), -1, this);
	}

	private void buildSheetPanel() {
		// Built from the sheetNames field, so loadSheets must have run first; the layout repeats
		// the report panel on the ss tab.
		sheetList = new ListBox(sheetNames, 150, 290, true);
		sheetList.addTo(sheetsPanel, 5, 5, new MnemonicLabel("Sheets:",
				'R'), -1, this);
		sheetList.addListSelectionListener(this);

		sheetInfoArea = new TextDisplay("", 330, 290, true);
		sheetInfoArea.setForeground(Color.BLUE);
		sheetInfoArea.addTo(sheetsPanel, 165, 5, new MnemonicLabel(
				"Report Information:", 'I'), -1, this);
	}

	/**
	 * Redraws the detail text of the selected tab. The event is ignored, so other methods call
	 * this with null to force a redraw.
	 */
	public void valueChanged(ListSelectionEvent e) {
		int tabIndex = tabs.getSelectedIndex();
		String text = null;
		selectedSheet = null;
		Object object = null;
		switch (tabIndex) {
		case TAB_ALL:
			// A negative index means nothing is selected, for example when the list is empty.
			if (reportList.getSelectedIndex() < 0) {
				reportInfoArea.setText("");
				break;
			}
			// The list position is mapped through pageIndexes to the table row, so list entry 1
			// with rows {1, 3} describes row 3.
			reportInfoArea.setText(describePageSetup(pageIndexes[reportList
					.getSelectedIndex()]));
			break;
		case TAB_SHEETS:
			// The upper bound guards against a selection past the end of sheetIds.
			if (sheet == null || sheetList.getSelectedIndex() < 0
					|| sheetList.getSelectedIndex() >= sheetIds.length) {
				sheetInfoArea.setText("");
				break;
			}
			// The cell at fixed coordinates 201, 42 of the selected sheet is read as that sheet's
			// page setup index: null means none, and an Integer is a pageSetup row.
			object = sheet
					.getCellValue(sheetIds[sheetList.getSelectedIndex()],
							201, 42);
			if (object == null) {
				text = "此工作表未设置页面设置数据。";
			} else if (object instanceof Integer) {
				// 工作表已设置页面设置
				selectedSheet = (SheetInfo) sheet.getSheet(
						sheetIds[sheetList.getSelectedIndex()]);
				System.out.println("userSheet: " + selectedSheet.getName());
				text = sheetNames[sheetList.getSelectedIndex()]
						+ "的页面设置数据为：" + "\n\n"
						+ describePageSetup(((Integer) object).intValue());
			} else {
				// Any other value type is shown raw so the stored cell content can be checked.
				text = "此工作表页面设置数据索引设置错误，放置索引的单元格数据是：" + object;
			}
			sheetInfoArea.setText(text);
			break;
		default:
			break;
		}
	}

	/**
	 * 描述页面设置信息
	 * 
	 * @param index
	 *            设置页的索引
	 * @return 页面设置信息
	 */
	private String describePageSetup(int index) {
		// Builds the text from a header that explains the two kinds of "unset", the row number,
		// and one INDENT line per property. Every getter returns text, so each line reads either a
		// value or a MESSAGE_TEXT string.
		StringBuffer s = new StringBuffer();
		s.append("\"未设置\"是指系统表中没有取得数据，");
		s.append("\"未设置，使用默认\"是指使用文件中保存的默认指，仅包括纸张索引及纸张大小，而不包括系统默认值");
		s.append("\n\n").append("行号: ").append(index).append("\n");
		s.append(INDENT).append("页面设置类型: ").append(getSetupType(index))
				.append("\n");
		s.append(INDENT).append("样式名称: ").append(getStyleName(index))
				.append("\n");
		s.append(INDENT).append("应用类型: ").append(getAppType(index))
				.append("\n");
		s.append(INDENT).append("纸张类型索引: ").append(getSheetTypeIndex(index))
				.append("\n");
		s.append(INDENT).append("纸张宽度: ").append(getPaperWidth(index))
				.append("\n");
		s.append(INDENT).append("纸张高度: ").append(getPaperHeight(index))
				.append("\n");
		s.append(INDENT).append("打印区域：").append(getPrintArea()).append("\n");
		s.append(INDENT).append("顶端标题行：").append(getTitleRows()).append("\n");
		s.append(INDENT).append("左端标题列：").append(getTitleColumns())
				.append("\n");
		s.append(INDENT).append("幻灯片大小索引: ").append(getSlideSizeIndex(index))
				.append("\n");
		s.append(INDENT).append("上边距: ").append(getTopMargin(index)).append(
				"\n");
		s.append(INDENT).append("下边距: ").append(getBottomMargin(index)).append(
				"\n");
		s.append(INDENT).append("左边距: ").append(getLeftMargin(index)).append(
				"\n");
		s.append(INDENT).append("右边距: ").append(getRightMargin(index)).append(
				"\n");
		s.append(INDENT).append("装订线边距: ").append(getGutterMargin(index))
				.append("\n");
		s.append(INDENT).append("页眉距边距: ").append(getHeaderMargin(index))
				.append("\n");
		s.append(INDENT).append("页脚距边距: ").append(getFooterMargin(index))
				.append("\n");
		s.append(INDENT).append("按纸型缩放纸型索引: ").append(
				getFitPaperIndex(index)).append("\n");
		s.append(INDENT).append("按纸型缩放所指定纸型宽度: ").append(
				getFitPaperWidth(index)).append("\n");
		s.append(INDENT).append("按纸型缩放所指定纸型高度: ").append(
				getFitPaperHeight(index)).append("\n");
		s.append(INDENT).append("缩放比例: ").append(getZoomRatio(index)).append(
				"\n");
		s.append(INDENT).append("调整为N页宽: ").append(getFitPagesWide(index))
				.append("\n");
		s.append(INDENT).append("调整为N页高: ").append(getFitPagesTall(index))
				.append("\n");
		s.append(INDENT).append("水平对齐: ").append(getHorizontalAlign(index))
				.append("\n");
		s.append(INDENT).append("垂直对齐: ").append(getVerticalAlign(index))
				.append("\n");
		s.append(INDENT).append("打印注释选项: ").append(getPrintComments(index))
				.append("\n");
		s.append(INDENT).append("打印错误单元格选项: ")
				.append(getPrintErrorCells(index)).append("\n");
		s.append(INDENT).append("页面方向：").append(getPageOrientation(index))
				.append("\n");
		s.append(INDENT).append("装订线位置：").append(getGutterPosition(index))
				.append("\n");
		s.append(INDENT).append("幻灯片方向：").append(getSlideOrientation(index))
				.append("\n");
		s.append(INDENT).append("缩放类型：").append(getScaleType(index)).append(
				"\n");
		s.append(INDENT).append("打印顺序：").append(getPrintOrder(index)).append(
				"\n");
		s.append(INDENT).append("对称页边距：").append(getCenterOnPage()).append(
				"\n");
		s.append(INDENT).append("打印隐藏幻灯片：").append(getPrintHiddenSlides())
				.append("\n");
		s.append(INDENT).append("打印幻灯片外框：").append(getPrintSlideFrame())
				.append("\n");
		s.append(INDENT).append("根据纸张大小调整：").append(getAutoAdjustBySheet())
				.append("\n");
		s.append(INDENT).append("打印网格线：").append(getGridlineOption(index))
				.append("\n");
		s.append(INDENT).append("打印行头列头：").append(getHeadingOption(index))
				.append("\n");
		s.append(INDENT).append("更新数据：").append(getUpdateData()).append("\n");
		s.append(INDENT).append("逆页序打印：").append(getReversePageOrder())
				.append("\n");
		s.append(INDENT).append("打印隐藏文本：").append(getPrintHiddenText())
				.append("\n");
		s.append(INDENT).append("打印背景：").append(getPrintBackground()).append(
				"\n");
		s.append(INDENT).append("页眉页脚首页不同：").append(getDifferentFirstPage())
				.append("\n");
		s.append(INDENT).append("页眉页脚奇偶页不同：").append(
				getDifferentOddEvenPage()).append("\n");
		return s.toString();
	}
	/*-----------------------*
	*       Getter区域
	*-----------------------*/
	/**
	 * 取得页面设置类型
	 */
	private String getSetupType(int index) {
		// Maps the Byte 0, 1, 2 to the labels 默认, 样式, 应用; any other value, wrong type or null
		// gives MESSAGE_TEXT_3. getStyleName and getAppType compare against these exact labels, so
		// the strings must stay in step.
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.SETUP_TYPE);
		if (obj instanceof Byte) {
			switch (((Byte) obj).intValue()) {
			case 0:
				return "默认";
			case 1:
				return "样式";
			case 2:
				return "应用";
			default:
				return MESSAGE_TEXT_3;
			}
		}
		return MESSAGE_TEXT_3;
	}

	// 样式名称
	private String getStyleName(int index) {
		Object obj = pageSetup
				.getAttribute(index, PrintAttributes.STYLE_NAME);
		// A style name is expected only for type 样式, where a String is shown as is. For any other
		// type, a null name is correct and any value is flagged with MESSAGE_TEXT_4.
		if ("样式".equals(getSetupType(index))) {
			return (obj instanceof String) ? (String) obj : obj
					+ MESSAGE_TEXT_4;
		}
		return (obj == null) ? MESSAGE_TEXT_1 : obj + MESSAGE_TEXT_4;
	}

	// 应用类型
	private String getAppType(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.APP_TYPE);
		// App type is read only for type 应用. Example: setup type Byte 2 and app type Byte 0 give
		// 电子表格, which the four spreadsheet-only getters below require.
		if ("应用".equals(getSetupType(index))) {
			if (obj instanceof Byte) {
				switch (((Byte) obj).intValue()) {
				case 0:
					return "电子表格";
				case 1:
					return "文字处理";
				case 2:
					return "简报制作";
				case 3:
					return "宏编辑器";
				default:
					return obj + MESSAGE_TEXT_4;
				}
			}
			return (obj == null) ? MESSAGE_TEXT_1 : obj
					+ MESSAGE_TEXT_4;
		}
		return (obj == null) ? MESSAGE_TEXT_1 : obj + MESSAGE_TEXT_4;
	}

	// 纸张类型索引
	private String getSheetTypeIndex(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.PAPER_INDEX);
		// Paper index, width and height use MESSAGE_TEXT_2 when null, since the header says they
		// can fall back to file defaults.
		if (obj instanceof Integer)
			return ((Integer) obj).toString();
		return (obj == null) ? MESSAGE_TEXT_2 : obj + MESSAGE_TEXT_4;
	}

	// 纸张宽度
	private String getPaperWidth(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.PAPER_WIDTH);
		// Example: a Double of 595.0 is shown as "595.0磅"; a value of another type is shown
		// followed by MESSAGE_TEXT_4.
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_2 : obj + MESSAGE_TEXT_4;
	}

	// 纸张高度
	private String getPaperHeight(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.PAPER_HEIGHT);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_2 : obj + MESSAGE_TEXT_4;
	}

	// 打印区域
	private String getPrintArea() {
		// Print area and title rows and columns can be shown only on the ss tab, after
		// valueChanged has set selectedSheet; an empty string is treated as unset.
		if (sheet == null || selectedSheet == null) {
			return MESSAGE_TEXT_5;
		}
		String area = SheetPrintUtil.getPrintArea(sheet,
				selectedSheet);
		if (area == null || area.length() == 0) {
			return MESSAGE_TEXT_5;
		} else {
			return area;
		}
	}

	// 顶端标题行
	private String getTitleRows() {
		if (sheet == null || selectedSheet == null) {
			return MESSAGE_TEXT_5;
		}
		String titleRows = SheetPrintUtil.getTitleRows(
				sheet, selectedSheet);
		return titleRows == null || titleRows.length() == 0 ? MESSAGE_TEXT_5
				: titleRows;
	}

	// 左端标题列
	private String getTitleColumns() {
		if (sheet == null || selectedSheet == null) {
			return MESSAGE_TEXT_5;
		}
		String titleColumns = SheetPrintUtil.getTitleColumns(
				sheet, selectedSheet);
		return (titleColumns == null || titleColumns.length() == 0) ? MESSAGE_TEXT_5
				: titleColumns;
	}

	// 幻灯片大小索引
	private String getSlideSizeIndex(int index) {
		// Slide size and the margins below report null as MESSAGE_TEXT_5, not MESSAGE_TEXT_2.
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.SLIDE_SIZE_INDEX);
		if (obj instanceof Integer)
			return ((Integer) obj).toString();
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 上边距
	private String getTopMargin(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.TOP_MARGIN);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 下边距
	private String getBottomMargin(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.BOTTOM_MARGIN);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 左边距
	private String getLeftMargin(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.LEFT_MARGIN);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 右边距
	private String getRightMargin(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.RIGHT_MARGIN);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 页眉边距
	private String getHeaderMargin(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.HEADER_MARGIN);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 页脚边距
	private String getFooterMargin(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.FOOTER_MARGIN);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 装订线边距
	private String getGutterMargin(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.GUTTER_MARGIN);
		if (obj instanceof Double)
			return ((Double) obj).toString() + "磅";
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 按纸型缩放纸型索引
	private String getFitPaperIndex(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.FIT_PAPER_INDEX);
		// For the three fit-paper getters no value type is accepted: null reads as correct, and
		// anything stored is flagged with MESSAGE_TEXT_4.
		return (obj == null) ? MESSAGE_TEXT_1 : obj + MESSAGE_TEXT_4;
	}

	// 按纸型缩放所指定纸型宽度
	private String getFitPaperWidth(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.FIT_PAPER_WIDTH);
		return (obj == null) ? MESSAGE_TEXT_1 : obj + MESSAGE_TEXT_4;
	}

	// 按纸型缩放所指定纸型高度
	private String getFitPaperHeight(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.FIT_PAPER_HEIGHT);
		return (obj == null) ? MESSAGE_TEXT_1 : obj + MESSAGE_TEXT_4;
	}

	// 缩放比例
	private String getZoomRatio(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.ZOOM);
		// Zoom is expected as an Integer and, like the paper fields, reports null with
		// MESSAGE_TEXT_2.
		if (obj instanceof Integer)
			return ((Integer) obj).toString();
		return (obj == null) ? MESSAGE_TEXT_2 : obj + MESSAGE_TEXT_4;
	}

	// 调整为N页宽
	private String getFitPagesWide(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.FIT_PAGES_WIDE);
		if (obj instanceof Integer)
			return ((Integer) obj).toString();
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 调整为N页高
	private String getFitPagesTall(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.FIT_PAGES_TALL);
		if (obj instanceof Integer)
			return ((Integer) obj).toString();
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 水平对齐
	private String getHorizontalAlign(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.HORIZONTAL_ALIGN);
		// Decoded only when getAppType returns 电子表格 and the value is a Byte; otherwise even a Byte
		// is flagged with MESSAGE_TEXT_4, and only null reads as unset.
		if ("电子表格".equals(getAppType(index)) && (obj instanceof Byte)) {
			switch (((Byte) obj).intValue()) {
			case 0:
				return "左对齐";
			case 1:
				return "居中对齐";
			case 2:
				return "右对齐";
			default:
				return obj + MESSAGE_TEXT_4;
			}
		}
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 垂直对齐
	private String getVerticalAlign(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.VERTICAL_ALIGN);
		if ("电子表格".equals(getAppType(index)) && (obj instanceof Byte)) {
			switch (((Byte) obj).intValue()) {
			case 0:
				return "上对齐";
			case 1:
				return "居中对齐";
			case 2:
				return "下对齐";
			default:
				return obj + MESSAGE_TEXT_4;
			}
		}
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 打印注释选项
	private String getPrintComments(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.PRINT_COMMENTS);
		if ("电子表格".equals(getAppType(index)) && (obj instanceof Byte)) {
			switch (((Byte) obj).intValue()) {
			case 0:
				return "(无)";
			case 1:
				return "工作表末尾";
			case 2:
				return "同工作表显示";
			default:
				return obj + MESSAGE_TEXT_4;
			}
		}
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 打印错误单元格选项
	private String getPrintErrorCells(int index) {
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.PRINT_ERRORS);
		// Bytes 0 to 3 map to the four error display choices; a larger Byte is flagged with
		// MESSAGE_TEXT_4.
		if ("电子表格".equals(getAppType(index)) && (obj instanceof Byte)) {
			switch (((Byte) obj).intValue()) {
			case 0:
				return "显示值";
			case 1:
				return "<空白>";
			case 2:
				return "--";
			case 3:
				return "*N/A";
			default:
				return obj + MESSAGE_TEXT_4;
			}
		}
		return (obj == null) ? MESSAGE_TEXT_5 : obj + MESSAGE_TEXT_4;
	}

	// 页面方向：
	private String getPageOrientation(int index) {
		// The flag-based getters map getFlagState results 0 and 1 to two labels, 2 (no flags
		// stored) to MESSAGE_TEXT_5, and 3 (flags of the wrong type) to MESSAGE_TEXT_4.
		int state = getFlagState(index, FLAG_ORIENTATION);
		switch (state) {
		case 0:
			return "纵向";
		case 1:
			return "横向";
		case 2:
			return MESSAGE_TEXT_5;
		default:
			return MESSAGE_TEXT_4;
		}
	}

	private String getSlideOrientation(int index) {
		int state = getFlagState(index, FLAG_SLIDE_ORIENTATION);
		switch (state) {
		case 0:
			return "纵向";
		case 1:
			return "横向";
		case 2:
			return MESSAGE_TEXT_5;
		default:
			return MESSAGE_TEXT_4;
		}
	}

	private String getScaleType(int index) {
		int state = getFlagState(index, FLAG_SCALE_TYPE);
		switch (state) {
		case 0:
			return "按比例缩放";
		case 1:
			return "按纸张宽高调整缩放";
		case 2:
			return MESSAGE_TEXT_5;
		default:
			return MESSAGE_TEXT_4;
		}
	}

	private String getPrintOrder(int index) {
		int state = getFlagState(index, FLAG_PRINT_ORDER);
		switch (state) {
		case 0:
			return "先列后行";
		case 1:
			return "先行后列";
		case 2:
			return MESSAGE_TEXT_5;
		default:
			return MESSAGE_TEXT_4;
		}
	}

	/**
	 * This getter and the other fixed getters read no data and return MESSAGE_TEXT_6 for every
	 * row.
	 */
	private String getCenterOnPage() {
		return MESSAGE_TEXT_6;
	}

	private String getGutterPosition(int index) {
		int state = getFlagState(index, FLAG_GUTTER_POSITION);
		switch (state) {
		case 0:
			return "左";
		case 1:
			return "上";
		case 2:
			return MESSAGE_TEXT_5;
		default:
			return MESSAGE_TEXT_4;
		}
	}

	private String getPrintHiddenSlides() {
		return MESSAGE_TEXT_6;
	}

	private String getPrintSlideFrame() {
		return MESSAGE_TEXT_6;

	}

	private String getAutoAdjustBySheet() {
		return MESSAGE_TEXT_6;
	}

	/**
	 * Example: flags 0x0201 with FLAG_GRIDLINES 0x0200 give state 1, 打印网格线, while FLAG_HEADINGS
	 * 0x0400 on the same flags gives state 0.
	 */
	private String getGridlineOption(int index) {
		int state = getFlagState(index, FLAG_GRIDLINES);
		switch (state) {
		case 0:
			return "不打印网格线";
		case 1:
			return "打印网格线";
		case 2:
			return MESSAGE_TEXT_5;
		default:
			return MESSAGE_TEXT_4;
		}
	}

	private String getHeadingOption(int index) {
		int state = getFlagState(index, FLAG_HEADINGS);
		switch (state) {
		case 0:
			return "不打印行头列头";
		case 1:
			return "打印行头列头";
		case 2:
			return MESSAGE_TEXT_5;
		default:
			return MESSAGE_TEXT_4;
		}
	}

	private String getUpdateData() {
		return MESSAGE_TEXT_6;
	}

	private String getReversePageOrder() {
		return MESSAGE_TEXT_6;
	}

	private String getPrintHiddenText() {
		return MESSAGE_TEXT_6;
	}

	private String getPrintBackground() {
		return MESSAGE_TEXT_6;
	}

	private String getDifferentFirstPage() {
		return MESSAGE_TEXT_6;
	}

	private String getDifferentOddEvenPage() {
		return MESSAGE_TEXT_6;
	}

	/**
	 * 获取掩码段的状态<br>
	 * 0 : = false; 1 : = true; 2 : = 未设置; 3：错误
	 * 
	 * @param index
	 *            页面设置索引
	 * @param mask
	 *            掩码
	 * @return 掩码段的状态
	 */

	public int getFlagState(int index, int mask) {
		// Every flag getter reads the same FLAGS attribute and tests a different bit. The result
		// is 0 or 1 for an Integer, whether or not any masked bit is set, 2 for null and 3 for any
		// other type.
		Object obj = pageSetup.getAttribute(index,
				PrintAttributes.FLAGS);
		if (obj instanceof Integer) {
			return ((((Integer) obj).intValue() & mask) == 0) ? 0 : 1;
		} else if (obj == null) {
			return 2;
		} else {
			return 3;
		}
	}

	/**
	 * Runs on each tab switch. The All tab builds its panel once and then refreshes; the ss tab
	 * reloads the sheets first so buildSheetPanel starts from filled arrays.
	 */
	public void stateChanged(ChangeEvent e) {
		switch (tabs.getSelectedIndex()) {
		case TAB_ALL:
			if (reportList == null)
				buildReportPanel();
			refreshTabContent();
			break;
		case TAB_SHEETS:
			// loadSheets runs on every visit, so the sheet list follows the workbook currently
			// selected in the combo.
			loadSheets();
			if (sheetList == null)
				buildSheetPanel();
			break;
		default:
		}
	}
}
