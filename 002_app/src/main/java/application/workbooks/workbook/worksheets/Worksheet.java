package application.workbooks.workbook.worksheets;

import application.OfficeBaseImpl;
import application.workbooks.Workbook;
import application.workbooks.workbook.worksheets.worksheet.Range;

import emo.ss1.SheetInfo;

/** A sheet of a spreadsheet as macros see it. */
public class Worksheet extends OfficeBaseImpl {

	private final SheetInfo sheet;

	public Worksheet(application.IApplication application, Workbook book, SheetInfo sheet) {
		super(application, book);
		this.sheet = sheet;
	}

	public SheetInfo getSheet() {
		return sheet;
	}

	public Range getRange(int startRow, int startColumn, int endRow, int endColumn) {
		return new Range(getApplication(), this, startRow, startColumn, endRow, endColumn);
	}
}
