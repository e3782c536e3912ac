package office.wp.control;

import office.common.style.attr.TextAttributes;
import office.document.model.Document2;
import office.wp.model.WordModel;

/** What the verify tools read of a word processing document being edited. */
public interface WordEditor {

	WordModel getModel();

	TextAttributes getInputAttributes();

	long getCaretOffset();

	/** What keeps the document's rulers. */
	Document2 getRulerManager();
}
