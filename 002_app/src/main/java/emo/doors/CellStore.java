package emo.doors;

import java.io.Serializable;

/** A table of objects by row and column, growing as cells are set: a sheet's cells or a library's. */
public class CellStore implements Serializable {

	private Object[][] dataCell = new Object[0][];

	public Object getCellObject(int row, int col) {
		Object[] r = getRow(row);
		return r != null && col >= 0 && col < r.length ? r[col] : null;
	}

	public void setCellObject(int row, int col, Object value) {
		if (row >= dataCell.length) {
			dataCell = java.util.Arrays.copyOf(dataCell, row + 1);
		}
		Object[] r = dataCell[row];
		if (r == null || col >= r.length) {
			dataCell[row] = r = r == null ? new Object[col + 1] : java.util.Arrays.copyOf(r, col + 1);
		}
		r[col] = value;
	}

	public int getRowCount() {
		return dataCell.length;
	}

	/** The row's cells; null for a row that holds none. */
	public Object[] getRow(int row) {
		return row >= 0 && row < dataCell.length ? dataCell[row] : null;
	}

	/** All the rows, as the instant save writes them. */
	public Object[][] getRows() {
		return dataCell;
	}

	public void setRows(Object[][] rows) {
		dataCell = rows;
	}

	/** Takes the row out; the rows below it up to end move up one. */
	public void removeRow(int row, int end) {
		for (int r = row; r < Math.min(end, dataCell.length); r++) {
			dataCell[r] = r + 1 < Math.min(end, dataCell.length) ? dataCell[r + 1] : null;
		}
	}
}
