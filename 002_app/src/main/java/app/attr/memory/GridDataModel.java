package app.attr.memory;

import emo.doors.AttributeLibrary;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

/**
 * 集中显示的表格数据模型。该数据模型不能被修改其数据。
 */
public class GridDataModel extends AbstractTableModel {
	/**
	 * 首个属性信息行的行号。
	 */
	private static final int FIRST_DATA_ROW = 0x8;

	/**
	 * 集中格式下的报告表格数据信息。
	 * @param library 取数来源
	 */
	public GridDataModel(AttributeLibrary library) {
		// Rows are new arrays, so the model never shares row arrays with the library's result.
		this.data = copyCells(AttrTable.dataCellsOf(library));
		this.source = library;
	}
	
	/**
	 * 返回该数据的数据源类别库。
	 * @return 类别库对象
	 */
	public AttributeLibrary getSource() {
		return this.source;
	}

	/**
	 * 返回表格数据。
	 * @return 表格数据编码
	 */
	public Object[][] getData() {
		return this.data;
	}

	/**
	 * 把要复制的数据编码逐个单元格拷贝到一个新的对象。
	 * @param from 要复制的原始数据
	 * @return 复制出的新表格数据
	 */
	private Object[][] copyCells(Object[][] from) {
		if (from == null) {
			return null;
		}
		int nrows = from.length;
		Object[][] to = new Object[ nrows ][];
		for (int i = 0; i < nrows; i++) {
			if (from[i] != null) {
				to[ i ] = new Object[ from[ i ].length ];
				for (int j = 0, l = from[ i ].length; j < l; j++) {
					to[i][j] = AttrTable.copyValue(from[i][j]);
				}
			} else {
				to[i] = null;
			}
		}
		return to;
	}

	/**
	 * 获取表格行数。
	 * @return 行数
	 * @see #getColumnCount()
	 */
	@Override
	public int getRowCount() {
		// With no data, the model reports an empty 2 x 2 table.
		return this.data == null ? 2 : this.data.length;
	}

	/**
	 * 获取表格列数。
	 * @return 列数
	 * @see #getRowCount()
	 */
	@Override
	public int getColumnCount() {
		// The column count is the longest row. Cells past the end of shorter rows read as null.
		if (this.data == null) {
			return 2;
		}
		int l = this.data.length;
		int c = 0;
		for (int i = 0; i < l; i++) {
			if (this.data[ i ] != null) {
				c = Math.max(c, this.data[ i ].length);
			}
		}
		return c;
	}

	/**
	 * 获取该行该列对应的原始数据，越界时返回null。
	 * @param r 表格行
	 * @param c 表格列
	 * @return 该单元格对应的数据编码
	 */
	public Object getCell(int r, int c) {
		// This returns the raw cell object, not display text.
		return r >= 0 && c >= 0 && this.data != null && r < this.data.length && this.data[ r ] != null && c < this.data[ r ].length ? this.data[ r ][ c ] : null;
	}

	/**
	 * 获取该行该列的显示内容。首列自首个属性信息行起显示属性名，越界时返回null。
	 * @param r 表格行
	 * @param c 表格列
	 * @return 该单元格对应的表格显示文字内容
	 */
	@Override
	public Object getValueAt(int r, int c) {
		// From the first data row on, column 0 shows the attribute name regardless of the data.
		// The attribute name list needs an entry for every such row.
		if (c == 0 && r >= GridDataModel.FIRST_DATA_ROW) {
			return AttrTable.getAttrNames()[ r - GridDataModel.FIRST_DATA_ROW ];
		}
		return (this.data != null && r >= 0 && c >= 0) && r < this.data.length && this.data[ r ] != null && c < this.data[ r ].length ? AttrTable.valueToString(this.data[ r ][ c ]) : null;
	}

	/**
	 * 根据所要求的组别构造合计数据，统计每行除首列外的非空单元格数。
	 * @param known 是否包含A组行
	 * @param unknown 是否包含B组行
	 * @param unallocated 是否包含C组行
	 * @return 合计数据（Object数组形式，每项为名称与数目）
	 */
	public Object[][] buildSummaryRows(boolean known, boolean unknown, boolean unallocated) {
		// Data must not be null here. Rows before FIRST_DATA_ROW are skipped. A row matching
		// several chosen groups is still added only once.
		int nRows = this.data.length;
		ArrayList retrace = new ArrayList();
		
		for(int i = GridDataModel.FIRST_DATA_ROW; i < nRows; i++) {
			if (known && isGroupA(i) 
					|| unknown && isGroupB(i) 
					|| unallocated && isGroupC(i)) {
				String name = GridDataModel.getLabelAt(i);
				int qty = 0;
				Object[] column = this.data[ i ];
				if (column != null && column.length > 1) {
					// Non-null cells are counted from column 1 on; column 0 is the name.
					for (int j = 1, l = column.length; j < l; j++) {
						if (column[ j ] != null) {
							qty++;
						}
					}
				}
				retrace.add(new Object[] { name, qty });
			}
		}
		// 把List转换成Object[][]
		int l = retrace.size();
		Object[][] result = new Object[ l ][];
		for(int i = 0; i < l; i++) {
			Object[] tank = (Object[])retrace.get(i);
			result[ i ] = tank;
		}
		return result;
	}

