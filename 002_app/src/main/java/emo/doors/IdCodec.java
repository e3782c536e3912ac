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
}
