package office.wp.model;

import core.graphics.shape.model.ShapeElement;
import core.graphics.shape.model.ShapeModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;

import office.common.style.attr.TextAttributes;
import office.document.model.Document2;
import office.text.format.Paragraph;
import office.text.format.TextFormatter;

/**
 * The model of a word processing document as it stands: its runs in offset order, each with its
 * text and character attributes and the index of its paragraph; its paragraphs; and its one
 * section, the whole text, with no header or footer. Attribute index i addresses paragraph i's
 * attributes, -1 the section's.
 */
public class WordModel extends ShapeModel {

	/** A run: text of one paragraph with the same character attributes. */
	public static class Run extends ShapeElement {
		private final AttributeSet attributes;

		Run(String text, int paragraph, AttributeSet attributes) {
			super(text, paragraph, 0);
			this.attributes = attributes;
		}

		public TextAttributes getAttributes() {
			return new TextAttributes(attributes, getText());
		}
	}

	/** Paragraph keys Swing's own keys don't hold, with a new document's values when unset. */
	public static final Object WIDOW_CONTROL = "widowControl", KEEP_LINES_TOGETHER = "keepLinesTogether",
			PAGE_BREAK_BEFORE = "pageBreakBefore", KEEP_WITH_NEXT = "keepWithNext";

	/** The colours of the text, in the order it first uses them. */
	private final List<Color> colors = new ArrayList<>();
	private final List<Paragraph> paragraphs = new ArrayList<>();
	private final List<AttributeSet> paragraphAttributes = new ArrayList<>();
	private final Paragraph section;
	private final Document2 document;

	public WordModel(Document2 document) {
		super(null);
		this.document = document;
		Element root = document.getDefaultRootElement();
		try {
			for (int p = 0; p < root.getElementCount(); p++) {
				Element paragraph = root.getElement(p);
				paragraphs.add(new Paragraph(document.getText(paragraph.getStartOffset(),
						paragraph.getEndOffset() - paragraph.getStartOffset()), p, paragraph.getStartOffset()));
				paragraphAttributes.add(paragraph.getAttributes());
				for (int r = 0; r < paragraph.getElementCount(); r++) {
					Element run = paragraph.getElement(r);
					// the last run ends with the paragraph mark the text always keeps
					String text = document.getText(run.getStartOffset(), run.getEndOffset() - run.getStartOffset());
					insertElement(-1, new Run(text, p, run.getAttributes()));
					Color color = StyleConstants.getForeground(run.getAttributes());
					if (!colors.contains(color)) {
						colors.add(color);
					}
				}
			}
			section = new Paragraph(document.getText(0, document.getLength() + 1), -1, 0);
		} catch (BadLocationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public Run getElementAt(long offset) {
		return (Run) super.getElementAt(offset);
	}

	@Override
	public Attributes getAttributes() {
		return new Attributes() {
			private boolean is(int index, Object key, boolean unset) {
				Object v = index >= 0 ? paragraphAttributes.get(index).getAttribute(key) : null;
				return v instanceof Boolean ? (Boolean) v : unset;
			}

			public boolean isWidowControl(int index) {
				return is(index, WIDOW_CONTROL, true);
			}

			public boolean isKeepLinesTogether(int index) {
				return is(index, KEEP_LINES_TOGETHER, false);
			}

			public boolean isPageBreakBefore(int index) {
				return is(index, PAGE_BREAK_BEFORE, false);
			}

			public boolean isKeepWithNext(int index) {
				return is(index, KEEP_WITH_NEXT, false);
			}

			/** As its section's page setup says (the layout tab's keys 289 and 290; 2 on). */
			public boolean isDifferentFirstPage(int index) {
				return Integer.valueOf(2).equals(document.getSectionValue(289));
			}

			public boolean isDifferentOddEven(int index) {
				return Integer.valueOf(2).equals(document.getSectionValue(290));
			}

			/** Left to right, top to bottom. */
			public int getTextDirection(int index) {
				return 0;
			}
		};
	}

	/** The paragraph that holds offset; the last for one past the end. */
	public Paragraph getParagraph(long offset) {
		for (Paragraph p : paragraphs) {
			if (offset < p.getStartOffset(this) + p.getLength()) {
				return p;
			}
		}
		return paragraphs.get(paragraphs.size() - 1);
	}

	/** The section that holds every offset. */
	public Paragraph getSection() {
		return section;
	}

	public TextFormatter getFormatter() {
		return new TextFormatter(colors);
	}
}
