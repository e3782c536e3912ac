package application.workbooks.workbook.worksheets.worksheet;

import application.IApplication;
import application.OfficeBaseImpl;

import emo.doors.CellRange;

/** Cells of a sheet, from one corner to the other (rows and columns from 0). */
public class Range extends OfficeBaseImpl {

	private final CellRange cells;

	public Range(IApplication application, Object sheet, int startRow, int startColumn, int endRow, int endColumn) {
		super(application, sheet);
		cells = new CellRange(startRow, startColumn, endRow, endColumn);
	}

	/** As a user writes it: "B3", or "A1:C4". */
	public String getAddress() {
		return app.calc.ReferenceUtil.toReference(cells.getStartRow(), cells.getStartColumn(), cells.getEndRow(), cells.getEndColumn());
	}
}