	/**
	 * 根据所要求的组别统计单元格数据长度的分布。
	 * @param known 是否包含A组行
	 * @param unknown 是否包含B组行
	 * @return 统计数据（Integer数组形式，每项为长度与出现次数，长度均为3的倍数）
	 */
	public Object[][] buildLengthHistogram(boolean known, boolean unknown) {
		int nRows = this.data.length;
		// The bucket index is the cell length divided by 3. For example, a cell of 6 shorts goes
		// to bucket 2 and is reported as length 6. Every counted cell must be a short[] of fewer
		// than 900 entries.
		int[] length2sum = new int[ 100 * 3 ]; // 以长度除以3作为索引
		
		for(int i = GridDataModel.FIRST_DATA_ROW; i < nRows; i++) {
			if (known && isGroupA(i) 
					|| unknown && isGroupB(i)) {
				Object[] rowa = this.data[ i ];
				if (rowa != null && rowa.length > 1) {
					for (int j = 1, l = rowa.length; j < l; j++) {
						if (rowa[ j ] != null) {
							length2sum[((short[])rowa[ j ]).length / 3]++;
						}
					}
				}
			}
		}
		
		ArrayList retrace = new ArrayList();
		
		for(int i = 0, l = length2sum.length; i < l; i++) {
			int cnt = length2sum[ i ];
			if (cnt > 0) {
				// Only buckets that are not empty are reported, in ascending order of length.
				retrace.add(new int[] { i * 3, cnt });
			}
		}
		// 把List转换成Object[][]
		int l = retrace.size();
		Object[][] result = new Object[ l ][];
		for(int i = 0; i < l; i++) {
			int[] tank = (int[])retrace.get(i);
			result[ i ] = new Integer[] { tank[ 0 ], tank[ 1 ] };
		}
		return result;
	}

	/**
	 * 根据表格行号获取该属性的编码。
	 * @param atrow 表格行号
	 * @return 该行所示的属性类别编码
	 */
	public static int getCodeAt(int atrow) {
		// Rows before FIRST_DATA_ROW map to -1, and the group tests then receive -1.
		return atrow >= GridDataModel.FIRST_DATA_ROW ? AttrTable.getAttrCodes()[ atrow - GridDataModel.FIRST_DATA_ROW ] : -1;
	}

	/**
	 * 根据表格行号获取该属性的显示标签。
	 * @param atrow 表格行号
	 * @return 该行所示的属性类别名称
	 */
	public static String getLabelAt(int atrow) {
		return atrow >= GridDataModel.FIRST_DATA_ROW ? AttrTable.getAttrNames()[ atrow - GridDataModel.FIRST_DATA_ROW ] : "";
	}

	/**
	 * 判断该属性类别所属的组别。
	 * @param atrow 表格行号
	 * @return 该行属性是否属于元素组
	 */
	public static boolean isGroupA(int atrow) {
		return AttrTable.isParentType(GridDataModel.getCodeAt(atrow));
	}

	/**
	 * 判断该行属性是否属于共有属性组。
	 * @param atrow 表格行号
	 * @return 该行属性是否属于共有属性组
	 */
	public static boolean isGroupB(int atrow) {
		return AttrTable.isCommonType(GridDataModel.getCodeAt(atrow));
	}

	/**
	 * 判断该行属性是否属于特殊属性组。
	 * @param atrow 表格行号
	 * @return 该行属性是否属于特殊属性组
	 */
	public static boolean isGroupC(int atrow) {
		return AttrTable.isSpecialType(GridDataModel.getCodeAt(atrow));
	}
	
	/**
	 * 该行是否既不属于A组也不属于B组（其单元格不是属性数组）。
	 * @param atrow 表格行号
	 * @return 是否排除在属性数组行之外
	 */
	public static boolean isExcludedRow(int atrow) {
		return !(isGroupA(atrow) || isGroupB(atrow));
	}

	/**
	 * 首个属性信息行的行号。
	 * @return 表格首个属性信息行号
	 * @see #FIRST_DATA_ROW
	 * @see #getValueAt(int, int)
	 * @see #getCodeAt(int)
	 * @see #getLabelAt(int)
	 */
	public static int getFirstDataRow() {
		return GridDataModel.FIRST_DATA_ROW;
	}

	/**
	 * 根据属性名文字找到对应特属性的行号。
	 * @param atrlabel 属性名
	 * @return 对应的行号，未找到时为-1
	 * @see #getValueAt(int, int)
	 * @see #getCodeAt(int)
	 * @see #getLabelAt(int)
	 */
	public static int indexOfLabel(String atrlabel) {
		String[] allNames = AttrTable.getAttrNames();
		int l = allNames.length;
		for(int i = 0; i < l; i++) {
			// Only names equal to the upper-cased input match, and atrlabel must not be null. The
			// row is FIRST_DATA_ROW plus the list index.
			if (allNames[ i ].equals(atrlabel.toUpperCase())) {
				return FIRST_DATA_ROW + i;
			}
		}
		return -1;
	}

	/**
	 * 类别库对象。
	 */
	private AttributeLibrary source;
	/**
	 * 表格数据。
	 */
	private Object[][] data;

}
