/*
 * A read-only model over int rows. Column 0 holds a grid row number that is shown as its attribute
 * label, column 1 holds a count, and later columns are shown as percentages of that count. A
 * separate summary row of column sums and overall percentages is computed once, in the
 * constructor.
 */
package app.attr.memory;

import javax.swing.table.AbstractTableModel;

/**
 * 汇总数据表格数据模型。
 */
class SummaryTableModel extends AbstractTableModel {
	/**
	 * 汇总统计数据。
	 */
	private int[][] data;
	/**
	 * 合计行内容。
	 */
	private String[] summaryRow;
	/**
	 * 表头列名。
	 */
	private String[] columnNames;
	
	public SummaryTableModel(int[][] data, String[] columnNames) {
		this.data = data;
		this.columnNames = columnNames;
		// computeSummary sizes its row from getColumnCount, so columnNames must be assigned first.
		this.computeSummary();
	}

	/**
	 * 获取合计行。
	 * @return 每列的合计值
	 */
	public String[] getSummaryRow() {
		return summaryRow;
	}
	/**
	 * 计算合计行。
	 */
	private void computeSummary() {
		int nCols = this.getColumnCount();
		this.summaryRow = new String[nCols];
		this.summaryRow[0] = "合计";
		// With null data, the summary row is the label followed by blanks, and getRowCount reports
		// 0 rows.
		if (this.data == null) {
			for(int j = 1; j < nCols; j++) {
				this.summaryRow[j] = "";
			}
			return;
		}
		int nRows = this.data.length;
	
		int[] sumRow = new int[nCols];
	
		for(int i = 0; i < nRows; i++) {
			for(int j = 1; j < nCols; j++) {
				// Every data row must hold at least as many entries as there are column names.
				sumRow[j] += Integer.valueOf(this.data[ i ][ j ]);
			}
		}
	
		this.summaryRow[1] = sumRow[1] == 0 ? "" : String.valueOf(sumRow[1]);
		for(int j = 2; j < nCols; j++) {
			// Each later column is a share of the column-1 total. For example, sums of 40 and 10
			// give 0.25, shown as "25.0%"; a zero total leaves all of them blank.
			this.summaryRow[ j ] = (sumRow[1] == 0) ? "" : formatPercent((float)sumRow[ j ] / sumRow[1]);
		}
	}
	/**
	 * 把比例值转为百分比显示文字。
	 * @param data 比例值（未乘100）
	 * @return 百分比文字
	 */
	private String formatPercent(float data) {
		if (data == 0.0F) {
			return "";
		} else if (data == 100F) {
			return "100%";
		}
		// The text is truncated, not rounded, to two decimals: one third becomes "33.33…" and then
		// "33.33%", while 0.125 stays "12.5%".
		String pc = String.valueOf(data * 100.0F);
		int pi = pc.indexOf('.');
		if (pi + 2 < pc.length() - 1) {
			pc = pc.substring(0, pi + 3);
		}
		return pc + "%";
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
	 * @return 格式化后的内容
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		// 第一列显示特属性名称
		if (columnIndex == 0) {
			// The stored number is a grid row and is turned into a label by
			// GridDataModel.getLabelAt, which gives an empty string for rows below the first data
			// row.
			return GridDataModel.getLabelAt(this.data[rowIndex][columnIndex]);
		} else if (columnIndex > 1) {
			// 其余列显示相对第二列的百分比
			if (this.data[rowIndex][1] == 0) {
				return "";
			}
			return formatPercent((float)this.data[rowIndex][columnIndex] / this.data[rowIndex][1]);
		} else {
			// 第二列显示总数，显示整形
			return this.data[rowIndex][columnIndex];
		}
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
	 * @return 行数
	 */
	public int getRowCount() {
		return this.data == null ? 0 : this.data.length;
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
