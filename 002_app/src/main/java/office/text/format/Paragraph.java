package office.text.format;

import core.graphics.shape.model.ShapeElement;

/** A paragraph of a word processing text. */
public class Paragraph extends ShapeElement {

	public Paragraph(String text, int attributeIndex) {
		super(text, attributeIndex, 0);
	}
}
