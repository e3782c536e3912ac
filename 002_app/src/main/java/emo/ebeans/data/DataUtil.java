package emo.ebeans.data;

/** Readies the program's data: returns the font flags it sets (bit 1: ready). */
public class DataUtil {

	public static int init(Object source, String home, Object fieldManager, Object b, Object defaults) {
		return 1;
	}

	/** The name the program registers for an id of the kind (3 a menu data's): it registers none. */
	public static Object lookup(Object source, int kind, int id, Object a, Object b) {
		return null;
	}
}
