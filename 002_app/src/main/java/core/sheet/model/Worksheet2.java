package core.sheet.model;

import core.data.shape.comment.CellComment;
import core.model.cell.CellAnnotation;

import emo.ss1.Cell;
import emo.ss1.formula.FormulaValue;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import office.format.CellStyle;

/**
 * The cells of a sheet and what lies on them: values, annotations (comments), row and column
 * styles, the ranges with conditional formats and with data-validity rules, and the selection
 * with its active cell.
 */
public class Worksheet2 {

	private final Map<Long, Cell> cells = new TreeMap<Long, Cell>();
	private final Map<Long, CellAnnotation> annotations = new TreeMap<Long, CellAnnotation>();
	private final Map<Integer, CellStyle> rowStyles = new TreeMap<Integer, CellStyle>();
	private final Map<Integer, CellStyle> columnStyles = new TreeMap<Integer, CellStyle>();
	private final Vector ranges = new Vector();
	private final Vector rangeList = new Vector();
	private Vector selection = new Vector();
	private int activeRow, activeColumn, maxRow = -1, maxColumn = -1;

	private static long key(int row, int column) {
		return ((long) row << 32) | column;
	}

	/** The cell at (row, column), null while it holds nothing. */
	public Cell getCell(int row, int column) {
		return cells.get(key(row, column));
	}

	public Object getCellValue(int row, int column) {
		Cell cell = getCell(row, column);
		return cell != null ? cell.getCellValue() : null;
	}

	/** Puts the value in the cell; null or "" empties it. */
	public void setCellValue(int row, int column, Object value) {
		if (value == null || "".equals(value)) {
			cells.remove(key(row, column));
			return;
		}
		Cell cell = getCell(row, column);
		if (cell == null) {
			cells.put(key(row, column), new Cell(value));
		} else {
			cell.setCellValue(value);
		}
		maxRow = Math.max(maxRow, row);
		maxColumn = Math.max(maxColumn, column);
	}

	/** The last row and column that ever held a value, -1 for none. */
	public int getMaxRow() {
		return maxRow;
	}

	public int getMaxColumn() {
		return maxColumn;
	}

	public CellAnnotation getCellAnnotation(int row, int column) {
		return annotations.get(key(row, column));
	}

	/** Comments the cell: the note and who wrote it. */
	public void setComment(int row, int column, String note, String author) {
		CellAnnotation annotation = new CellAnnotation();
		annotation.note = note;
		annotation.label = author;
		annotation.index = annotations.size();
		annotation.enabled = true;
		annotations.put(key(row, column), annotation);
	}

	/** The comment on the cell as the box that shows it, null for none. */
	public CellComment getComment(int row, int column) {
		CellAnnotation a = getCellAnnotation(row, column);
		Object v = getCellValue(row, column);
		return a == null ? null : new CellComment(row, column, a.getNote(), a.getLabel(),
				v instanceof FormulaValue ? ((FormulaValue) v).getFormulaText() : null, v == null ? null : toText(v), null);
	}

	/** The style set on the row, null for none. */
	public CellStyle getRowStyle(int row) {
		return rowStyles.get(row);
	}

	public CellStyle getColumnStyle(int column) {
		return columnStyles.get(column);
	}

	/** The ranges with conditional formats (core.data.range.CellRange), in the order set. */
	public Vector getRanges() {
		return ranges;
	}

	/** The ranges with data-validity rules (RangeInfo), in the order set. */
	public Vector getRangeList() {
		return rangeList;
	}

	public int getActiveRow() {
		return activeRow;
	}

	public int getActiveColumn() {
		return activeColumn;
	}

	/** The selected ranges (CellRange); the active cell lies in one of them. */
	public Vector getSelectedRanges() {
		return selection;
	}

	public void select(Vector ranges, int activeRow, int activeColumn) {
		selection = ranges;
		this.activeRow = activeRow;
		this.activeColumn = activeColumn;
	}

	/** The text a value shows: a formula's text, a whole number without a fraction. */
	public static String toText(Object value) {
		return value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()
				? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
	}
}
