package core.sheet.model;

import emo.doors.AttrConstants;
import emo.doors.AttributeLibrary;
import emo.doors.IdCodec;

import java.awt.Color;

import office.format.CellStyle;

/**
 * A workbook's cell styles, kept in its document's attribute library: the style of an index is the
 * library's STYLE attribute there, with its font and border (index 1 is the default style).
 */
public class FontTable {

	private final AttributeLibrary library;

	public FontTable(AttributeLibrary library) {
		this.library = library;
	}

	/** The value of the id in the attribute, -1 (or -1f) for an id it doesn't hold. */
	private static int getInt(short[] attr, int id) {
		for (int i = 0; attr != null && i + 2 < attr.length; i += 3) {
			if (attr[i] == id) {
				return IdCodec.decodeInt(attr[i + 1], attr[i + 2]);
			}
		}
		return -1;
	}

	private static float getFloat(short[] attr, int id) {
		for (int i = 0; attr != null && i + 2 < attr.length; i += 3) {
			if (attr[i] == id) {
				return IdCodec.decodeFloat(attr[i + 1], attr[i + 2]);
			}
		}
		return -1;
	}

	/** The colour of a packed RGB value, black for the -1 of an id not held. */
	private static Color color(int rgb) {
		return rgb == -1 ? Color.BLACK : new Color(rgb);
	}

	/** The text of the library's TEXT row at the index, null for none. */
	private String text(int index) {
		Object v = library.getValue(AttrConstants.TEXT, index);
		return v == null ? null : v.toString();
	}

	/** The style a cell format (the library's CELL attribute of the index; 1 the default) takes. */
	public CellStyle getCellStyle(int format) {
		return getStyle(getInt(library.getAttrArray(AttrConstants.CELL, format), AttrConstants.PARENT_STYLE));
	}

	/** The style at the index, null for none. */
	public CellStyle getStyle(int index) {
		short[] style = index > 0 ? library.getAttrArray(AttrConstants.STYLE, index) : null;
		if (style == null) {
			return null;
		}
		CellStyle s = new CellStyle();
		s.index = index;
		s.formatName = text(getInt(style, AttrConstants.STYLE_NAME));
		s.horizontalAlign = getInt(style, AttrConstants.ALIGN_H);
		s.verticalAlign = getInt(style, AttrConstants.ALIGN_V);
		s.wrap = getInt(style, AttrConstants.WRAP) == 1;
		short[] font = library.getAttrArray(AttrConstants.FONT, getInt(style, AttrConstants.CELL_FONT));
		s.fontName = text(getInt(font, AttrConstants.FONT_NAME));
		s.fontSize = (int) getFloat(font, AttrConstants.FONT_SIZE);
		s.bold = getInt(font, AttrConstants.FONT_BOLD) == 1;
		s.italic = getInt(font, AttrConstants.FONT_ITALIC) == 1;
		s.fontColor = color(getInt(font, AttrConstants.FONT_COLOR));
		short[] border = library.getAttrArray(AttrConstants.BORDER, getInt(style, AttrConstants.CELL_BORDER));
		s.line1Style = getInt(border, AttrConstants.BORDER_STYLE);
		s.borderColor = color(getInt(border, AttrConstants.BORDER_COLOR));
		return s;
	}
}
