package office.document.model;

import app.model.layout.column.ColumnHandler;
import app.render.shape.Shape;
import app.wp.core.DocumentFactory;
import app.wp.view.DocumentView;

import core.services.source.DocumentSource;

import emo.doors.AttrConstants;
import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;
import emo.file.print.PrintAttributes;
import emo.system.AppContext;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

import office.common.style.attr.TextAttributes;
import office.draw.shape.ShapeObject;
import office.text.control.AlControl;
import office.text.core.RulerSettings;
import office.text.ruler.RulerBox;
import office.text.ruler.RulerStyle;
import office.wp.control.WordEditor;
import office.wp.layout.ruler.RulerMetrics;
import office.wp.model.WordModel;

/**
 * A word processing document: its paragraphs of runs with their character and paragraph
 * attributes and its styles (a styled text), read from the program's document. Its window's view
 * (DocumentView) edits it and lays it out; as the editor it answers the caret, the input
 * attributes and the ruler of the caret's paragraph.
 */
public class Document2 extends DefaultStyledDocument implements WordEditor, DocumentSource, AlControl, ColumnHandler,
		office.editor.control.EditorControl {

	/** The program's document this text was read from. */
	public final AttributeUtil source;
	/** The view that shows and edits it; null for a document no window shows. */
	public DocumentView view;
	/** The model as the text stands; made anew after an edit. */
	private WordModel model;

	public Document2(AttributeUtil source) {
		this.source = source;
		Style normal = getStyle(StyleContext.DEFAULT_STYLE);
		for (int level = 1; level <= 3; level++) { // the built-in heading styles
			Style heading = addStyle("标题 " + level, normal);
			StyleConstants.setBold(heading, true);
			StyleConstants.setFontSize(heading, 24 - 4 * level);
		}
		try {
			insertString(0, source.text, null);
			for (int i = 0; source.styledText != null && i < getLength();) { // the runs' attributes as read
				javax.swing.text.Element run = source.styledText.getCharacterElement(i);
				setCharacterAttributes(i, run.getEndOffset() - i, run.getAttributes(), false);
				i = run.getEndOffset();
			}
			source.styledText = null; // taken: later edits change the text
		} catch (BadLocationException ex) {
			throw new IllegalStateException(ex);
		}
		for (ShapeObject shape : source.shapes) { // the shapes read into the text, each on its character
			if (shape instanceof Shape) {
				setCharacterAttributes(shape.getLayoutPosition(), 1, ((Shape) shape).getAttributes(), false);
			}
		}
		addUndoableEditListener(e -> model = null);
	}

	/** The document lays its one column out itself. */
	public ColumnHandler getHandler(int kind) {
		return this;
	}

	public void markColumn(int column) {
		if (view != null) {
			view.refresh();
		}
	}

	/** The document is its own service. */
	public Document2 getDocument() {
		return this;
	}

	/** What made a document no window shows. */
	public DocumentFactory getOwner() {
		return DocumentFactory.OWNER;
	}

	/** The file the document was read from, else its name. */
	public String getFile() {
		return source.hasFile() ? source.getFilePath() : source.getName();
	}

	public WordModel getModel() {
		if (model == null) {
			model = new WordModel(this);
		}
		return model;
	}

	/** The document is edited as itself. */
	public Document2 getEditor() {
		return this;
	}

	/** The view that lays the text out; null when no window shows it. */
	public DocumentView getView() {
		return view;
	}

	/** The attributes typed text gets at the caret, its paragraph's style followed. */
	public TextAttributes getInputAttributes() {
		TextAttributes a = new TextAttributes(view != null ? view.getInputAttributes() : SimpleAttributeSet.EMPTY, "");
		a.setResolveParent(getParagraphElement((int) getCaretOffset()).getAttributes());
		return a;
	}

	public long getCaretOffset() {
		return view != null ? view.getCaretPosition() : 0;
	}

	/** The document keeps its rulers itself. */
	public Document2 getRulerManager() {
		return this;
	}

	/** The ruler of the caret's paragraph: its indents and first line, and the page's text box. */
	public RulerSettings getRulerSettings() {
		AttributeSet p = getParagraphElement((int) getCaretOffset()).getAttributes();
		RulerStyle style = new RulerStyle();
		style.startIndent = StyleConstants.getLeftIndent(p);
		style.endIndent = StyleConstants.getRightIndent(p);
		float first = StyleConstants.getFirstLineIndent(p);
		style.zoneType = first > 0 ? 1 : first < 0 ? 2 : 0; // 1 first line indent, 2 hanging
		style.zoneValue = Math.abs(first);
		Insets in = view != null ? view.getInsets() : new Insets(0, 0, 0, 0);
		Rectangle page = view != null ? view.getBounds() : new Rectangle();
		RulerBox box = new RulerBox();
		box.left = in.left;
		box.top = in.top;
		box.right = page.width - in.right;
		box.bottom = page.height - in.bottom;
		box.startMargin = in.left;
		box.endMargin = in.right;
		return new RulerSettings(style, box);
	}

	/** The ruler as drawn over the view, for the caret's paragraph. */
	public RulerMetrics getRulerMetrics() {
		return new RulerMetrics(getRulerSettings(), view != null ? view.getMargin() : new Insets(0, 0, 0, 0));
	}

	/** The mark on what was cut, kept by the window that shows it. */
	public office.editor.control.CopyMarker getCopyMarker() {
		return source.getView().getCopyMarker();
	}

	/** Ends the edit under way before the clipboard changes: what is typed is in the text at once, so none is. */
	public void stopEditing() {
	}

	/**
	 * Its section's page setup: the word processing row of the document's page-setup table, its
	 * PrintAttributes columns, and the page-setup dialog's own keys in the columns of their numbers.
	 */
	public Object getSectionValue(int column) {
		AttributeRef setups = source.getAttributeRef(AttrConstants.PAGE_SETUP);
		return setups != null ? setups.getAttribute(getSectionRow(), column) : null;
	}

	/** The row of its section's page setup (setup type 2, application 1); 0 without one. */
	public int getSectionRow() {
		AttributeRef setups = source.getAttributeRef(AttrConstants.PAGE_SETUP);
		for (int r = 1; setups != null && r < setups.getRowCount(); r++) {
			if (Byte.valueOf((byte) 2).equals(setups.getAttribute(r, PrintAttributes.SETUP_TYPE))
					&& Byte.valueOf((byte) 1).equals(setups.getAttribute(r, PrintAttributes.APP_TYPE))) {
				return r;
			}
		}
		return 0;
	}

	/** Lays its text out anew in its window, after its section's page setup changed. */
	public void refresh(AppContext app) {
		if (view != null) {
			view.refresh();
		}
	}

	/** Shows or hides the drawing grid over its window's text: a line at each line pitch. */
	public void showDrawingGrid(AppContext app) {
		if (view != null) {
			view.drawingGrid = !view.drawingGrid;
			view.repaint();
		}
	}
}
