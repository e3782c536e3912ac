/*
 * Colors the result-list entries that describe the grid cell currently selected in the GridTable.
 * Entry i stands for the i-th group of three shorts in that cell's data, and the group's first
 * short picks the foreground through AttrTable.typeColor. An entry turns pink when the selected
 * cell is marked as found and the entry matches the frame's search mode. The list's selection
 * colors override both.
 */
package app.attr.memory;

import emo.doors.IdCodec;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * 查询结果的单元格表现器。
 */
public class ResultListCellRenderer extends DefaultListCellRenderer {
	GridTable table;
	
	ResultListCellRenderer(GridTable tb) {
		table = tb;
	}
	
	/**
	 * Entry index 2 reads data[6] and needs a length of at least 9. Integer.MAX_VALUE signals that
	 * the cell has no such group.
	 */
	private int getScore(int index) {
		short[] data = getCellData();
		if (data != null && data.length >= (index + 1) * 3) {
			int caid = data[index * 3];
			return caid;
		}
		return Integer.MAX_VALUE;
	}
	
	private short[] getCellData() {
		// The cell is re-read from the table's current selection on every call; non-array values
		// yield null.
		Object cell = ((GridDataModel)this.table.getModel()).getCell(this.table.getSelectedRow(), this.table.getSelectedColumn());
		short[] data = cell instanceof short[] ? (short[])cell : null;
		return data;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		Component com = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		int caid = getScore(index);
		if (caid != Integer.MAX_VALUE) {
			com.setForeground(AttrTable.typeColor(caid));
		}
		if (isHighlighted(index)) {
			com.setBackground(ColorScheme.pinkColor);
		}
		if (isSelected) {
			com.setBackground(list.getSelectionBackground());
			com.setForeground(list.getSelectionForeground());
		}
		return com;
	}
	
	private boolean isHighlighted(int index) {
		AttrFrame grid = this.table.getGrid();
		boolean[][] marks = grid.getFoundMarks();
		if (marks == null) {
			return false;
		}
		int row = this.table.getSelectedRow();
		int col = this.table.getSelectedColumn();
		
		// Row 0, the name column and any cell not marked as found are never highlighted.
		if (row <= 0 || col <= 0 || row >= marks.length || marks[ row ] == null || col >= marks[ row ].length || marks[ row ][ col ] == false) {
			return false;
		}
		
		short[] data = getCellData();
		
		int caid = getScore(index);
		if (caid == Integer.MAX_VALUE) {
			return false;
		}
		
		// 1：按类别集匹配；2：按属性值匹配；3：两者同时匹配
		int mode = grid.getSearchMode();
		// Search mode 1 tests only the type set, mode 2 only the value, and mode 3 needs both; any
		// other mode yields false.
		if (mode == 1) {
			return isInSelectedSet(caid);
		}
		if (mode == 2) {
			return matchesFilter(data, index);
		}
		if (mode == 3) {
			if (isInSelectedSet(caid) 
					&& matchesFilter(data, index)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 该特属性单元是否匹配查询设置的属性过滤条件。
	 * @param data 单元格中的特属性编码数据
	 * @param index 列表项索引
	 * @return 是否匹配本次查询的特属性
	 */
	private boolean matchesFilter(short[] data, int index) {
		String text = this.table.getGrid().getSearchText();
		boolean isOrdinal = this.table.getGrid().isSearchTextFlag();
		int pv = 2147482413;
		float nv = Float.MAX_VALUE;
		// If the text does not parse, the exception is printed and pv or nv keeps its initial
		// value for the comparison.
		try {
			if (isOrdinal) {
				pv = Integer.parseInt(text);
			} else {
				nv = Float.parseFloat(text);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The second and third shorts of the entry's group form the value that is decoded and
		// compared.
		int doff = index * 3;
		// An entry matches on exact integer equality in ordinal mode, or whenever the float
		// decoded from the same two shorts is within float_tolerance of nv.
		if ((isOrdinal && IdCodec.decodeInt(data[ doff + 1 ], data[ doff + 2 ]) == pv)
				|| (Math.abs(IdCodec.decodeFloat(data[ doff + 1 ], data[ doff + 2 ]) - nv) <= float_tolerance)) {
			return true;
		}
		return false;
	}

	/**
	 * 浮点数比较的容差。
	 */
	private static final float float_tolerance = 0.00001F;

	/**
	 * 该特属性单元是否匹配查询设置的类别集。
	 * @param caid 特属性编号
	 * @return 是否匹配本次查询的类别集
	 */
	private boolean isInSelectedSet(int caid) {
		// This is a linear scan of the frame's selected ids; an entry matches if any id equals its
		// first short.
		int[] searchIds = this.table.getGrid().getSearchIds();
		for(int sid: searchIds) {
			if (caid == sid) {
				return true;
			}
		}
		return false;
	}
}
