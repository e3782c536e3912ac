package app.sheet.edit;

import app.core.model.Worksheet2;

/**
 * Whether cells may move or change as a whole: a part of an array formula or of a table may not.
 * The sheets hold neither, so every range may.
 */
public class RangeChecker {

	public static boolean canMove(Worksheet2 from, Worksheet2 to, int fromCol, int fromRow, int toCol, int toRow,
			int cols, int rows, boolean insert) {
		return true;
	}

	public static boolean canChange(Worksheet2 sheet, int startCol, int startRow, int endCol, int endRow) {
		return true;
	}
}
