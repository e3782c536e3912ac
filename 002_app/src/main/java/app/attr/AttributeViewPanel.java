/*
 * Takes a snapshot of one sheet cell's formatting and exposes each attribute through a read-only
 * getter. Both constructors end in applyAttributes. It records the table and worksheet, asks
 * CellAttributeReader for the attributes at the given row and column, keeps a clone of them and
 * then calls refresh. Every getter reads a field of that clone, or returns a fallback when no
 * attributes were obtained: false for booleans, null for strings and colors, -1 for ints and -1.0F
 * for floats. The snapshot is taken once, and nothing here reloads it after construction.
 */
package app.attr;

import base.cell.format.style.CellAttributeReader;
import base.cell.format.style.CellAttributes;
import core.data.sheet.SheetTable;

import emo.ss1.SheetInfo;
import emo.system.AppContext;

import java.awt.Color;

import javax.swing.JPanel;

public class AttributeViewPanel extends JPanel {

	private SheetTable view;
	private SheetInfo model;
	/**
	 * Null when the context constructor found no book or sheet, or when the reader returned
	 * nothing for the cell; each getter tests it before reading a field.
	 */
	private CellAttributes attrs;

	/**
	 * Looks up the book from ctx.table and then its sheet, and loads the sheet's active cell. If
	 * the book or its sheet is null, applyAttributes is never reached, so attrs stays null and
	 * every getter gives its fallback.
	 */
	public AttributeViewPanel(AppContext ctx) {
		super();
		this.view = ctx.table.getBook();
		if (this.view != null) {
			this.model = this.view.getSheet();
			if (this.model != null) {
				applyAttributes(this.view, this.model, this.model.getActiveRow(), this.model.getActiveColumn());
			}
		}
	}

	/**
	 * Loads the given cell directly; table and worksheet are stored as passed, and the worksheet
	 * goes to the reader without a null check here.
	 */
	public AttributeViewPanel(SheetTable table, SheetInfo worksheet, int row, int col) {
		super();
		applyAttributes(table, worksheet, row, col);
	}

	// Keeps a private copy of the attributes of the given cell
	private void applyAttributes(SheetTable table, SheetInfo worksheet, int row, int col) {
		this.view = table;
		this.model = worksheet;
		// The reader's result is cast to CellAttributes, so it must be of that type or null.
		this.attrs = (CellAttributes)CellAttributeReader.getAttributes(this.model, row, col);
		if (this.attrs != null) {
			// Cloning gives this panel its own attributes object rather than the instance the
			// reader returned; a null result is left as it is.
			this.attrs = (CellAttributes)this.attrs.clone();
		}
		// refresh runs only after attrs is set, so it would see the new snapshot; its body is
		// empty.
		refresh();
	}

	private void refresh() {
	}

	public boolean isBold() {
		// Boolean getters like this one answer false when no attributes were loaded, so false can
		// mean either an unset flag or no data.
		return this.attrs == null ? false : this.attrs.bold;
	}

	public boolean isItalic() {
		return this.attrs == null ? false : this.attrs.italic;
	}

	public boolean isUnderline() {
		return this.attrs == null ? false : this.attrs.underline;
	}
	public boolean isStrike() {
		return this.attrs == null ? false : this.attrs.strike;
	}

	public boolean isShadow() {
		return this.attrs == null ? false : this.attrs.shadow;
	}

	public String getFontName() {
		return this.attrs == null ? null : this.attrs.fontName;
	}

	public String getFontFamily() {
		return this.attrs == null ? null : this.attrs.fontFamily;
	}

	/**
	 * Int getters fall back to -1 when attrs is null; for example, with no book open, getFontSize
	 * returns -1.
	 */
	public int getFontSize() {
		return this.attrs == null ? -1 : this.attrs.fontSize;
	}

	public boolean isFontFixed() {
		return this.attrs == null ? false : this.attrs.fontFixed;
	}
	public boolean isOutlined() {
		return this.attrs == null ? false : this.attrs.outlined;
	}

	/**
	 * Float getters use -1.0F as their fallback.
	 */
	public float getLineSpacing() {
		return this.attrs == null ? -1.0F : this.attrs.lineSpacing;
	}

	public boolean isHighlighted() {
		return this.attrs == null ? false : this.attrs.highlighted;
	}

	public Color getHighlightColor() {
		return this.attrs == null ? null : this.attrs.highlightColor;
	}

	public boolean isCapitalized() {
		return this.attrs == null ? false : this.attrs.capitalized;
	}

	public int getCharSpacing() {
		return this.attrs == null ? -1 : this.attrs.charSpacing;
	}

	public boolean isSuperscript() {
		return this.attrs == null ? false : this.attrs.superscript;
	}

	public Color getTextColor() {
		return this.attrs == null ? null : this.attrs.textColor;
	}
	public boolean isSubscript() {
		return this.attrs == null ? false : this.attrs.subscript;
	}

	public int getBaseline() {
		return this.attrs == null ? -1 : this.attrs.baseline;
	}

	public boolean isEmphasis() {
		return this.attrs == null ? false : this.attrs.emphasis;
	}

	public int getKerning() {
		return this.attrs == null ? -1 : this.attrs.kerning;
	}

	public boolean isHidden() {
		return this.attrs == null ? false : this.attrs.hidden;
	}

	public boolean isLocked() {
		return this.attrs == null ? false : this.attrs.locked;
	}
	public boolean isWrapped() {
		return this.attrs == null ? false : this.attrs.wrapped;
	}

