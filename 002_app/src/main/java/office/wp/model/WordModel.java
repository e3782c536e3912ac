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
import office.text.format.TextFormatter;

/**
 * The model of a word processing document as it stands: its runs in offset order, each with its
 * text and character attributes and the index of its paragraph.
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

	/** The colours of the text, in the order it first uses them. */
	private final List<Color> colors = new ArrayList<>();

	public WordModel(Document2 document) {
		super(null);
		Element root = document.getDefaultRootElement();
		try {
			for (int p = 0; p < root.getElementCount(); p++) {
				Element paragraph = root.getElement(p);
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
		} catch (BadLocationException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public Run getElementAt(long offset) {
		return (Run) super.getElementAt(offset);
	}

	public TextFormatter getFormatter() {
		return new TextFormatter(colors);
	}
}
