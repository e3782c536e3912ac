package core.data.sheet;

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

	public SheetTable(AttributeUtil book) {
		this.book = book;
	}

	/** A new sheet at the end, with the spreadsheets' page setup of the document. */
	public SheetInfo addSheet(String name) {
		int id = sheets.isEmpty() ? 1 : sheets.lastElement().getId() + 1;
		SheetInfo sheet = new SheetInfo(id, name, new CellStore(id));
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
}
