package core.data.sheet;

import core.sheet.model.FontTable;

import emo.doors.AttrConstants;
import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;
import emo.doors.CellStore;
import emo.file.print.PrintAttributes;
import emo.ss1.SheetInfo;

import java.util.Vector;

/** A spreadsheet's sheets: each keeps its cells as a table of the document, numbered from 1. */
public class SheetTable {

	/** The cell of a sheet that holds the row of its page setup in the page-setup table. */
	public static final int SETUP_ROW = 201, SETUP_COLUMN = 42;
	private final AttributeUtil book;
	private final Vector<SheetInfo> sheets = new Vector<>();
	private final FontTable styles;
	/** The workbook's protection, hidden window, and the input message with its error style. */
	public boolean locked, hidden, optional;
	public int errorStyle;
	public String prompt;

	public SheetTable(AttributeUtil book) {
		this.book = book;
		styles = new FontTable(book.getAttributeLibrary());
	}

	/** A new sheet at the end, with the spreadsheets' page setup of the document. */
	public SheetInfo addSheet(String name) {
		int id = sheets.isEmpty() ? 1 : sheets.lastElement().getId() + 1;
		SheetInfo sheet = new SheetInfo(id, name, new CellStore(id), this);
		sheets.add(sheet);
		book.setAttribute(id, sheet.getCells());
		AttributeRef setups = book.getAttributeRef(AttrConstants.PAGE_SETUP);
		for (int r = 1; r < setups.getRowCount(); r++) {
			if (Byte.valueOf((byte) 2).equals(setups.getAttribute(r, PrintAttributes.SETUP_TYPE))
					&& Byte.valueOf((byte) 0).equals(setups.getAttribute(r, PrintAttributes.APP_TYPE))) {
				sheet.getCells().setAttribute(SETUP_ROW, SETUP_COLUMN, r);
			}
		}
		return sheet;
	}

	public Vector<SheetInfo> getSheets() {
		return sheets;
	}

	/** The sheet of the number; null if none. */
	public SheetInfo getSheet(int id) {
		for (SheetInfo s : sheets) {
			if (s.getId() == id) {
				return s;
			}
		}
		return null;
	}

	/** The cells of the sheet of the number. */
	public AttributeRef getAttributeRef(int id) {
		SheetInfo s = getSheet(id);
		return s != null ? s.getCells() : null;
	}

	/** What the sheet's cell holds. */
	public Object getCellValue(int id, int row, int col) {
		AttributeRef cells = getAttributeRef(id);
		return cells != null ? cells.getAttribute(row, col) : null;
	}

	/** The sheets that keep a selection: every one. */
	public Vector<SheetInfo> getSelectionList() {
		return sheets;
	}

	/** The sheets that keep fills: none are made yet. */
	public Vector<SheetInfo> getFillList() {
		return new Vector<>();
	}

	/** The sheets that keep conditional formats: none are made yet. */
	public Vector<SheetInfo> getConditionalFormatList() {
		return new Vector<>();
	}

	/** The cell styles of the workbook. */
	public FontTable getFontTable() {
		return styles;
	}

	/** The sheet its window shows: the first; null for none. */
	public SheetInfo getSheet() {
		return sheets.isEmpty() ? null : sheets.get(0);
	}

	/** The place of the sheet shown among the sheets. */
	public int getIndex() {
		return sheets.indexOf(getSheet());
	}

	/** The rows and columns of the sheet shown. */
	public int getRowSpan() {
		return getSheet() != null ? getSheet().getRowCount() : 0;
	}

	public int getColumnSpan() {
		return SheetInfo.COLUMNS;
	}

	/** The default style's (index 1) alignment and font. */
	public int getAlignment() {
		return styles.getStyle(1).horizontalAlign;
	}

	public int getFontSize() {
		return styles.getStyle(1).fontSize;
	}

	public String getFontName() {
		return styles.getStyle(1).fontName;
	}

	/** The document's name. */
	public String getTitle() {
		return book.getName();
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isOptional() {
		return optional;
	}

	public int getErrorStyle() {
		return errorStyle;
	}

	public String getPrompt() {
		return prompt;
	}

	/** The sheet at the place, as the cell clipboard reads it. */
	public app.core.model.Worksheet2 getWorksheet(int index) {
		return new app.core.model.Worksheet2(sheets.get(index));
	}

	public AttributeUtil getDataBinder() {
		return book;
	}

	/** The attribute library the cells' formats are kept in. */
	public emo.doors.AttributeLibrary getAttrStore() {
		return book.getAttributeLibrary();
	}

	/** Whether the range of the sheet meets merged cells. */
	public boolean hasMergeConflict(app.core.model.Worksheet2 sheet, int startCol, int startRow, int cols, int rows) {
		return emo.ss1.merge.MergeChecker.crossesMerge(sheet, startCol, startRow, startCol + cols - 1, startRow + rows - 1);
	}

	/** What formats values as text: the cell styles. */
	public Object getFormatContext() {
		return styles;
	}

	/** 0: text runs left to right. */
	public int getDirection() {
		return 0;
	}

	/** The kind of text a range holds: 0 values as they are. */
	public int getTextKind(app.core.model.Worksheet2 sheet, int col, int row, int cols, int rows) {
		return 0;
	}
}
