package app.wp.view;

import app.ui.window.ManagedWindow;

import emo.file.print.PrintAttributes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.Utilities;
import javax.swing.text.View;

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
	/** The drawing grid shows: a line at each line pitch of the section. */
	public boolean drawingGrid;

	public DocumentView(Document2 document) {
		super(document);
		document.view = this;
	}

	/** Lays out and draws the text anew, after its styles or its section's page setup changed: its margins and line pitch. */
	public void refresh() {
		Document2 d = (Document2) getDocument();
		setBorder(BorderFactory.createEmptyBorder(points(d, PrintAttributes.TOP_MARGIN), points(d, PrintAttributes.LEFT_MARGIN),
				points(d, PrintAttributes.BOTTOM_MARGIN), points(d, PrintAttributes.RIGHT_MARGIN)));
		Object pitch = d.getSectionValue(522);
		if (pitch instanceof Number) { // on a grid (key 276 not 0) its lines keep the line pitch
			SimpleAttributeSet lines = new SimpleAttributeSet();
			int height = getFontMetrics(d.getFont(d.getStyle(StyleContext.DEFAULT_STYLE))).getHeight();
			StyleConstants.setLineSpacing(lines, Integer.valueOf(0).equals(d.getSectionValue(276)) ? 0
					: ((Number) pitch).floatValue() / height - 1);
			d.setParagraphAttributes(0, d.getLength(), lines, false);
		}
		getUI().getRootView(this).preferenceChanged(null, true, true);
		layout = null;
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

	private static int points(Document2 d, int column) {
		Object v = d.getSectionValue(column);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	/** The text, then the section's line numbers (key 292 on) left of its lines and the drawing grid. */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		Document2 d = (Document2) getDocument();
		Insets in = getInsets();
		g.setColor(Color.GRAY);
		if (Integer.valueOf(2).equals(d.getSectionValue(292))) {
			View root = getUI().getRootView(this).getView(0);
			int n = 0;
			for (int p = 0; p < root.getViewCount(); p++) {
				for (int offset = root.getView(p).getStartOffset(); offset < root.getView(p).getEndOffset(); n++) {
					try {
						Rectangle r = modelToView2D(offset).getBounds();
						g.drawString(String.valueOf(n + 1), Math.max(2, in.left - 30), r.y + r.height - 3);
						offset = Utilities.getRowEnd(this, offset) + 1;
					} catch (BadLocationException ex) {
						break;
					}
				}
			}
		}
		Object pitch = d.getSectionValue(522);
		if (drawingGrid && pitch instanceof Number && ((Number) pitch).doubleValue() > 0) {
			for (double y = in.top; y < getHeight() - in.bottom; y += ((Number) pitch).doubleValue()) {
				g.drawLine(in.left, (int) y, getWidth() - in.right, (int) y);
			}
		}
	}
}
