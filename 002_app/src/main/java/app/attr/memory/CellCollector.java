/*
 * Gathers row numbers from an AttributeUtil and from the SheetTable it exposes, including the
 * selection, fill and conditional-format lists, into one ascending array. Each row is then
 * resolved to an AttributeRef, preferring the table's entry over the attribute library's.
 */
package app.attr.memory;

import core.data.sheet.SheetTable;

import emo.ss1.SheetInfo;

import emo.doors.AttributeRef;
import emo.doors.AttributeUtil;

import java.util.Arrays;
import java.util.Vector;

/**
 * 收集属性库及管理表格中的行号，并按行号顺序取出对应的AttributeRef。
 */
public class CellCollector {
	
	/** 根据输入属性库中的有效行号得到对应的AttributeRef */
	public static AttributeRef[] collectCells(AttributeUtil attr) {
		final int[] rows = sortedRowNumbers(attr);
		final int n = rows == null ? 0 : rows.length;
		
		final AttributeRef[] cells = new AttributeRef[n];
		for (int i = 0; i < n; i++) {
			// An entry stays null when neither the table nor the library has a reference for that
			// row, and duplicate rows give repeated lookups.
			cells[i] = findCell(attr, rows[i]);
		}
		return cells;
	}
	
	/** 先在SheetTable中查找行号对应的AttributeRef，找不到再从属性库中取 */
	private static AttributeRef findCell(AttributeUtil attr, int index) {
		AttributeRef cell = null;
		
		// 在管理表格里找
		final SheetTable table = attr.getSheetTable();
		if (table != null) {
			cell = table.getAttributeRef(index);
		}
		
		if (cell == null) {
			// 属性库中取得对应值
			cell = attr.getAttributeRef(index);
		}
		return cell;
	}
	
	/** @return 获取排好序的行号 */
	private static int[] sortedRowNumbers(AttributeUtil attr) {
		// Arrays.sort reorders the array it receives in place; duplicates from different sources
		// are kept.
		final int[] rows = collectRowNumbers(attr);
		if (rows != null && rows.length > 0) {
			// 对获取到的行号进行排序
			Arrays.sort(rows);
		}
		return rows;
	}
	
	/** @return 不管有序无序，把各处的行号依次拼接到一个数组中。 */
	private static int[] collectRowNumbers(AttributeUtil attr) {
		int[] codes = null;
		int[] selectionCodes = null;
		int[] fillCodes = null;
		int[] condFmtCodes = null;
		int[] rows = null;
		
		// 属性库
		final int[] attrCodes = attr.getRowNumbers();
		
		// 管理表格
		final SheetTable table = attr.getSheetTable();
		
		// Without a table, the library's row numbers are returned unchanged, possibly null.
		if (table == null) {
			return attrCodes;
		}

		selectionCodes = extractIds(table.getSelectionList());
		fillCodes = extractIds(table.getFillList());
		condFmtCodes = extractIds(table.getConditionalFormatList());
		
		// 属性库
		if (attrCodes != null && attrCodes.length > 0) {
			codes = attrCodes;
		}
		// 管理表格项: selectionCodes ;
		if ((selectionCodes != null) && (selectionCodes.length > 0)) {
			// Each non-empty source is appended after the rows gathered so far, in the order
			// library, selection, fill, conditional format, by copying both into a new array.
			int[] tmpCodes = codes == null ? new int[0] : codes;
			codes = new int[tmpCodes.length + selectionCodes.length];
			System.arraycopy(tmpCodes, 0, codes, 0, tmpCodes.length);
			System.arraycopy(selectionCodes, 0, codes, tmpCodes.length, selectionCodes.length);
		}
		// 管理表格项: fillCodes ;
		if ((fillCodes != null) && (fillCodes.length > 0)) {
			int[] tmpCodes = codes == null ? new int[0] : codes;
			codes = new int[tmpCodes.length + fillCodes.length];
			System.arraycopy(tmpCodes, 0, codes, 0, tmpCodes.length);
			System.arraycopy(fillCodes, 0, codes, tmpCodes.length, fillCodes.length);
		}
		// 管理表格项: condFmtCodes ;
		if ((condFmtCodes != null) && (condFmtCodes.length > 0)) {
			int[] tmpCodes = codes == null ? new int[0] : codes;
			codes = new int[tmpCodes.length + condFmtCodes.length];
			System.arraycopy(tmpCodes, 0, codes, 0, tmpCodes.length);
			System.arraycopy(condFmtCodes, 0, codes, tmpCodes.length, condFmtCodes.length);
		}
		// null when every source was null or empty, which collectCells turns into a zero-length
		// result.
		rows = codes;
		
		return rows;
	}
	
	/** 抽取集合中各元素的行号 */
	private static int[] extractIds(Vector cells) {
		// null for a null or empty list, so the caller can skip that source.
		if (cells == null || cells.isEmpty()) {
			return null;
		}
		
		final int[] codes = new int[cells.size()];
		for (int i = 0; i < codes.length; i++) {
			// Every element must be a SheetInfo, or the cast throws ClassCastException.
			final SheetInfo cell = (SheetInfo) cells.get(i);
			codes[i] = cell.getRow();
		}
		return codes;
	}
}
