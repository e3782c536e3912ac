package office.editor.control;

/**
 * The mark on what was cut of a document: a paste moves it from there. A new copy, or clearing the
 * clipboard, takes the mark off, and the paste copies then.
 */
public class CopyMarker {

	/** What is marked (a spreadsheet's cut range); null for nothing. */
	public Object range;

	public void clear() {
		range = null;
	}
}
