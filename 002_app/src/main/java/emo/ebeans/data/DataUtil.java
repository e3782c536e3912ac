package emo.ebeans.data;

/** Readies the program's data: returns the font flags it sets (bit 1: ready). */
public class DataUtil {

	public static int init(Object source, String home, Object fieldManager, Object b, Object defaults) {
		return 1;
	}
}
