package office.text.format;

import java.awt.Color;
import java.util.List;

import javax.swing.text.StyleConstants;

import office.common.style.attr.TextAttributes;

/** Reads the character formatting that text attributes hold, their styles followed. */
public class TextFormatter {

	/** Attribute keys of what Swing's own keys don't hold: a double strike line, letter spacing. */
	public static final Object DOUBLE_LINE = "doubleLine", SPACING = "spacing";

	private final List<Color> colors;

	/** colors: the document's colour table, in the order its text first uses them. */
	public TextFormatter(List<Color> colors) {
		this.colors = colors;
	}

	public String getText(TextAttributes a) {
		return a.text;
	}

	public String getFontName(TextAttributes a) {
		return StyleConstants.getFontFamily(a);
	}

	public float getFontSize(TextAttributes a) {
		return StyleConstants.getFontSize(a);
	}

	public boolean isBold(TextAttributes a) {
		return StyleConstants.isBold(a);
	}

	public boolean isItalic(TextAttributes a) {
		return StyleConstants.isItalic(a);
	}

	/** The colour's place in the document's colour table; -1 for a colour the text doesn't use. */
	public int getColorIndex(TextAttributes a) {
		return colors.indexOf(getColor(a));
	}

	public Color getColor(TextAttributes a) {
		return StyleConstants.getForeground(a);
	}

	public boolean isUnderline(TextAttributes a) {
		return StyleConstants.isUnderline(a);
	}

	public boolean isStrike(TextAttributes a) {
		return StyleConstants.isStrikeThrough(a);
	}

	public boolean isDoubleLine(TextAttributes a) {
		return Boolean.TRUE.equals(a.getAttribute(DOUBLE_LINE));
	}

	public float getSpacing(TextAttributes a) {
		Object v = a.getAttribute(SPACING);
		return v instanceof Float ? (Float) v : 0;
	}
}
