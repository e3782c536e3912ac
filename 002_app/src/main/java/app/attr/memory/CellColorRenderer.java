/*
 * Colors each grid cell in layers: a base background from the row's position and group, a
 * foreground from the diff marks, then background overrides for search hits, unrefreshed cells and
 * error messages, and finally the selection colors. Each later step wins over the earlier ones.
 * The mark arrays are read from the AttrFrame held by the GridTable, so this renderer only works
 * on a GridTable.
 */
package app.attr.memory;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 表格呈现器。
 * 该呈现器用于显示不同组的单元格，并突出显示查询命中特属性单元格。
 * @see #getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
 */
public class CellColorRenderer extends DefaultTableCellRenderer {

	/**
	 * 获取表格单元表现对象。
	 * <ol><li>第一行为标题行，以强调色表示</li>
	 * <li>首个数据行之前的行以表格色表示</li>
	 * <li>数据行按所属组别着色，A、B组行的首列以边框色表示</li>
	 * <li>标记为1的单元格以绿色字符显示，其余为普通文字色</li>
	 * <li>查询结果高亮单元为粉色</li>
	 * <li>未刷新的非空单元格底色为橙色</li>
	 * <li>有错误信息的非空单元格以错误色填充</li>
	 * <li>选中或聚焦的单元格反转显示，表示被选择</li></ol>
	 * @param table 表格对象
	 * @param value 单元格值
	 * @param isSelected 是否被选择
	 * @param hasFocus 是否持有焦点
	 * @param row 单元格行索引
	 * @param column 单元格列索引
	 * @return 背景色根据单元格所表示的内容不同
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The same component is returned for every cell, so the background and foreground are set
		// on every call below; otherwise a color left from the previous cell would carry over.
		Component com = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		
		// Row 0 is checked first, then rows above the first data row, then the groups. For
		// example, row 3 gets gridColor, a group-A row at 8 or below gets okColor, and a data row
		// in neither group gets headerColor.
		Color cellBackgroundColor = row == 0 ? ColorScheme.accentColor
				: row < GridDataModel.getFirstDataRow() ? ColorScheme.gridColor 
				: GridDataModel.isGroupA(row) ? ColorScheme.okColor 
				: GridDataModel.isGroupB(row) ? ColorScheme.warnColor 
				: ColorScheme.headerColor;
		
		// Only the name column of a group-A or group-B row is overridden; its other columns keep
		// the group color.
		if (column == 0 && (GridDataModel.isGroupA(row) || GridDataModel.isGroupB(row))) {
			// A、B组行的首列以边框色强调
			cellBackgroundColor = ColorScheme.borderColor;
		}
		com.setBackground(cellBackgroundColor);
		
		// 以下是特殊级别背景与前景色
		int[][] marks = ((GridTable)table).getGrid().getDiffMarks();
		// Every check below requires column > 0, a non-null array and a column within that row's
		// length, so the name column is never recolored by marks.
		boolean[][] foundMarks = ((GridTable)table).getGrid().getFoundMarks();
		boolean[][] refreshMarks = ((GridTable)table).getGrid().getRefreshMarks();
		String[][] errorMarks = ((GridTable)table).getGrid().getErrorMessages();
		if (column > 0 && marks != null && marks[ row ] != null && column < marks[ row ].length 
				&& marks[ row ][ column ] == 1) {
			// 前景色：标记为1的单元格显示为绿色
			com.setForeground(ColorScheme.greenColor);
		} else {
			// 前景色：普通文字色
			com.setForeground(ColorScheme.textColor);
		}
		if (column > 0 && foundMarks != null && foundMarks[ row ] != null && column < foundMarks[ row ].length 
				&& foundMarks[ row ][ column ]) {
			// 背景色：查询结果高亮单元
			com.setBackground(ColorScheme.pinkColor);
		}
		// This runs after the pink search highlight, so a found cell that is not refreshed shows
		// orange.
		if (value != null && column > 0 && refreshMarks != null && refreshMarks[ row ] != null && column < refreshMarks[ row ].length 
				&& refreshMarks[ row ][ column ] == false) {
			// 背景色：未刷新的单元格以橙色填充
			com.setBackground(ColorScheme.orangeColor);
		}
		// Error red is applied after orange, so it wins whenever a cell carries an error message.
		if (value != null && column > 0 && errorMarks != null && errorMarks[ row ] != null && column < errorMarks[ row ].length && errorMarks[ row ][ column ] != null) {
			// 背景色：有错误信息的单元格以错误色填充
			com.setBackground(ColorScheme.redColor);
		}
		// This applies last and overrides every color above. It also matches the table's selected
		// row and column, so the selected cell is inverted even without focus.
		if (hasFocus || (table.getSelectedRow() == row && table.getSelectedColumn() == column)) {
			// 被选择或聚焦的单元格反色显示
			com.setForeground(ColorScheme.selectedTextColor);
			com.setBackground(ColorScheme.linkColor);
		}
		
		return com;
	}

}
