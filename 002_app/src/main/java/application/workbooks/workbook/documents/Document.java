package application.workbooks.workbook.documents;

import application.OfficeBaseImpl;
import application.workbooks.Workbook;

/** The text of a word processing workbook as macros see it. */
public class Document extends OfficeBaseImpl {

	public Document(Workbook book) {
		super(book.getApplication(), book);
	}
}
