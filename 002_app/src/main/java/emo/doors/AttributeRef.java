package emo.doors;

/**
 * One numbered table of a document's attributes: a sheet's cells, the library's categories, the
 * page-setup table (rows of PrintAttributes keys).
 */
public class AttributeRef extends CellStore {

	private int sheetNo;

	public AttributeRef(int sheetNo) {
		this.sheetNo = sheetNo;
	}

	/** Its number in the document. */
	public int getSheetNo() {
		return sheetNo;
	}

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
}
