package base.cell.format.style;

import java.awt.Color;

/** The formatting attributes of one cell: its font, text, paragraph, fill, line and shadow settings. */
public class CellAttributes implements Cloneable {

	public boolean autoSize, bold, borderVisible, bulleted, capitalized, checked, dashed, emphasis,
			flipped, fontFixed, gradient, grouped, hidden, highlighted, italic, justified, locked, marked,
			merged, outlined, patterned, pinned, shadow, shadowBlurOn, smallCaps, strike, strikeDouble,
			strikeThrough, subscript, superscript, transparent, underline, wrapped;
	public int alignment, baseline, borderWidth, charSpacing, columnCount, dashStyle, fontSize,
			gradientAngle, indent, kerning, level, opacity, rotation, shadowBlur, spaceBefore, tabCount,
			zOrder;
	public float letterSpacing, lineAlpha, lineSpacing, scale, shadowAlpha, spaceAfter, wordSpacing;
	public String fontFamily, fontName, fontNameKey;
	public Color backColor, borderColor, edgeColor, foreColor, glowColor, highlightColor, shadowColor,
			textColor;

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new InternalError(ex);
		}
	}
}
