package emo.doors;

import java.util.Arrays;

/** The cells of a table of attributes, growing as cells are set. */
public class CellStore extends AttributeRef {

	private Object[][] dataCell = new Object[0][];

	public CellStore(int sheetNo) {
		super(sheetNo);
	}

	public Object getCellObject(int row, int col) {
		Object[] r = getRow(row);
		return r != null && col >= 0 && col < r.length ? r[col] : null;
	}

	public void setCellObject(int row, int col, Object value) {
		if (row >= dataCell.length) {
			dataCell = Arrays.copyOf(dataCell, row + 1);
		}
		Object[] r = dataCell[row];
		if (r == null || col >= r.length) {
			dataCell[row] = r = r == null ? new Object[col + 1] : Arrays.copyOf(r, col + 1);
		}
		r[col] = value;
	}

	public int getRowCount() {
		return dataCell.length;
	}

	public Object[] getRow(int row) {
		return row >= 0 && row < dataCell.length ? dataCell[row] : null;
	}

	public Object[][] getRows() {
		return dataCell;
	}

	public void setRows(Object[][] rows) {
		dataCell = rows;
	}

	public void removeRow(int row, int end) {
		for (int r = row; r < Math.min(end, dataCell.length); r++) {
			dataCell[r] = r + 1 < Math.min(end, dataCell.length) ? dataCell[r + 1] : null;
		}
	}
}
