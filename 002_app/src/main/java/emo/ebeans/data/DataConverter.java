package emo.ebeans.data;

import b.menu.model.MenuData;

/** Turns values of the program's data from one form into another. */
public class DataConverter {

	/** Type 2: the id the menu data names value (a MenuData constant); null for a name it hasn't. */
	public static Object convert(Object source, int type, Object value, Object a, Object b) {
		try {
			return type == 2 ? MenuData.class.getField(String.valueOf(value)).getInt(null) : null;
		} catch (Exception ex) {
			return null;
		}
	}
}
