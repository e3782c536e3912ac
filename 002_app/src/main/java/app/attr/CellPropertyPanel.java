/*
 * Exposes read-only properties of a sheet's active cell through many getters on a Swing panel. A
 * constructor binds either the sheet reached through the application context or a given SheetInfo.
 * bindTarget records the active row and column and keeps clones of that row's and column's styles.
 * Some getters ask the bound sheet live, some pass it the row or column captured at bind time, and
 * the style getters read fields of the clones. Each getter falls back to -1, -1.0f, false or null
 * when its source is null, and some return such a constant whatever is bound.
 */
package app.attr;

import core.data.sheet.SheetTable;
import office.format.CellStyle;
import emo.ss1.SheetInfo;
import emo.system.AppContext;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * 单元格属性面板,只读属性
 */
public class CellPropertyPanel extends JPanel {

    /** 单元格属性对应的工作表 */
    private SheetInfo target;

    /** 当前单元格的行. */
    private int row;

    /** 当前单元格的列. */
    private int column;

    /** 所在行样式. */
    private CellStyle rowStyle;

    /** 所在列样式. */
    private CellStyle colStyle;

    /**
     * 从当前活动工作表创建属性面板.
     * @param target             Context
     */
    public CellPropertyPanel(final AppContext target) {
        // Nothing is bound when the workbook view has no sheet table or the table has no sheet. In
        // that case target, rowStyle and colStyle stay null, row and column stay 0, and every
        // getter returns its fallback. The context's table must not be null (a spreadsheet has
        // been current), or this line throws NullPointerException.
        super();

        // Here target is the AppContext parameter, which shadows the SheetInfo field of the same
        // name.
        SheetTable sheettable = target.table.getBook();
        if( sheettable != null ) {
            // The cast throws ClassCastException if the sheet table hands back a sheet that is not
            // a SheetInfo, so only SheetInfo sheets can be bound this way.
            SheetInfo sheetinfo = (SheetInfo)sheettable.getSheet();
            if(sheetinfo!=null){
                 // Binding happens only on this inner branch. Both null checks must stay in front
                 // of it, because bindTarget dereferences its argument at once.
                 bindTarget(sheetinfo);
            }
        }
    }
    
    /**
     * 绑定指定工作表的属性面板.
     * @param info             工作表
     */
    public CellPropertyPanel(SheetInfo info){
    	// A null info is not guarded here. bindTarget stores it and then throws
    	// NullPointerException on the first call to getActiveRow.
    	super();
    	bindTarget(info);
    }

    /**
     * Must run exactly once, from a constructor, before any getter is useful. It fills target,
     * row, column, rowStyle and colStyle, which no other method writes.
     */
    private void bindTarget(SheetInfo target) {
        // Once set, target is the only signal the getters test. Row and column lookups still
        // depend on the snapshot taken below.
        this.target = (SheetInfo)target;

        // Row and column are read once and kept. getRow and getColumn re-read the live active
        // cell, but getCellIndex, getRowHeight, getColumnWidth and similar methods pass these
        // stored values. After the active cell moves, the two groups can therefore describe
        // different cells.
        this.row = this.target.getActiveRow();
        this.column = this.target.getActiveColumn();

        // A sheet may have no row style for this row. The panel then stays bound, but every row
        // style getter reports its fallback even though the sheet-level getters return real
        // values.
        rowStyle = this.target.getRowStyle(this.row);
        if(rowStyle != null) {
            // The panel keeps the object returned by clone() rather than the sheet's own style
            // object, so the row style getters read what that clone holds.
            rowStyle = (CellStyle)rowStyle.clone();
        }
        // Same handling as the row style. A null column style leaves colStyle null and drives
        // every column style getter to its fallback.
        colStyle = this.target.getColumnStyle(this.column);
        if(colStyle != null) {
            colStyle = (CellStyle)colStyle.clone();
        }
    }

