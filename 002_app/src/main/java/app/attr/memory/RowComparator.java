/*
 * Orders table rows either by their first cell or by the integer in their second cell, ascending
 * or descending.
 */
package app.attr.memory;

import java.util.Comparator;

/**
 * 排序法。
 */
public class RowComparator implements Comparator {
	/** 是否按字段名排序。 */
	private boolean ofName;
	/** 是否为升序排序。 */
	private boolean ascend;

	public RowComparator(boolean ofName, boolean ascend) {
		this.ofName = ofName;
		this.ascend = ascend;
	}

	public int compare(Object row1, Object row2) {
		if (ofName) {
			// Rows that are both Integer[] compare their first element as a number; any other rows
			// must hold a String at index 0.
			if (row1 instanceof Integer[] && row2 instanceof Integer[]) {
				int idx1 = ((Integer[])row1)[0].intValue(),
					idx2 = ((Integer[])row2)[0].intValue();
				// Descending order swaps the operands rather than negating the result.
				return ascend ? idx1-idx2 : idx2-idx1;
			} else {
				String name1 = (String)((Object[])row1)[0];
				String name2 = (String)((Object[])row2)[0];
				return ascend ? name1.compareTo(name2) : name2.compareTo(name1);
			}
		} else {	// 按第二列的数值排序
			int size1 = ((Integer)((Object[])row1)[1]).intValue();
			int size2 = ((Integer)((Object[])row2)[1]).intValue();
			return ascend ? size1-size2 : size2-size1;
		}
	}

}
