package app.core.model;

import core.data.sheet.SheetTable;

import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;
import emo.doors.CellStore;
import emo.ss1.Cell;
import emo.ss1.SheetInfo;
import emo.ss1.iter.CellIterator;

/**
 * A sheet as the cell clipboard reads it: a cell by its column, then its row (the sheet, SheetInfo,
 * takes the row first); the extents past the last column and row in use.
 */
public class Worksheet2 {

	private final SheetInfo sheet;

	public Worksheet2(SheetInfo sheet) {
		this.sheet = sheet;
	}

	public SheetInfo getSheetInfo() {
		return sheet;
	}

	public SheetTable getSheetTable() {
		return sheet.getBook();
	}

	public AttributeUtil getDataBinder() {
		return sheet.getBook().getDataBinder();
	}

	/** Its place among the workbook's sheets. */
	public int getSheetIndex() {
		return sheet.getBook().getSheets().indexOf(sheet);
	}

	public Cell getCell(int col, int row) {
		return sheet.getCell(row, col);
	}

	public Object getCellObject(int col, int row) {
		return getCell(col, row);
	}

	public Object getCellValue(int col, int row) {
		return sheet.getCellValue(row, col);
	}

	public void setCellValue(int col, int row, Object value) {
		sheet.setCellValue(row, col, value);
	}

	/** The cell's style index; -1 for none. */
	public int getCellAttr(int col, int row) {
		return sheet.getCellStyleIndex(row, col);
	}

	public int getColAttr(int col) {
		return sheet.getColumnStyle(col) == null ? -1 : sheet.getColumnStyle(col).index;
	}

	public int getRowAttr(int row) {
		return sheet.getRowStyleIndex(row);
	}

	/** The sheet has no default style of its own: -1. */
	public int getDefaultAttr() {
		return -1;
	}

	public int getColWidth(int col) {
		return sheet.getColumnWidth(col);
	}

	public int getRowHeight(int row) {
		return sheet.getRowHeight(row);
	}

	public boolean isColHidden(int col) {
		return sheet.isColumnHidden(col);
	}

	public boolean isRowHidden(int row) {
		return sheet.getRowHeight(row) == 0;
	}

	/** One past the last column and row in use. */
	public int getMaxCol() {
		return sheet.getMaxColumn() + 1;
	}

	public int getMaxRow() {
		return sheet.getMaxRow() + 1;
	}

	/** One past the last column (row) in use among those from first to last. */
	public int getEndCol(int first, int last) {
		return Math.max(first, Math.min(last + 1, getMaxCol()));
	}

	public int getEndRow(int first, int last) {
		return Math.max(first, Math.min(last + 1, getMaxRow()));
	}

	/** The first column and row the used area starts at. */
	public int[] getUsedStart() {
		return new int[] { 0, 0 };
	}

	/** A cell holds a value, never an embedded object. */
	public boolean hasEmbeddedObjects() {
		return false;
	}

	/** Numbers show in the sheet's own format, not the thousands-separated one. */
	public boolean isQ1000Format() {
		return false;
	}

	public CellStore getCellStore() {
		return (CellStore) sheet.getCells();
	}

	public AttributeRef getCellTable() {
		return sheet.getCells();
	}

	/** The cells that hold something in the range, by column then row. */
	public CellIterator cellIterator(int startCol, int startRow, int endCol, int endRow) {
		return new CellIterator(this, startCol, startRow, endCol, endRow);
	}
}
