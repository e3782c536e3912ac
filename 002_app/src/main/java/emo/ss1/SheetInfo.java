package emo.ss1;

import app.sheet.core.formula.input.InputParser;

import core.data.sheet.SheetTable;
import core.data.shape.comment.CellComment;
import core.model.cell.CellAnnotation;

import emo.doors.AttributeRef;
import emo.doors.CellRange;
import emo.doors.DoorsObject;
import emo.ss1.formula.FormulaValue;

import java.awt.Color;
import java.awt.Image;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

import office.format.CellStyle;

/**
 * A sheet: its number and name, its cells (what its window's table shows and edits, 26 columns),
 * its rows' heights, the selection of its rows and columns, its print area and title rows and
 * columns (null: not set). A cell holds a typed value: what is typed is read as a number, a formula
 * (kept as its text), TRUE or FALSE, an error value or text. Comments (annotations), row and column
 * styles and the ranges with conditional formats and with data-validity rules lie on the cells.
 */
public class SheetInfo extends AbstractTableModel {

	public static final int COLUMNS = 26;
	public int[] rowHeights;
	public final ListSelectionModel rows = new DefaultListSelectionModel(), columns = new DefaultListSelectionModel();
	public String printArea, titleRows, titleColumns;
	private final int id;
	private final String name;
	private final AttributeRef cells;
	private final SheetTable book;
	private final Map<Long, CellAnnotation> annotations = new TreeMap<Long, CellAnnotation>();
	private final Map<Integer, CellStyle> rowStyles = new TreeMap<Integer, CellStyle>();
	private final Map<Integer, CellStyle> columnStyles = new TreeMap<Integer, CellStyle>();
	private final Vector ranges = new Vector();
	private final Vector rangeList = new Vector();
	/** The chart objects over the sheet (emo.chart.control.ChartSettings). */
	public final Vector charts = new Vector();
	/** The sheet's settings: zoom, protection, default formats and text, frozen panes, print margins... */
	public float scale = 1, charSpacing, fontSize = 11, fontWeight = 400, lineSpacing = 1;
	public boolean locked, autoFit, frozen, frozenRow, italic, merged, printing, reservedFlagJ, sheetVisible = true;
	public int fontIndex, borderIndex, patternIndex, alignIndex, indent, decimals = 2, numberFormat, textRotation,
			wrapWidth, gridLevel, lockLevel, marginTop = 72, marginBottom = 72, marginLeft = 54, marginRight = 54,
			validationIndex = -1, validationKind, columnWidth = 75;
	public Color borderColor = Color.lightGray, cellBackground = Color.white, cellForeground = Color.black;
	public Image image;

	public SheetInfo(int id, String name, AttributeRef cells, SheetTable book) {
		this.id = id;
		this.name = name;
		this.cells = cells;
		this.book = book;
		cells.sheet = this;
	}

	public int getId() {
		return id;
	}

	/** Its number among the document's tables. */
	public int getRow() {
		return id;
	}

	public String getName() {
		return name;
	}

	public AttributeRef getCells() {
		return cells;
	}

	/** The workbook the sheet is one of. */
	public SheetTable getBook() {
		return book;
	}

	/** Fills the cells from the text: a row a line, cells split by tabs. */
	public void setText(String text) {
		String[] lines = text.split("\n", -1);
		int old = rowHeights == null ? 0 : rowHeights.length;
		rowHeights = new int[Math.max(lines.length, 50)];
		java.util.Arrays.fill(rowHeights, 16);
		for (int r = 0; r < Math.max(old, lines.length); r++) {
			String[] values = r < lines.length ? lines[r].split("\t", -1) : new String[0];
			for (int c = 0; c < COLUMNS; c++) {
				cells.setAttribute(r, c, c < values.length && !values[c].isEmpty() ? parse(values[c], r, c) : null);
			}
		}
		fireTableStructureChanged();
	}

	/** The value the text typed into the cell makes; a formula that can't be read stays text. */
	private Object parse(String text, int row, int col) {
		Object v = InputParser.parse(text, this, row, col);
		return v != null ? v : text;
	}

	public int getRowCount() {
		return rowHeights.length;
	}

	public int getColumnCount() {
		return COLUMNS;
	}

	public boolean isCellEditable(int row, int col) {
		return true;
	}

	/** The cell's value as the table shows it. */
	public Object getValueAt(int row, int col) {
		Object v = getCellValue(row, col);
		return v instanceof Double || v instanceof Boolean ? toText(v) : v;
	}

	/** Reads typed text as a value; a formatted cell keeps its format. */
	public void setValueAt(Object value, int row, int col) {
		setCellValue(row, col, value instanceof String && !"".equals(value) ? parse((String) value, row, col) : value);
	}

	/** What the cell holds: a number, text, a formula...; null for nothing. */
	public Object getCellValue(int row, int col) {
		Object v = cells.getAttribute(row, col);
		return v instanceof DoorsObject ? ((DoorsObject) v).value : v;
	}