    /**
     * 获取所有选中列行
     */
    public String selectedIndexes() {
        // An unbound panel returns the empty string, and so does a bound sheet with nothing
        // selected. Callers cannot tell the two apart from the result.
        if( target == null ) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // Probes a fixed range of indexes 0 through 65535, one isIndexSelected call each, whatever
        // the sheet's real size. Selected indexes above that range never appear.
        for(int i=0;i<65536;i++) {
            if( target.isIndexSelected(i) ) {
                // The output is 1-based with a comma after every entry, including the last. For
                // example, indexes 0 and 2 selected give "1,3,".
                sb.append(1 + i).append(',');
            }
        }
        return sb.toString();
    }

    /**
     * Returns null whether or not a sheet is bound.
     */
    public Point origin() {
        return null;
    }

    /**
     * Asks the sheet for its current active column on every call, rather than returning the column
     * stored at bind time. Returns -1 when unbound.
     */
    public int getColumn() {
        if(target == null) {
            return -1;
        }
        return target.getActiveColumn();
    }

    /**
     * Like getColumn, this reads the live active row, not the stored row used by getRowHeight and
     * the other row lookups. Returns -1 when unbound.
     */
    public int getRow() {
        if(target == null) {
            return -1;
        }
        return target.getActiveRow();
    }

    /**
     * The float getters use -1.0f as their unbound value. A caller must treat a negative result as
     * no sheet rather than as a real scale.
     */
    public float getScale() {
        if(target == null) {
            return -1.0f;
        }
        return target.getScale();
    }

    /**
     * Boolean getters cannot signal an unbound panel. With no sheet, false is returned, the same
     * as an unlocked bound sheet.
     */
    public boolean isLocked() {
        if(target == null) {
            return false;
        }
        return target.isLocked();
    }

    /**
     * Returns -1 whatever is bound, the same value an unbound panel gives for the delegating int
     * getters.
     */
    public int getReservedIntA() {
        return -1;
    }

    public int getReservedIntB() {
        return -1;
    }

    /**
     * The index getters from here through getAlignIndex take no row or column. They return
     * whatever the sheet reports for itself, or -1 when unbound.
     */
    public int getFontIndex() {
        if(target == null) {
            return -1;
        }
        return target.getFontIndex();
    }

    public int getBorderIndex() {
        if(target == null) {
            return -1;
        }
        return target.getBorderIndex();
    }

    public int getPatternIndex() {
        if(target == null) {
            return -1;
        }
        return target.getPatternIndex();
    }

    public int getAlignIndex() {
        if(target == null) {
            return -1;
        }
        return target.getAlignIndex();
    }

    /**
     * Span values come straight from the sheet. -1 means only that no sheet is bound, and nothing
     * here checks the range of a bound result.
     */
    public int getRowSpan() {
        if(target == null) {
            return -1;
        }
        return target.getRowSpan();
    }

    public int getColSpan() {
        if(target == null) {
            return -1;
        }
        return target.getColSpan();
    }

    /**
     * Color getters return null when unbound. A caller painting with the result must handle null.
     */
    public Color getCellForeground() {
        if(target == null) {
            return null;
        }
        return target.getCellForeground();
    }

    public int getIndent() {
        if(target == null) {
            return -1;
        }
        return target.getIndent();
    }

    /**
     * Returns -1 whatever is bound, independent of target.
     */
    public int getReservedIntC() {
        return -1;
    }

    public int getReservedIntD() {
        return -1;
    }

    /**
     * Decimals, number format, rotation and wrap width are each passed through from the sheet
     * without conversion. -1 stands for unbound.
     */
    public int getDecimals() {
        if(target == null) {
            return -1;
        }
        return target.getDecimals();
    }

    public int getNumberFormat() {
        if(target == null) {
            return -1;
        }
        return target.getNumberFormat();
    }

    public int getTextRotation() {
        if(target == null) {
            return -1;
        }
        return target.getTextRotation();
    }

    public int getWrapWidth() {
        if(target == null) {
            return -1;
        }
        return target.getWrapWidth();
    }

