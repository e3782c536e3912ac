package app.wp.view;

import app.ui.window.ManagedWindow;

import javax.swing.JTextPane;

import office.document.model.Document2;

/**
 * The word processing window's view: a page of the document's text, laid out by the styled text
 * views, where the user types and formats.
 */
public class DocumentView extends JTextPane implements ManagedWindow {

	public DocumentView(Document2 document) {
		super(document);
		document.view = this;
	}

	/** Lays out and draws the text anew, after its styles changed. */
	public void refresh() {
		getUI().getRootView(this).preferenceChanged(null, true, true);
		revalidate();
		repaint();
	}
}
