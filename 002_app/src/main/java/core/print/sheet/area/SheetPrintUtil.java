package core.print.sheet.area;

import core.data.sheet.SheetTable;
import emo.ss1.SheetInfo;

/** What of a sheet is printed: its print area and the rows and columns printed on every page. */
public class SheetPrintUtil {

	public static String getPrintArea(SheetTable table, SheetInfo sheet) {
		return sheet.printArea;
	}

	public static String getTitleRows(SheetTable table, SheetInfo sheet) {
		return sheet.titleRows;
	}

	public static String getTitleColumns(SheetTable table, SheetInfo sheet) {
		return sheet.titleColumns;
	}
}
