package app.sheet;

import app.core.model.Worksheet2;

/** What a cell holds besides its value. */
public class CellInspector {

	/** Whether the cell carries a comment. */
	public static boolean isSpecialCell(Worksheet2 sheet, int col, int row) {
		return sheet.getSheetInfo().getCellAnnotation(row, col) != null;
	}
}