    /**
     * Returns null whatever is bound, like origin and getPoint2.
     */
    public Point getOriginAlt() {
        return null;
    }

    /**
     * Text and formula getters return null when unbound. A bound sheet may still return null or
     * empty text, so null alone does not prove the panel is unbound.
     */
    public String getText() {
        if(target == null) {
            return null;
        }
        return target.getText();
    }

    public float getLineSpacing() {
        if(target == null) {
            return -1.0f;
        }
        return target.getLineSpacing();
    }

    public String getFormula() {
        if(target == null) {
            return null;
        }
        return target.getFormula();
    }

    /**
     * The four margin getters delegate without arguments and share the -1 unbound value.
     */
    public int getMarginTop() {
        if(target == null) {
            return -1;
        }
        return target.getMarginTop();
    }

    public int getMarginLeft() {
        if(target == null) {
            return -1;
        }
        return target.getMarginLeft();
    }

    public int getMarginRight() {
        if(target == null) {
            return -1;
        }
        return target.getMarginRight();
    }

    public int getMarginBottom() {
        if(target == null) {
            return -1;
        }
        return target.getMarginBottom();
    }

    /**
     * Font weight and size are floats and fall back to -1.0f.
     */
    public float getFontWeight() {
        if(target == null) {
            return -1.0f;
        }
        return target.getFontWeight();
    }

    public float getFontSize() {
        if(target == null) {
            return -1.0f;
        }
        return target.getFontSize();
    }

    public boolean isItalic() {
        if(target == null) {
            return false;
        }
        return target.isItalic();
    }

    /**
     * Returns the sheet's image, or null when unbound.
     */
    public Image getImage() {
        if(target == null) {
            return null;
        }
        return target.getImage();
    }

    public Color getCellBackground() {
        if(target == null) {
            return null;
        }
        return target.getCellBackground();
    }

    public Color getBorderColor() {
        if(target == null) {
            return null;
        }
        return target.getBorderColor();
    }

    /**
     * Lock level, grid level and the validation index and kind all delegate to the sheet and use
     * -1 as the unbound value.
     */
    public int getLockLevel() {
        if(target == null) {
            return -1;
        }
        return target.getLockLevel();
    }

    public int getGridLevel() {
        if(target == null) {
            return -1;
        }
        return target.getGridLevel();
    }

    public int getValidationIndex() {
        if(target == null) {
            return -1;
        }
        return target.getValidationIndex();
    }

    public int getValidationKind() {
        if(target == null) {
            return -1;
        }
        return target.getValidationKind();
    }

    /**
     * Returns null whatever is bound.
     */
    public Point getPoint2() {
        return null;
    }

    public float getCharSpacing() {
        if(target == null) {
            return -1.0f;
        }
        return target.getCharSpacing();
    }

    /**
     * Unlike the other reserved flags, this one delegates to the sheet when bound and is false
     * only when unbound.
     */
    public boolean isReservedFlagJ() {
        if(target == null) {
            return false;
        }
        return target.isReservedFlagJ();
    }

    /**
     * Returns false whatever is bound. The same holds for reserved flags B through I.
     */
    public boolean isReservedFlagA() {
        return false;
    }

    public boolean isReservedFlagB() {
        return false;
    }

    /**
     * Sheet visibility, frozen and merged state come from the sheet live. Each is false when
     * unbound.
     */
    public boolean isSheetVisible() {
        if(target == null) {
            return false;
        }
        return target.isSheetVisible();
    }

    public boolean isFrozen() {
        if(target == null) {
            return false;
        }
        return target.isFrozen();
    }

    public boolean isMerged() {
        if(target == null) {
            return false;
        }
        return target.isMerged();
    }

    public boolean isReservedFlagC() {
        return false;
    }

