package app.sheet.clip;

import emo.doors.AttributeUtil;
import emo.system.link.ClipItem;

import java.util.Arrays;

/** Clip items of a sheet's ranges: each with the assistant of its range and the range among its roots. */
public class ClipHelper {

	/** The kind of root that holds a range of cells. */
	public static final int CELL_RANGE = 983040;

	public static ClipItem createItem(AttributeUtil document, String name, int sheetIndex, int startCol, int startRow,
			int cols, int rows, boolean cacheCells) {
		ClipItem item = new ClipItem(document);
		int endCol = startCol + cols - 1, endRow = startRow + rows - 1;
		item.setAssistant(new CellClipAssistant(document.getSheetTable(), document.getWorksheet(sheetIndex), startCol,
				startRow, endCol, endRow, cacheCells));
		fillItem(document, name, sheetIndex, item, startCol, startRow, endCol, endRow, cacheCells);
		return item;
	}

	/** Adds the range to the item's roots: {number, kind, sheet, start column, start row, end column, end row}. */
	public static void fillItem(AttributeUtil document, String name, int sheetIndex, ClipItem item, int startCol,
			int startRow, int endCol, int endRow, boolean cacheCells) {
		int[][] roots = item.getRoots()[0];
		roots = Arrays.copyOf(roots, roots.length + 1);
		roots[roots.length - 1] = new int[] { roots.length - 1, CELL_RANGE, sheetIndex, startCol, startRow, endCol, endRow };
		item.setRoots(new int[][][] { roots });
	}
}