	public void setCellValue(int row, int col, Object value) {
		Object v = cells.getAttribute(row, col);
		if (v instanceof DoorsObject) {
			((DoorsObject) v).value = value;
		} else {
			cells.setAttribute(row, col, "".equals(value) ? null : value);
		}
		fireTableCellUpdated(row, col);
	}

	/** The cell with its value and attribute index; null for one that holds nothing. */
	public Cell getCell(int row, int col) {
		Object v = cells.getAttribute(row, col);
		Cell cell = v == null ? null : v instanceof DoorsObject ? new ComplexCell(getCellValue(row, col)) : new Cell(getCellValue(row, col));
		if (v instanceof DoorsObject) {
			cell.setAttrIndex(((DoorsObject) v).getSharedAttrIndex());
		}
		return cell;
	}

	/** The last row and column whose cells (of the 26 columns) hold something, -1 for none. */
	public int getMaxRow() {
		for (int r = cells.getRowCount(); r-- > 0;) {
			for (int c = 0; c < COLUMNS; c++) {
				if (cells.getAttribute(r, c) != null) {
					return r;
				}
			}
		}
		return -1;
	}

	public int getMaxColumn() {
		int max = -1;
		for (int r = cells.getRowCount(); r-- > 0;) {
			for (int c = COLUMNS; c-- > max + 1;) {
				if (cells.getAttribute(r, c) != null) {
					max = c;
				}
			}
		}
		return max;
	}

	/** The text a value shows: a formula's text, a whole number without a fraction, TRUE or FALSE. */
	public static String toText(Object value) {
		return value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < 1e15
				? String.valueOf(((Double) value).longValue())
				: value instanceof Boolean ? value.toString().toUpperCase() : String.valueOf(value);
	}

	/** Takes the row out; those below it move up. */
	public void removeRow(int row) {
		cells.removeRow(row, rowHeights.length);
		int[] h = new int[rowHeights.length - 1];
		System.arraycopy(rowHeights, 0, h, 0, row);
		System.arraycopy(rowHeights, row + 1, h, row, h.length - row);
		rowHeights = h;
		fireTableRowsDeleted(row, row);
	}

	/** Selects the row's cells (every cell for a row below 0), or adds them to the selection. */
	public void selectRange(int row, boolean add) {
		int from = row < 0 ? 0 : row, to = row < 0 ? rowHeights.length - 1 : row;
		if (add) {
			rows.addSelectionInterval(from, to);
		} else {
			rows.setSelectionInterval(from, to);
		}
		columns.setSelectionInterval(0, COLUMNS - 1);
	}

	/** The row of the active cell: the selection's lead. */
	public int getActiveRow() {
		return Math.max(rows.getLeadSelectionIndex(), 0);
	}

	public int getActiveColumn() {
		return Math.max(columns.getLeadSelectionIndex(), 0);
	}

	/** The selected range (CellRange), one at most: the selected rows' and columns' span. */
	public Vector getSelectedRanges() {
		Vector v = new Vector();
		if (!rows.isSelectionEmpty() && !columns.isSelectionEmpty()) {
			v.add(new CellRange(rows.getMinSelectionIndex(), columns.getMinSelectionIndex(), rows.getMaxSelectionIndex(),
					columns.getMaxSelectionIndex()));
		}
		return v;
	}

	/** The range a command works on: the selected one, or the cells in use when one cell is selected; null on an empty sheet. */
	public CellRange getCommandRange() {
		CellRange range = getSelectedRanges().isEmpty() ? null : (CellRange) getSelectedRanges().get(0);
		if (range == null || range.getRowCount() * range.getColumnCount() == 1) {
			range = getMaxRow() < 0 ? null : new CellRange(0, 0, getMaxRow(), getMaxColumn());
		}
		return range;
	}

	public CellAnnotation getCellAnnotation(int row, int col) {
		return annotations.get(((long) row << 32) | col);
	}

	/** Comments the cell: the note and who wrote it. */
	public void setComment(int row, int col, String note, String author) {
		CellAnnotation annotation = new CellAnnotation();
		annotation.note = note;
		annotation.label = author;
		annotation.index = annotations.size();
		annotation.enabled = true;
		annotations.put(((long) row << 32) | col, annotation);
	}

	/** The comment on the cell as the box that shows it, null for none. */
	public CellComment getComment(int row, int col) {
		CellAnnotation a = getCellAnnotation(row, col);
		Object v = getCellValue(row, col);
		return a == null ? null : new CellComment(row, col, a.getNote(), a.getLabel(),
				v instanceof FormulaValue ? ((FormulaValue) v).getFormulaText() : null, v == null ? null : toText(v), null);
	}

	/** The style set on the row, null for none. */
	public CellStyle getRowStyle(int row) {
		return rowStyles.get(row);
	}

	public CellStyle getColumnStyle(int col) {
		return columnStyles.get(col);
	}

	/** The ranges with conditional formats (core.data.range.CellRange), in the order set. */
	public Vector getRanges() {
		return ranges;
	}

