package office.format;

import java.awt.Color;

/**
 * A cell style of the spreadsheet, as a row, a column or a rule applies it: font, colours,
 * alignment, borders (lines 1 to 6), layout and protection flags.
 */
public class CellStyle implements Cloneable {

	public boolean autoFit, blank, bold, collapsed, diagonal, editable, flagA, flagB, flagC, flagD,
			flagE, folded, grouped, italic, line2Set, line3Set, line4Set, line5Set, line6Set, locked,
			lockedLayout, merged2, outline, printable, protectedCell, quoted, selectable, shadow, shrink,
			strike, underline, warned, wrap;
	/** The style's cells are merged into one. */
	public boolean merged;
	public int align, charset, fontSize, fontSizeIndex, groupLevel, horizontalAlign, index, level,
			line1Style, line2Style, line3Style, line4Style, line5Style, line6Style, lineWidth, margin,
			outlineLevel, pattern, priority, rotation, size, sortKey, spacing, spanCount, verticalAlign,
			widthIndex;
	public float alpha, borderWidth, line1Width, line2Width, line3Width, line4Width, line5Width,
			line6Width, opacity, scale;
	public String fontName, formatName, label;
	public Color background, borderColor, fillColor, fontColor, line1Color, line2Color, line3Color,
			line4Color, line5Color, line6Color, textColor;

	public boolean isUnderlined() {
		return underline;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new InternalError(ex);
		}
	}
}
