package office.text.control;

import office.document.model.Document2;

/** The control that edits a word processing document (AppContext.getActiveControl). */
public interface AlControl {

	Document2 getDocument();
}
