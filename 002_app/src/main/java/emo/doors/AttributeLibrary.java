package emo.doors;

import java.util.Arrays;

/**
 * A document's store of formatting attributes: a row a category (AttrConstants' row types, from
 * row 8), each attribute an array of (id, value) triples at an index from 1 in it, sorted by id.
 * Equal attributes are stored once and shared by index. Special rows hold values (AttrValue).
 */
public class AttributeLibrary {

	private AttributeRef sheet = new CellStore(AttrConstants.LIBRARY);
	private AttributeUtil binder;

	public AttributeLibrary(AttributeUtil binder) {
		this.binder = binder;
	}

	/** The document whose library this is; null for one loaded alone. */
	public AttributeUtil getBinder() {
		return binder;
	}

	/** Its table, as the document holds it. */
	public AttributeRef getSheet() {
		return sheet;
	}

	public short[] getAttrArray(int type, int index) {
		Object o = sheet.getAttribute(type & 0xffff, index);
		return o instanceof short[] ? (short[]) o : null;
	}

	public short[] getAttributeValues(int type, int index) {
		return getAttrArray(type, index);
	}

	/** The value of the row's index: an attribute array or a special value. */
	public Object getValue(int type, int index) {
		return sheet.getAttribute(type & 0xffff, index);
	}

	/**
	 * Stores the attribute (an array of triples, or a special value) in the type's row and returns
	 * its index: that of an equal one if the row holds it already.
	 */
	public int add(int type, Object value) {
		int row = type & 0xffff;
		Object[] cells = sheet.getRow(row);
		int n = cells == null ? 1 : Math.max(cells.length, 1);
		for (int i = 1; i < n; i++) {
			if (Arrays.deepEquals(new Object[] { cells[i] }, new Object[] { value })) {
				return i;
			}
		}
		sheet.setAttribute(row, n, value);
		return n;
	}

	/** The triples of the ids and values given as pairs, sorted by id. */
	public static short[] toArray(int... pairs) {
		int[][] p = new int[pairs.length / 2][];
		for (int i = 0; i < p.length; i++) {
			p[i] = new int[] { pairs[2 * i], pairs[2 * i + 1] };
		}
		Arrays.sort(p, (a, b) -> a[0] - b[0]);
		short[] values = new short[p.length * 3];
		for (int i = 0; i < p.length; i++) {
			short[] v = IdCodec.encode(p[i][1]);
			values[3 * i] = (short) p[i][0];
			values[3 * i + 1] = v[0];
			values[3 * i + 2] = v[1];
		}
		return values;
	}

	/** The row type an id's value lies in: the row it indexes, 0 for an id holding its own value. */
	public static int getAttrType(int id) {
		switch (id) {
		case AttrConstants.PARENT_STYLE:
			return AttrConstants.STYLE;
		case AttrConstants.STYLE_NAME:
		case AttrConstants.FONT_NAME:
			return AttrConstants.TEXT;
		default:
			return getRowNumber(id);
		}
	}

	/** The row of the parent an id points at; 0 for other ids. */
	private static int getParentRowNumber(int id) {
		return id == AttrConstants.PARENT_STYLE ? AttrConstants.STYLE : 0;
	}

	/** The row of the child attribute an id points at; 0 for other ids. */
	private static int getRowNumber(int id) {
		return id == AttrConstants.CELL_FONT ? AttrConstants.FONT : id == AttrConstants.CELL_BORDER ? AttrConstants.BORDER : 0;
	}

	private static boolean isCommonAttrType(int type) {
		return type == AttrConstants.CELL || type == AttrConstants.FONT || type == AttrConstants.BORDER;
	}

	private static boolean isParentAttrType(int type) {
		return type == AttrConstants.STYLE;
	}

	static boolean isSpecialAttrType(int type) {
		return type == AttrConstants.TEXT;
	}

	/** The index in the other library of the attribute of the type at the index in this one (-1 for none). */
	public static int convert(AttributeLibrary from, AttributeLibrary to, int type, int index, int flags) {
		if (from == to || index < 0) {
			return index;
		}
		Object v = from.getValue(type, index);
		if (v instanceof short[]) {
			v = convertIndexes(from, to, (short[]) v, flags);
		}
		return v == null ? -1 : to.add(type, v);
	}

	/** A copy of the triples whose values indexing a row of one library index the same attributes in the other. */
	private static short[] convertIndexes(AttributeLibrary from, AttributeLibrary to, short[] a, int flags) {
		short[] values = a.clone();
		for (int i = 0; i + 2 < values.length; i += 3) {
			int row = getAttrType(values[i] & 0xffff);
			if (row == 0) {
				continue;
			}
			Object[] cells = from.sheet.getRow(row);
			for (int j = 1; cells != null && j < cells.length; j++) {
				short[] e = IdCodec.encode(j);
				if (e[0] == values[i + 1] && e[1] == values[i + 2]) {
					short[] n = IdCodec.encode(convert(from, to, row, j, flags));
					values[i + 1] = n[0];
					values[i + 2] = n[1];
					break;
				}
			}
		}
		return values;
	}
}