    /**
     * Uses the row and column stored by bindTarget, not the live active cell. With (row 3, column
     * 5) stored and the cursor since moved to (4, 1), this still asks about (3, 5).
     */
    public int getCellIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getCellIndex(row, column);
        }
    }

    /**
     * Passes only the stored row.
     */
    public int getRowIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getRowIndex(row);
        }
    }

    /**
     * Returns null whatever is bound.
     */
    public String getComment() {
        return null;
    }

    /**
     * Row color for the stored row, or null when unbound.
     */
    public Color getRowColor() {
        if(target == null) {
            return null;
        }
        else {
            return target.getRowColor(row);
        }
    }

    public int getReservedIntE() {
        return -1;
    }

    public String getReservedStrA() {
        return null;
    }

    public int getReservedIntF() {
        return -1;
    }

    /**
     * Width of the stored column, not of the column getColumn reports if the active cell has moved
     * since binding.
     */
    public int getColumnWidth() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getColumnWidth(column);
        }
    }

    /**
     * Merge index for the stored row and column pair. -1 only when unbound.
     */
    public int getMergeIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getMergeIndex(row, column);
        }
    }

    /**
     * Row height, format index, style index, background, font index and align index below all take
     * the stored row and return -1 or null when unbound.
     */
    public int getRowHeight() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getRowHeight(row);
        }
    }

    public int getRowFormatIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getRowFormatIndex(row);
        }
    }

    public int getRowStyleIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getRowStyleIndex(row);
        }
    }

    public String getReservedStrB() {
        return null;
    }

    public String getReservedStrC() {
        return null;
    }

    public Color getRowBackground() {
        if(target == null) {
            return null;
        }
        else {
            return target.getRowBackground(row);
        }
    }

    /**
     * Returns 0 even with no sheet bound. It is the one int getter whose fallback is not -1.
     */
    public int getDefaultIndex() {
        return 0;
    }

    public int getRowFontIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getRowFontIndex(row);
        }
    }

    public String getReservedStrD() {
        return null;
    }

    public String getReservedStrE() {
        return null;
    }

    public int getRowAlignIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getRowAlignIndex(row);
        }
    }

    /**
     * Hidden and locked state for the stored column, false when unbound. isColHidden reads the
     * column style instead.
     */
    public boolean isColumnHidden() {
        if(target == null) {
            return false;
        }
        else {
            return target.isColumnHidden(column);
        }
    }

    public boolean isColumnLocked() {
        if(target == null) {
            return false;
        }
        else {
            return target.isColumnLocked(column);
        }
    }

    /**
     * Style index for the stored row and column. -1 when unbound.
     */
    public int getCellStyleIndex() {
        if(target == null) {
            return -1;
        }
        else {
            return target.getCellStyleIndex(row, column);
        }
    }

    /**
     * Asks about the stored cell, which may no longer be the one the user has selected.
     */
    public boolean isCellSelected() {
        if(target == null) {
            return false;
        }
        else {
            return target.isCellSelected(row, column);
        }
    }

    public boolean isReservedFlagD() {
        return false;
    }

    public boolean isReservedFlagE() {
        return false;
    }

    public boolean isReservedFlagF() {
        return false;
    }

    /**
     * Printing, frozen-row and auto-fit state come from the sheet live, and each is false when
     * unbound.
     */
    public boolean isPrinting() {
        if(target == null) {
            return false;
        }
        else {
            return target.isPrinting();
        }
    }

    public boolean isFrozenRow() {
        if(target == null) {
            return false;
        }
        else {
            return target.isFrozenRow();
        }
    }

    public boolean isReservedFlagG() {

        return false;
    }

    public boolean isReservedFlagH() {

        return false;
    }

    public boolean isAutoFit() {
        if(target == null) {
            return false;
        }
        else {
            return target.isAutoFit();
        }
    }

    public boolean isReservedFlagI() {
        return false;
    }

    /**
     * From here the row getters read the clone of the row style. They depend on rowStyle only, so
     * they fall back when the row had no style even if target is bound.
     */
    public boolean isRowWrap() {
        return rowStyle == null ? false : rowStyle.wrap;
    }

    public boolean isRowShrink() {
        return rowStyle == null ? false : rowStyle.shrink;
    }

    public boolean isRowAutoFit() {
        return rowStyle == null ? false : rowStyle.autoFit;
    }

    public boolean isRowLocked() {
        return rowStyle == null ? false : rowStyle.locked;
    }

    public boolean isRowFolded() {
        return rowStyle == null ? false : rowStyle.folded;
    }

    /**
     * String style fields fall back to null when there is no row style.
     */
    public String getRowFormatName() {
        return rowStyle == null ? null : rowStyle.formatName;
    }

    public String getRowFontName() {
        return rowStyle == null ? null : rowStyle.fontName;
    }

    /**
     * Int style fields fall back to -1 when rowStyle is null.
     */
    public int getRowFontSizeIndex() {
        return rowStyle == null ? -1 : rowStyle.fontSizeIndex;
    }

    public boolean isRowBold() {
        return rowStyle == null ? false : rowStyle.bold;
    }

    public boolean isRowItalic() {
        return rowStyle == null ? false : rowStyle.italic;
    }

    /**
     * The literal -1 is widened to -1.0f here because the result type is float.
     */
    public float getRowLineWidth() {
        return rowStyle == null ? -1 : rowStyle.lineWidth;
    }

    public boolean isRowUnderline() {
        return rowStyle == null ? false : rowStyle.underline;
    }

    public Color getRowFontColor() {
        return rowStyle == null ? null : rowStyle.fontColor;
    }

    public boolean isRowStrike() {
        return rowStyle == null ? false : rowStyle.strike;
    }

    public int getRowCharset() {
        return rowStyle == null ? -1 : rowStyle.charset;
    }

    public boolean isRowOutline() {
        return rowStyle == null ? false : rowStyle.outline;
    }

    public Color getRowBorderColor() {
        return rowStyle == null ? null : rowStyle.borderColor;
    }

    public boolean isRowShadow() {
        return rowStyle == null ? false : rowStyle.shadow;
    }

    public int getRowPattern() {
        return rowStyle == null ? -1 : rowStyle.pattern;
    }

    public boolean isRowDiagonal() {
        return rowStyle == null ? false : rowStyle.diagonal;
    }

    public int getRowRotation() {
        return rowStyle == null ? -1 : rowStyle.rotation;
    }

    public boolean isRowEditable() {
        return rowStyle == null ? false : rowStyle.editable;
    }

    public boolean isRowSelectable() {
        return rowStyle == null ? false : rowStyle.selectable;
    }

    public boolean isRowLockedLayout() {
        return rowStyle == null ? false : rowStyle.lockedLayout;
    }

    public int getRowWidthIndex() {
        return rowStyle == null ? -1 : rowStyle.widthIndex;
    }

    public boolean isRowMerged2() {
        return rowStyle == null ? false : rowStyle.merged2;
    }

    public int getRowSpanCount() {
        return rowStyle == null ? -1 : rowStyle.spanCount;
    }

    public boolean isRowQuoted() {
        return rowStyle == null ? false : rowStyle.quoted;
    }

    public int getRowLevel() {
        return rowStyle == null ? -1 : rowStyle.level;
    }

    public String getRowLabel() {
        return rowStyle == null ? null : rowStyle.label;
    }

    public boolean isRowPrintable() {
        return rowStyle == null ? false : rowStyle.printable;
    }

    public int getRowPriority() {
        return rowStyle == null ? -1 : rowStyle.priority;
    }

    public boolean isRowBlank() {
        return rowStyle == null ? false : rowStyle.blank;
    }

    public int getRowSortKey() {
        return rowStyle == null ? -1 : rowStyle.sortKey;
    }

    public boolean isRowGrouped() {
        return rowStyle == null ? false : rowStyle.grouped;
    }

    public int getRowGroupLevel() {
        return rowStyle == null ? -1 : rowStyle.groupLevel;
    }

    public boolean isRowCollapsed() {
        return rowStyle == null ? false : rowStyle.collapsed;
    }

    public int getRowOutlineLevel() {
        return rowStyle == null ? -1 : rowStyle.outlineLevel;
    }

    /**
     * Reads the protectedCell field of the row style.
     */
    public boolean isRowProtected() {
        return rowStyle == null ? false : rowStyle.protectedCell;
    }

    /**
     * Returns null whatever is bound, unlike its neighbours, which read the row style.
     */
    public Color getRowStubColor() {
        return null;
    }

    public boolean isRowWarned() {
        return rowStyle == null ? false : rowStyle.warned;
    }

    public int getRowLine1Style() {
        return rowStyle == null ? -1 : rowStyle.line1Style;
    }

    public float getRowLine1Width() {
        return rowStyle == null ? -1 : rowStyle.line1Width;
    }

    public Color getRowLine1Color() {
        return rowStyle == null ? null : rowStyle.line1Color;
    }

    public boolean isRowLine2Set() {
        return rowStyle == null ? false : rowStyle.line2Set;
    }

    public int getRowLine2Style() {
        return rowStyle == null ? -1 : rowStyle.line2Style;
    }

    public float getRowLine2Width() {
        return rowStyle == null ? -1 : rowStyle.line2Width;
    }

    public Color getRowLine2Color() {
        return rowStyle == null ? null : rowStyle.line2Color;
    }

    public boolean isRowLine3Set() {
        return rowStyle == null ? false : rowStyle.line3Set;
    }

    public int getRowLine3Style() {
        return rowStyle == null ? -1 : rowStyle.line3Style;
    }

    public float getRowLine3Width() {
        return rowStyle == null ? -1 : rowStyle.line3Width;
    }

    public Color getRowLine3Color() {
        return rowStyle == null ? null : rowStyle.line3Color;
    }

    public boolean isRowLine4Set() {
        return rowStyle == null ? false : rowStyle.line4Set;
    }

    public int getRowLine4Style() {
        return rowStyle == null ? -1 : rowStyle.line4Style;
    }

    public float getRowLine4Width() {
        return rowStyle == null ? -1 : rowStyle.line4Width;
    }

    public Color getRowLine4Color() {
        return rowStyle == null ? null : rowStyle.line4Color;
    }

    public boolean isRowLine5Set() {
        return rowStyle == null ? false : rowStyle.line5Set;
    }

    public int getRowLine5Style() {
        return rowStyle == null ? -1 : rowStyle.line5Style;
    }

    public float getRowLine5Width() {
        return rowStyle == null ? -1 : rowStyle.line5Width;
    }

    public Color getRowLine5Color() {
        return rowStyle == null ? null : rowStyle.line5Color;
    }

    public boolean isRowLine6Set() {
        return rowStyle == null ? false : rowStyle.line6Set;
    }

    public int getRowLine6Style() {
        return rowStyle == null ? -1 : rowStyle.line6Style;
    }

    public float getRowLine6Width() {
        return rowStyle == null ? -1 : rowStyle.line6Width;
    }

    public Color getRowLine6Color() {
        return rowStyle == null ? null : rowStyle.line6Color;
    }

    /**
     * Row stub flags A through E return false whatever is bound and do not read rowStyle.
     */
    public boolean isRowStubA() {
        return false;
    }

    public boolean isRowStubB() {
        return false;
    }

    public boolean isRowStubC() {
        return false;
    }

    public boolean isRowStubD() {
        return false;
    }

    public boolean isRowStubE() {
        return false;
    }

    /**
     * Row flags A through E read the matching fields of the row style, or give false when it is
     * null.
     */
    public boolean isRowFlagA() {
        return rowStyle == null ? false : rowStyle.flagA;
    }

    public boolean isRowFlagB() {
        return rowStyle == null ? false : rowStyle.flagB;
    }

    public boolean isRowFlagC() {
        return rowStyle == null ? false : rowStyle.flagC;
    }

    public boolean isRowFlagD() {
        return rowStyle == null ? false : rowStyle.flagD;
    }

    public boolean isRowFlagE() {
        return rowStyle == null ? false : rowStyle.flagE;
    }

    /**
     * The column getters repeat the row getters field for field, reading the column style clone
     * and falling back the same way when colStyle is null.
     */
    public boolean isColWrap() {
        return colStyle == null ? false : colStyle.wrap;
    }

    public boolean isColShrink() {
        return colStyle == null ? false : colStyle.shrink;
    }

    public boolean isColAutoFit() {
        return colStyle == null ? false : colStyle.autoFit;
    }

    public boolean isColLocked() {
        return colStyle == null ? false : colStyle.locked;
    }

    /**
     * Reports the column style's folded field. It is separate from isColumnHidden, which asks the
     * sheet about the stored column.
     */
    public boolean isColHidden() {
        return colStyle == null ? false : colStyle.folded;
    }

    public String getColFormatName() {
        return colStyle == null ? null : colStyle.formatName;
    }

    public String getColFontName() {
        return colStyle == null ? null : colStyle.fontName;
    }

    public int getColFontSizeIndex() {
        return colStyle == null ? -1 : colStyle.fontSizeIndex;
    }

    public boolean isColBold() {
        return colStyle == null ? false : colStyle.bold;
    }

    public boolean isColItalic() {
        return colStyle == null ? false : colStyle.italic;
    }

    /**
     * A null column style gives -1 widened to float.
     */
    public float getColLineWidth() {
        return colStyle == null ? -1 : colStyle.lineWidth;
    }

    public boolean isColUnderline() {
        return colStyle == null ? false : colStyle.underline;
    }

    public Color getColFontColor() {
        return colStyle == null ? null : colStyle.fontColor;
    }

    public boolean isColStrike() {
        return colStyle == null ? false : colStyle.strike;
    }

    public int getColCharset() {
        return colStyle == null ? -1 : colStyle.charset;
    }

    public boolean isColOutline() {
        return colStyle == null ? false : colStyle.outline;
    }

    public Color getColBorderColor() {
        return colStyle == null ? null : colStyle.borderColor;
    }

    public boolean isColShadow() {
        return colStyle == null ? false : colStyle.shadow;
    }

    public int getColPattern() {
        return colStyle == null ? -1 : colStyle.pattern;
    }

    public boolean isColDiagonal() {
        return colStyle == null ? false : colStyle.diagonal;
    }

    public int getColRotation() {
        return colStyle == null ? -1 : colStyle.rotation;
    }

    public boolean isColEditable() {
        return colStyle == null ? false : colStyle.editable;
    }

    public boolean isColSelectable() {
        return colStyle == null ? false : colStyle.selectable;
    }

    public boolean isColLockedLayout() {
        return colStyle == null ? false : colStyle.lockedLayout;
    }

    public int getColWidthIndex() {
        return colStyle == null ? -1 : colStyle.widthIndex;
    }

    public boolean isColMerged2() {
        return colStyle == null ? false : colStyle.merged2;
    }

    public int getColSpanCount() {
        return colStyle == null ? -1 : colStyle.spanCount;
    }

    public boolean isColQuoted() {
        return colStyle == null ? false : colStyle.quoted;
    }

    public int getColLevel() {
        return colStyle == null ? -1 : colStyle.level;
    }

    public String getColLabel() {
        return colStyle == null ? null : colStyle.label;
    }

    public boolean isColPrintable() {
        return colStyle == null ? false : colStyle.printable;
    }

    public int getColPriority() {
        return colStyle == null ? -1 : colStyle.priority;
    }

    public boolean isColBlank() {
        return colStyle == null ? false : colStyle.blank;
    }

    public int getColSortKey() {
        return colStyle == null ? -1 : colStyle.sortKey;
    }

    public boolean isColGrouped() {
        return colStyle == null ? false : colStyle.grouped;
    }

    public int getColGroupLevel() {
        return colStyle == null ? -1 : colStyle.groupLevel;
    }

    public boolean isColCollapsed() {
        return colStyle == null ? false : colStyle.collapsed;
    }

    public int getColOutlineLevel() {
        return colStyle == null ? -1 : colStyle.outlineLevel;
    }

    /**
     * Reads the protectedCell field of the column style.
     */
    public boolean isColProtected() {
        return colStyle == null ? false : colStyle.protectedCell;
    }

    /**
     * Returns null whatever is bound.
     */
    public Color getColStubColor() {
        return null;
    }

    public boolean isColWarned() {
        return colStyle == null ? false : colStyle.warned;
    }

    public int getColLine1Style() {
        return colStyle == null ? -1 : colStyle.line1Style;
    }

    public float getColLine1Width() {
        return colStyle == null ? -1 : colStyle.line1Width;
    }

    public Color getColLine1Color() {
        return colStyle == null ? null : colStyle.line1Color;
    }

    public boolean isColLine2Set() {
        return colStyle == null ? false : colStyle.line2Set;
    }

    public int getColLine2Style() {
        return colStyle == null ? -1 : colStyle.line2Style;
    }

    public float getColLine2Width() {
        return colStyle == null ? -1 : colStyle.line2Width;
    }

    public Color getColLine2Color() {
        return colStyle == null ? null : colStyle.line2Color;
    }

    public boolean isColLine3Set() {
        return colStyle == null ? false : colStyle.line3Set;
    }

    public int getColLine3Style() {
        return colStyle == null ? -1 : colStyle.line3Style;
    }

    public float getColLine3Width() {
        return colStyle == null ? -1 : colStyle.line3Width;
    }

    public Color getColLine3Color() {
        return colStyle == null ? null : colStyle.line3Color;
    }

    public boolean isColLine4Set() {
        return colStyle == null ? false : colStyle.line4Set;
    }

    public int getColLine4Style() {
        return colStyle == null ? -1 : colStyle.line4Style;
    }

    public float getColLine4Width() {
        return colStyle == null ? -1 : colStyle.line4Width;
    }

    public Color getColLine4Color() {
        return colStyle == null ? null : colStyle.line4Color;
    }

    public boolean isColLine5Set() {
        return colStyle == null ? false : colStyle.line5Set;
    }

    public int getColLine5Style() {
        return colStyle == null ? -1 : colStyle.line5Style;
    }

    public float getColLine5Width() {
        return colStyle == null ? -1 : colStyle.line5Width;
    }

    public Color getColLine5Color() {
        return colStyle == null ? null : colStyle.line5Color;
    }

    public boolean isColLine6Set() {
        return colStyle == null ? false : colStyle.line6Set;
    }

    public int getColLine6Style() {
        return colStyle == null ? -1 : colStyle.line6Style;
    }

    public float getColLine6Width() {
        return colStyle == null ? -1 : colStyle.line6Width;
    }

    public Color getColLine6Color() {
        return colStyle == null ? null : colStyle.line6Color;
    }

    /**
     * Column stub flags A through E are false whatever is bound.
     */
    public boolean isColStubA() {
        return false;
    }

    public boolean isColStubB() {
        return false;
    }

    public boolean isColStubC() {
        return false;
    }

    public boolean isColStubD() {
        return false;
    }

    public boolean isColStubE() {
        return false;
    }

    /**
     * Column flags A through E read the column style fields, or give false when colStyle is null.
     */
    public boolean isColFlagA() {
        return colStyle == null ? false : colStyle.flagA;
    }

    public boolean isColFlagB() {
        return colStyle == null ? false : colStyle.flagB;
    }

    public boolean isColFlagC() {
        return colStyle == null ? false : colStyle.flagC;
    }

    public boolean isColFlagD() {
        return colStyle == null ? false : colStyle.flagD;
    }

    public boolean isColFlagE() {
        return colStyle == null ? false : colStyle.flagE;
    }
}
