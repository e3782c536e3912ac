package core.sheet.model;

import app.sheet.core.formula.input.InputParser;

import emo.doors.CellRange;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The grid a spreadsheet window shows of its sheet: each cell's value as text. What is typed into a
 * cell is read as a value (a number, a formula kept as its text, text...); the table's selection is
 * the sheet's.
 */
public class SheetTableModel extends AbstractTableModel {

	private final Worksheet2 sheet;
	private final int rows, columns;

	public SheetTableModel(Worksheet2 sheet, int rows, int columns) {
		this.sheet = sheet;
		this.rows = rows;
		this.columns = columns;
	}

	public int getRowCount() {
		return rows;
	}

	public int getColumnCount() {
		return columns;
	}

	public String getColumnName(int column) {
		return app.calc.ReferenceUtil.toColumnName(column);
	}

	public boolean isCellEditable(int row, int column) {
		return true;
	}

	public Object getValueAt(int row, int column) {
		Object value = sheet.getCellValue(row, column);
		return value == null ? null : Worksheet2.toText(value);
	}

	public void setValueAt(Object text, int row, int column) {
		String s = text == null ? "" : text.toString();
		Object value = s.isEmpty() ? null : InputParser.parse(s, sheet, row, column);
		sheet.setCellValue(row, column, value != null ? value : s);
		fireTableCellUpdated(row, column);
	}

	/** Makes the table's selection, one range, and its lead cell the sheet's. */
	public void select(JTable table) {
		int[] r = table.getSelectedRows(), c = table.getSelectedColumns();
		Vector ranges = new Vector();
		if (r.length > 0 && c.length > 0) {
			ranges.add(new CellRange(r[0], c[0], r[r.length - 1], c[c.length - 1]));
		}
		int row = table.getSelectionModel().getLeadSelectionIndex();
		int column = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		sheet.select(ranges, Math.max(row, 0), Math.max(column, 0));
	}
}
