package emo.ss1;

import emo.doors.AttributeRef;
import emo.doors.DoorsObject;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;

/**
 * A sheet: its number and name, its cells (what its window's table shows and edits, 26 columns),
 * its rows' heights, the selection of its rows and columns, its print area and title rows and
 * columns (null: not set).
 */
public class SheetInfo extends AbstractTableModel {

	public static final int COLUMNS = 26;
	public int[] rowHeights;
	public final ListSelectionModel rows = new DefaultListSelectionModel(), columns = new DefaultListSelectionModel();
	public String printArea, titleRows, titleColumns;
	private final int id;
	private final String name;
	private final AttributeRef cells;

	public SheetInfo(int id, String name, AttributeRef cells) {
		this.id = id;
		this.name = name;
		this.cells = cells;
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

	/** Fills the cells from the text: a row a line, cells split by tabs. */
	public void setText(String text) {
		String[] lines = text.split("\n", -1);
		int old = rowHeights == null ? 0 : rowHeights.length;
		rowHeights = new int[Math.max(lines.length, 50)];
		java.util.Arrays.fill(rowHeights, 16);
		for (int r = 0; r < Math.max(old, lines.length); r++) {
			String[] values = r < lines.length ? lines[r].split("\t", -1) : new String[0];
			for (int c = 0; c < COLUMNS; c++) {
				cells.setAttribute(r, c, c < values.length && !values[c].isEmpty() ? values[c] : null);
			}
		}
		fireTableStructureChanged();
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

	public Object getValueAt(int row, int col) {
		Object v = cells.getAttribute(row, col);
		return v instanceof DoorsObject ? ((DoorsObject) v).value : v;
	}

	/** A formatted cell keeps its format. */
	public void setValueAt(Object value, int row, int col) {
		Object v = cells.getAttribute(row, col);
		if (v instanceof DoorsObject) {
			((DoorsObject) v).value = value;
		} else {
			cells.setAttribute(row, col, "".equals(value) ? null : value);
		}
		fireTableCellUpdated(row, col);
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
}
