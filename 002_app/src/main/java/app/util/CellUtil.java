package app.util;

import emo.ss1.Cell;

/** Cells: every cell of a sheet can change, so none is shared as immutable. */
public class CellUtil {

	public static boolean isImmutable(Cell cell) {
		return false;
	}
}
