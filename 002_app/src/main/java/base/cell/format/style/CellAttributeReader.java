package base.cell.format.style;

import emo.ss1.Cell;
import emo.ss1.SheetInfo;

import office.format.CellStyle;

/**
 * Reads a cell's attributes from its format in the document's attribute library (the default format
 * for a cell without one of its own) and the style that format takes.
 */
public class CellAttributeReader {

	/** The attributes of the cell at (row, column); null for a cell that holds nothing. */
	public static CellAttributes getAttributes(SheetInfo sheet, int row, int column) {
		Cell cell = sheet.getCell(row, column);
		CellStyle style = cell == null ? null : sheet.getBook().getFontTable().getCellStyle(Math.max(cell.getAttrIndex(), 1));
		if (style == null) {
			return null;
		}
		CellAttributes a = new CellAttributes();
		a.fontName = style.fontName;
		a.fontSize = style.fontSize;
		a.bold = style.bold;
		a.italic = style.italic;
		a.underline = style.underline;
		a.strike = style.strike;
		a.shadow = style.shadow;
		a.locked = style.locked;
		a.wrapped = style.wrap;
		a.rotation = style.rotation;
		a.scale = style.scale;
		a.level = style.level;
		a.grouped = style.grouped;
		a.textColor = style.textColor;
		a.backColor = style.background;
		a.borderColor = style.borderColor;
		return a;
	}
}
