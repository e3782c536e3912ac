package app.wp.view;

import app.ui.window.ManagedWindow;

import java.awt.Dimension;

import javax.swing.JTextPane;

import office.document.model.Document2;
import office.document.view.ReportUtil;
import office.text.view.RootView;
import office.wp.model.WordModel;

/**
 * The word processing window's view: a page of the document's text, laid out by the styled text
 * views, where the user types and formats.
 */
public class DocumentView extends JTextPane implements ManagedWindow, ReportUtil {

	private RootView layout;
	private WordModel laidOut;
	private Dimension laidOutSize;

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

	/** The layout of the text as it stands and shows. */
	public RootView getRootView() {
		WordModel model = ((Document2) getDocument()).getModel();
		if (layout == null || laidOut != model || !getSize().equals(laidOutSize)) {
			layout = new RootView(this);
			laidOut = model;
			laidOutSize = getSize();
		}
		return layout;
	}
}
