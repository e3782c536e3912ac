package emo.doors;

import java.io.Serializable;

/**
 * One numbered table of a document's attributes, by row and column: a sheet's cells, the library's
 * categories, the page-setup table (rows of PrintAttributes keys). A CellStore holds the cells.
 */
public abstract class AttributeRef implements Serializable {

	private final int sheetNo;
	/** The sheet that shows these cells, if any: the rows written go in through it, as typed ones do. */
	public transient emo.ss1.SheetInfo sheet;

	protected AttributeRef(int sheetNo) {
		this.sheetNo = sheetNo;
	}

	/** Its number in the document. */
	public int getSheetNo() {
		return sheetNo;
	}

	public abstract int getRowCount();

	/** The row's cells; null for a row that holds none. */
	public abstract Object[] getRow(int row);

	/** All the rows, as the instant save writes them. */
	public abstract Object[][] getRows();

	public abstract void setRows(Object[][] rows);

	public abstract Object getCellObject(int row, int col);

	/** Sets the cell, growing the table as needed. */
	public abstract void setCellObject(int row, int col, Object value);

	/** Takes the row out; the rows below it up to end move up one. */
	public abstract void removeRow(int row, int end);

	public Object getAttribute(int row, int col) {
		return getCellObject(row, col);
	}

	public void setAttribute(int row, int col, Object value) {
		setCellObject(row, col, value);
	}

	/** 0 for a row that holds nothing, else 1. */
	public int getRowState(int row) {
		Object[] r = getRow(row);
		if (r != null) {
			for (Object o : r) {
				if (o != null) {
					return 1;
				}
			}
		}
		return 0;
	}

	/**
	 * Writes the values in the first row that holds none (rows far below, such as a sheet's setup
	 * row, aside); returns its index.
	 */
	public int appendRowObject(Object[] values) {
		int row = 0;
		while (getRowState(row) != 0) {
			row++;
		}
		setRowObject(row, values);
		return row;
	}

	public void setRowObject(int row, Object[] values) {
		for (int col = 0; col < values.length; col++) {
			if (sheet != null) {
				sheet.setCellValue(row, col, values[col]);
			} else {
				setCellObject(row, col, values[col]);
			}
		}
	}

	/** The row's cells; none for a row that holds none. */
	public Object[] getRowObject(int row) {
		Object[] r = getRow(row);
		return r == null ? new Object[0] : r.clone();
	}
}
