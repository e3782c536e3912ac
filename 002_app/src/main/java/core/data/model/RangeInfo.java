package core.data.model;

import emo.doors.CellRange;

/** A range of the sheet with a data-validity rule: its cells, the cell it was set from, and the rule. */
public class RangeInfo extends CellRange {

	private final int rowIndex, columnIndex;
	private final CellInfo cellInfo;

	public RangeInfo(int startRow, int startColumn, int endRow, int endColumn, int rowIndex, int columnIndex, CellInfo cellInfo) {
		super(startRow, startColumn, endRow, endColumn);
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		this.cellInfo = cellInfo;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public CellInfo getCellInfo() {
		return cellInfo;
	}
}