	/** The ranges with data-validity rules (RangeInfo), in the order set. */
	public Vector getRangeList() {
		return rangeList;
	}

	public float getScale() {
		return scale;
	}

	public float getCharSpacing() {
		return charSpacing;
	}

	public float getFontSize() {
		return fontSize;
	}

	public float getFontWeight() {
		return fontWeight;
	}

	public float getLineSpacing() {
		return lineSpacing;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isAutoFit() {
		return autoFit;
	}

	public boolean isFrozen() {
		return frozen;
	}

	public boolean isFrozenRow() {
		return frozenRow;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isMerged() {
		return merged;
	}

	public boolean isPrinting() {
		return printing;
	}

	public boolean isReservedFlagJ() {
		return reservedFlagJ;
	}

	public boolean isSheetVisible() {
		return sheetVisible;
	}

	public int getFontIndex() {
		return fontIndex;
	}

	public int getBorderIndex() {
		return borderIndex;
	}

	public int getPatternIndex() {
		return patternIndex;
	}

	public int getAlignIndex() {
		return alignIndex;
	}

	public int getIndent() {
		return indent;
	}

	public int getDecimals() {
		return decimals;
	}

	public int getNumberFormat() {
		return numberFormat;
	}

	public int getTextRotation() {
		return textRotation;
	}

	public int getWrapWidth() {
		return wrapWidth;
	}

	public int getGridLevel() {
		return gridLevel;
	}

	public int getLockLevel() {
		return lockLevel;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public int getValidationIndex() {
		return validationIndex;
	}

	public int getValidationKind() {
		return validationKind;
	}

	public Color getBorderColor() {
		return borderColor;
	}

	public Color getCellBackground() {
		return cellBackground;
	}

	public Color getCellForeground() {
		return cellForeground;
	}

	public Image getImage() {
		return image;
	}

	/** The active cell's text, and its formula's (null for a cell without one). */
	public String getText() {
		Object v = getCellValue(getActiveRow(), getActiveColumn());
		return v == null ? null : toText(v);
	}

	public String getFormula() {
		Object v = getCellValue(getActiveRow(), getActiveColumn());
		return v instanceof FormulaValue ? ((FormulaValue) v).getFormulaText() : null;
	}

	/** The rows and columns the selection spans. */
	public int getRowSpan() {
		return rows.isSelectionEmpty() ? 0 : rows.getMaxSelectionIndex() - rows.getMinSelectionIndex() + 1;
	}

	public int getColSpan() {
		return columns.isSelectionEmpty() ? 0 : columns.getMaxSelectionIndex() - columns.getMinSelectionIndex() + 1;
	}

	/** The cell's place in the sheet (row by row), -1 for one that holds nothing. */
	public int getCellIndex(int row, int col) {
		return getCell(row, col) == null ? -1 : row * COLUMNS + col;
	}

	/** The index of the cell's attributes, -1 for a cell that holds nothing. */
	public int getCellStyleIndex(int row, int col) {
		Cell cell = getCell(row, col);
		return cell == null ? -1 : cell.getAttrIndex();
	}

	/** The merged range the cell lies in: none are made, so -1. */
	public int getMergeIndex(int row, int col) {
		return -1;
	}

	public boolean isCellSelected(int row, int col) {
		return rows.isSelectedIndex(row) && columns.isSelectedIndex(col);
	}

	/** Whether the row is selected. */
	public boolean isIndexSelected(int row) {
		return rows.isSelectedIndex(row);
	}

	public int getRowHeight(int row) {
		return row >= 0 && row < rowHeights.length ? rowHeights[row] : 16;
	}

	/** The row's number as the sheet shows it, from 1. */
	public int getRowIndex(int row) {
		return row + 1;
	}

	/** What the row's style sets, -1 or null without one. */
	public int getRowStyleIndex(int row) {
		return getRowStyle(row) == null ? -1 : getRowStyle(row).index;
	}

	public int getRowAlignIndex(int row) {
		return getRowStyle(row) == null ? -1 : getRowStyle(row).horizontalAlign;
	}

	public int getRowFontIndex(int row) {
		return getRowStyle(row) == null ? -1 : getRowStyle(row).fontSizeIndex;
	}

	public int getRowFormatIndex(int row) {
		return getRowStyle(row) == null ? -1 : getRowStyle(row).pattern;
	}

	public Color getRowBackground(int row) {
		return getRowStyle(row) == null ? null : getRowStyle(row).background;
	}

	public Color getRowColor(int row) {
		return getRowStyle(row) == null ? null : getRowStyle(row).fontColor;
	}

	/** The column's width, and whether its style hides or locks it. */
	public int getColumnWidth(int col) {
		return columnWidth;
	}

	public boolean isColumnHidden(int col) {
		return getColumnStyle(col) != null && getColumnStyle(col).collapsed;
	}

	public boolean isColumnLocked(int col) {
		return getColumnStyle(col) != null && getColumnStyle(col).locked;
	}
}
