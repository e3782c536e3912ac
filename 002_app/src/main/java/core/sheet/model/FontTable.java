package core.sheet.model;

import java.util.Vector;

import office.format.CellStyle;

/** A workbook's cell styles by index; index 0 is the default style, which every book has. */
public class FontTable {

	private final Vector<CellStyle> styles = new Vector<CellStyle>();

	public FontTable() {
		CellStyle normal = new CellStyle();
		normal.fontName = "\u5b8b\u4f53";
		normal.fontSize = 11;
		normal.scale = 1;
		normal.opacity = 1;
		normal.alpha = 1;
		styles.add(normal);
	}

	/** The style at the index, null for none. */
	public CellStyle getStyle(int index) {
		return index >= 0 && index < styles.size() ? styles.get(index) : null;
	}
}
