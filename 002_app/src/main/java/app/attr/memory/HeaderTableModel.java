package app.attr.memory;

import javax.swing.table.AbstractTableModel;

/**
 * 表头数据模型。该模型只有一行，继承自{@link AbstractTableModel}。
 */
class HeaderTableModel extends AbstractTableModel {
	
	/**
	 * 第一行各列的显示值。
	 */
	private String[] values;
	/**
	 * 记录表格列名。
	 */
	private String[] columnNames;
	
	public HeaderTableModel(String[] values, String[] columnNames) {
		// The model has a single row. The values array is indexed by column and needs an entry for
		// every column name.
		this.values = values;
		this.columnNames = columnNames;
	}

	/**
	 * 判断单元格是否可编辑。
	 * @param rowIndex 行号
	 * @param columnIndex 列号
	 * @return 保持不可编辑，返回false
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}
	
	/**
	 * 获取单元格数据值对象。
	 * @param rowIndex 行号
	 * @param columnIndex 列号
	 * @return 第一行返回对应列的值，其余行返回null
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Only row 0 exists, because getRowCount is always 1.
		return rowIndex == 0 ? this.values[columnIndex] : null;
	}
	
	/**
	 * 获取列数。
	 * @return 列数
	 */
	public int getColumnCount() {
		return this.columnNames.length;
	}
	
	/**
	 * 获取行数。
	 * @return 恒为1
	 */
	public int getRowCount() {
		// The table therefore never asks for any row except 0.
		return 1;
	}
	
	/**
	 * 获取列名。
	 * @param column 列数
	 * @return 列名
	 */
	@Override
	public String getColumnName(int column) {
		return this.columnNames[column];
	}
}
