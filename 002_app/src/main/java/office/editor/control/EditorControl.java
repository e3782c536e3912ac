package office.editor.control;

/** What edits a document in its window: it keeps the mark on what was cut or copied of it. */
public interface EditorControl {

	/** The editor of the document. */
	EditorControl getEditor();

	CopyMarker getCopyMarker();
}
