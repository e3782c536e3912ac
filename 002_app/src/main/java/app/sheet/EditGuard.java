package app.sheet;

import emo.doors.AttributeUtil;

/**
 * Whether a range of a workbook's sheet may change: a protected sheet (SheetInfo.locked) takes no
 * edit or paste, a protected workbook (SheetTable.locked) none either. The checks between begin and
 * end read the sheets as they stand.
 */
public class EditGuard {

	public static void begin() {
	}

	public static void end(boolean passed) {
	}

	/** The sheet of the index isn't protected. */
	public static boolean canEdit(AttributeUtil document, String name, int index, int startCol, int startRow,
			int endCol, int endRow, boolean reference) {
		return !document.getSheetTable().getSheets().get(index).locked;
	}

	public static boolean canPaste(AttributeUtil document, String name, int index, int startCol, int startRow,
			int endCol, int endRow) {
		return canEdit(document, name, index, startCol, startRow, endCol, endRow, false);
	}

	/** The workbook isn't protected. */
	public static boolean isUnlocked(AttributeUtil document, String name, int index, int startCol, int startRow,
			int endCol, int endRow) {
		return !document.getSheetTable().locked;
	}
}
