package emo.ss1.merge;

import app.core.model.Worksheet2;

/** Whether a range meets merged cells: a cell of it lies in a merged area. */
public class MergeChecker {

	public static boolean crossesMerge(Worksheet2 sheet, int startCol, int startRow, int endCol, int endRow) {
		for (int c = startCol; c <= endCol; c++) {
			for (int r = startRow; r <= endRow; r++) {
				if (sheet.getSheetInfo().getMergeIndex(r, c) != -1) {
					return true;
				}
			}
		}
		return false;
	}

	/** The same, for a paste of the kind (4: values and formats). */
	public static boolean crossesMergeWith(Worksheet2 sheet, int startCol, int startRow, int endCol, int endRow, int kind,
			boolean transpose, boolean skipBlanks) {
		return crossesMerge(sheet, startCol, startRow, endCol, endRow);
	}
}
