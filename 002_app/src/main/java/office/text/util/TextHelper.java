package office.text.util;

import core.graphics.shape.model.ShapeElement;
import core.graphics.shape.model.ShapeModel;

import office.wp.model.WordModel;

/** Looks up paragraphs, sections and their headers and footers in a word processing model. */
public class TextHelper {

	public static ShapeElement getParagraph(ShapeModel model, long offset) {
		return ((WordModel) model).getParagraph(offset);
	}

	public static long getParagraphStart(ShapeModel model, long offset) {
		return getParagraph(model, offset).getStartOffset(model);
	}

	/** The text is one section. */
	public static int getSectionIndex(ShapeModel model, long offset) {
		return 0;
	}

	/** The section's headers and footers: it has none. */
	public static ShapeElement getFirstHeader(ShapeModel model, ShapeElement section) {
		return null;
	}

	public static ShapeElement getOddHeader(ShapeModel model, ShapeElement section) {
		return null;
	}

	public static ShapeElement getEvenHeader(ShapeModel model, ShapeElement section) {
		return null;
	}

	public static ShapeElement getFirstFooter(ShapeModel model, ShapeElement section) {
		return null;
	}

	public static ShapeElement getOddFooter(ShapeModel model, ShapeElement section) {
		return null;
	}

	public static ShapeElement getEvenFooter(ShapeModel model, ShapeElement section) {
		return null;
	}

	/** Whether the section has a header (0x66) or footer (0x67) of the kind (1 odd, 2 first page...): none. */
	public static boolean hasHeaderFooter(ShapeModel model, int section, int kind, int type) {
		return false;
	}
}
