package emo.doors;

import java.util.Arrays;

/** The values of an attribute array: an id, then its int or float value in two shorts, low first. */
public class IdCodec {

	public static int decodeInt(short low, short high) {
		return (low & 0xffff) | high << 16;
	}

	public static float decodeFloat(short low, short high) {
		return Float.intBitsToFloat(decodeInt(low, high));
	}

	/** The index in a row that a reference holds. */
	public static int decodeIndex(short low, short high) {
		return decodeInt(low, high);
	}

	/** The two shorts of the value. */
	public static short[] encode(int value) {
		return new short[] { (short) value, (short) (value >> 16) };
	}

	/** Whether two attribute values are alike: arrays by their elements. */
	private static boolean equals(Object a, Object b) {
		return Arrays.deepEquals(new Object[] { a }, new Object[] { b });
	}

	/** Copies the cell into the other sheet (its format into that sheet's library); the copy is returned. */
	public static Object copyCell(app.core.model.Worksheet2 from, int col, int row, app.core.model.Worksheet2 to, int toCol,
			int toRow, int flags) {
		Object v = from.getCellTable().getAttribute(row, col);
		if (v instanceof DoorsObject) {
			DoorsObject d = (DoorsObject) v;
			v = new DoorsObject(d.value, d.getAttrType(), AttributeLibrary.convert(from.getSheetTable().getAttrStore(),
					to.getSheetTable().getAttrStore(), d.getAttrType(), d.getSharedAttrIndex(), 0));
		}
		to.getCellTable().setAttribute(toRow, toCol, v);
		return to.getCell(toCol, toRow);
	}

	/** Copies the cell into the same place of the binder's sheet. */
	public static Object exportCell(app.core.model.Worksheet2 from, int col, int row, AttributeUtil binder, int flags) {
		return copyCell(from, col, row, binder.getWorksheet(from.getSheetIndex()), col, row, flags);
	}
}
