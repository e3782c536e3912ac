package application.workbooks;

import application.IApplication;
import application.OfficeBaseImpl;
import application.workbooks.workbook.worksheets.Worksheet;

import emo.doors.AttributeUtil;
import emo.ss1.SheetInfo;

/** A document of the program as macros see it. */
public class Workbook extends OfficeBaseImpl {

	private final AttributeUtil document;

	public Workbook(IApplication application, AttributeUtil document) {
		super(application, application);
		this.document = document;
	}

	public AttributeUtil getDocument() {
		return document;
	}

	/** The sheet of a spreadsheet. */
	public Worksheet getWorksheet(SheetInfo sheet) {
		return new Worksheet(getApplication(), this, sheet);
	}
}
