package office.text.format;

import core.graphics.shape.model.ShapeElement;
import core.graphics.shape.model.ShapeModel;

/** A paragraph of a word processing text (or its section, all of its paragraphs), from its start offset. */
public class Paragraph extends ShapeElement {

	private final long start;

	public Paragraph(String text, int attributeIndex, long start) {
		super(text, attributeIndex, 0);
		this.start = start;
	}

	@Override
	public long getStartOffset(ShapeModel model) {
		return start;
	}
}
