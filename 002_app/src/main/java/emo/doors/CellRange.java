package emo.doors;

/** A rectangle of cells of a sheet: its first and last row and column, both included. */
public class CellRange {

	private int startRow, startColumn, endRow, endColumn;

	public CellRange(int startRow, int startColumn, int endRow, int endColumn) {
		this.startRow = Math.min(startRow, endRow);
		this.startColumn = Math.min(startColumn, endColumn);
		this.endRow = Math.max(startRow, endRow);
		this.endColumn = Math.max(startColumn, endColumn);
	}

	public int getStartRow() {
		return startRow;
	}

	public int getStartColumn() {
		return startColumn;
	}

	public int getEndRow() {
		return endRow;
	}

	public int getEndColumn() {
		return endColumn;
	}

	public int getRowCount() {
		return endRow - startRow + 1;
	}

	public int getColumnCount() {
		return endColumn - startColumn + 1;
	}

	public boolean contains(int row, int column) {
		return row >= startRow && row <= endRow && column >= startColumn && column <= endColumn;
	}
}
