package app.sheet.clip;

import app.core.model.Worksheet2;

import core.data.sheet.SheetTable;

import emo.ss1.SheetInfo;

/** The cell clipboard's checks on a sheet and the text of a value. */
public class CellHelper {

	/** The rows a sheet can have. */
	public static final int MAX_ROWS = 1048576;

	/** Whether the range runs off the sheet (its columns, its rows). */
	public static boolean isBlocked(Worksheet2 sheet, int startCol, int startRow, int cols, int rows) {
		return startCol < 0 || startRow < 0 || startCol + cols > SheetInfo.COLUMNS || startRow + rows > MAX_ROWS;
	}

	public static boolean isPasteBlocked(Worksheet2 sheet, int startCol, int startRow, int cols, int rows) {
		return isBlocked(sheet, startCol, startRow, cols, rows);
	}

	/** The value's text as its cell shows it. */
	public static StringBuffer formatValue(Object value, boolean q1000, int col, int row, Worksheet2 sheet,
			SheetTable book, boolean rotated, boolean asText) {
		return new StringBuffer(SheetInfo.toText(value));
	}
}