	public int getAlignment() {
		return this.attrs == null ? -1 : this.attrs.alignment;
	}

	public boolean isJustified() {
		return this.attrs == null ? false : this.attrs.justified;
	}

	public int getIndent() {
		return this.attrs == null ? -1 : this.attrs.indent;
	}
	public boolean isBulleted() {
		return this.attrs == null ? false : this.attrs.bulleted;
	}

	public int getSpaceBefore() {
		return this.attrs == null ? -1 : this.attrs.spaceBefore;
	}
	/**
	 * Reads fontNameKey, which is a separate field from the fontName returned by getFontName.
	 */
	public String getFontNameKey() {
		return this.attrs == null ? null : this.attrs.fontNameKey;
	}

	public boolean isStrikeDouble() {
		return this.attrs == null ? false : this.attrs.strikeDouble;
	}

	public int getOpacity() {
		return this.attrs == null ? -1 : this.attrs.opacity;
	}

	public boolean isTransparent() {
		return this.attrs == null ? false : this.attrs.transparent;
	}
	public int getRotation() {
		return this.attrs == null ? -1 : this.attrs.rotation;
	}

	public boolean isFlipped() {
		return this.attrs == null ? false : this.attrs.flipped;
	}

	public int getZOrder() {
		return this.attrs == null ? -1 : this.attrs.zOrder;
	}

	public boolean isGradient() {
		return this.attrs == null ? false : this.attrs.gradient;
	}

	public int getGradientAngle() {
		return this.attrs == null ? -1 : this.attrs.gradientAngle;
	}

	public boolean isPatterned() {
		return this.attrs == null ? false : this.attrs.patterned;
	}

	/**
	 * Returns null whether or not attributes were loaded; it does not read attrs.
	 */
	public Color getPatternColor() {
		return null;
	}
	public boolean isDashed() {
		return this.attrs == null ? false : this.attrs.dashed;
	}

	public int getDashStyle() {
		return this.attrs == null ? -1 : this.attrs.dashStyle;
	}

	public float getLineAlpha() {
		return this.attrs == null ? -1.0F : this.attrs.lineAlpha;
	}

	public Color getBorderColor() {
		return this.attrs == null ? null : this.attrs.borderColor;
	}
	public boolean isBorderVisible() {
		return this.attrs == null ? false : this.attrs.borderVisible;
	}

	public int getBorderWidth() {
		return this.attrs == null ? -1 : this.attrs.borderWidth;
	}

	public float getShadowAlpha() {
		return this.attrs == null ? -1.0F : this.attrs.shadowAlpha;
	}

	public Color getShadowColor() {
		return this.attrs == null ? null : this.attrs.shadowColor;
	}

	/**
	 * Reads the boolean shadowBlurOn, while getShadowBlur below reads the int shadowBlur.
	 */
	public boolean isShadowBlur() {
		return this.attrs == null ? false : this.attrs.shadowBlurOn;
	}

	public int getShadowBlur() {
		return this.attrs == null ? -1 : this.attrs.shadowBlur;
	}
	public float getSpaceAfter() {
		return this.attrs == null ? -1.0F : this.attrs.spaceAfter;
	}

	public Color getBackColor() {
		return this.attrs == null ? null : this.attrs.backColor;
	}

	public boolean isAutoSize() {
		return this.attrs == null ? false : this.attrs.autoSize;
	}

	public int getTabCount() {
		return this.attrs == null ? -1 : this.attrs.tabCount;
	}

	public float getLetterSpacing() {
		return this.attrs == null ? -1.0F : this.attrs.letterSpacing;
	}

	public Color getForeColor() {
		return this.attrs == null ? null : this.attrs.foreColor;
	}

	public boolean isSmallCaps() {
		return this.attrs == null ? false : this.attrs.smallCaps;
	}
	public int getColumnCount() {
		return this.attrs == null ? -1 : this.attrs.columnCount;
	}

	public float getWordSpacing() {
		return this.attrs == null ? -1.0F : this.attrs.wordSpacing;
	}

	public Color getEdgeColor() {
		return this.attrs == null ? null : this.attrs.edgeColor;
	}

	/**
	 * strikeThrough is a separate field from strike and strikeDouble, so the three flags can
	 * differ.
	 */
	public boolean isStrikeThrough() {
		return this.attrs == null ? false : this.attrs.strikeThrough;
	}

	public int getLevel() {
		return this.attrs == null ? -1 : this.attrs.level;
	}

	public float getScale() {
		return this.attrs == null ? -1.0F : this.attrs.scale;
	}
	public Color getGlowColor() {
		return this.attrs == null ? null : this.attrs.glowColor;
	}

	/**
	 * isReserved1 through isReserved5 return false in every case, without reading attrs.
	 */
	public boolean isReserved1() {
		return false;
	}

	public boolean isReserved2() {
		return false;
	}

	public boolean isReserved3() {
		return false;
	}

	public boolean isReserved4() {
		return false;
	}

	public boolean isReserved5() {
		return false;
	}

	public boolean isMarked() {
		return this.attrs == null ? false : this.attrs.marked;
	}

	public boolean isChecked() {
		return this.attrs == null ? false : this.attrs.checked;
	}

	public boolean isPinned() {
		return this.attrs == null ? false : this.attrs.pinned;
	}

	public boolean isGrouped() {
		return this.attrs == null ? false : this.attrs.grouped;
	}

	public boolean isMerged() {
		return this.attrs == null ? false : this.attrs.merged;
	}

	}
