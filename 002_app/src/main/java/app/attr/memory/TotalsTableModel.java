/*
 * A read-only DefaultTableModel in which one column is computed on read as the count column's
 * share of the count column's total. The total is recomputed whenever the data is replaced through
 * setDataVector.
 */
package app.attr.memory;

import javax.swing.table.DefaultTableModel;

/**
 * 合计表格数据模型。
 */
class TotalsTableModel extends DefaultTableModel {
	
	/**
	 * 构造合计数据表格。
	 * @param data 初始化数据
	 * @param columnNames 列名
	 * @param countColumn 计数的列
	 * @param percentColumn 含百分比的列
	 */
	public TotalsTableModel(Object[][] data, Object[] columnNames, int countColumn, int percentColumn) {
		super(data, columnNames);
		this.countColumn = countColumn;
		this.percentColumn = percentColumn;
		// A negative percentColumn turns the computed column off, and the total then stays 0.
		if (percentColumn >= 0) {
			this.total = sumColumn(data);
		}
	}
	
	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		if (column == this.percentColumn) {
			// The count cell must be an Integer. For example, a count of 3 with a total of 8 gives
			// 37.5, shown as "37.5%".
			int entry = (Integer)this.getValueAt(row, this.countColumn);
			if (entry == 0) {
				return "";
			} else {
				String pc = String.valueOf((float)entry / this.total * 100.0F);
				int pi = pc.indexOf('.');
				// Digits beyond the second decimal are cut, not rounded.
				if (pi + 2 < pc.length() - 1) {
					pc = pc.substring(0, pi + 3);
				}
				return pc + "%";
			}
		}
		return super.getValueAt(row, column);
	}
	
	@Override
	public void setDataVector(Object[][] data, Object[] columnNames) {
		super.setDataVector(data, columnNames);
		if (this.percentColumn >= 0) {
			this.total = sumColumn(data);
		}
	}
	
	private int sumColumn(Object[][] data) {
		if (data == null) {
			return 0;
		}
		int sum = 0;
		for(Object[] row: data) {
			Object cell = row[this.countColumn];
			// Cells that are not Integer add nothing to the total, so they don't stop the sum.
			sum += cell instanceof Integer ? (Integer)cell : 0;
		}
		return sum;
	}
	
	/**
	 * 获取计数总数。
	 * @return 总数
	 */
	public int getTotal() {
		return this.total;
	}
	
	private int total;
	/**
	 * 计数列的列索引。
	 */
	private int countColumn;
	/**
	 * 含百分比信息的列的列索引。
	 */
	private int percentColumn;
}
