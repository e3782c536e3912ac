/*
 * Reads a class's declared int fields by reflection into parallel name and value arrays, and maps
 * a value back to the first field name holding it.
 */
package app.menu;

import java.lang.reflect.Field;

// A table of constant names.
class ConstantNames {
	String[] names;
	int[] values;

	ConstantNames(Class cls) {
		Field[] fields;
		fields = cls.getDeclaredFields();
		int n = fields.length;
		names = new String[n];
		values = new int[n];
		Field f;
		try {
			for (int i = 0; i < n; i++) {
				f = fields[i];
				if (f.getType() != int.class)
					continue;
				try {
					values[i] = f.getInt(null);
					names[i] = f.getName();
				} catch (Exception e) {
					values[i] = 0;
				}
			}
		} catch (Exception e) {
		}
	}

	String nameOf(int value) {
		for (int i = 0, n = values.length; i < n; i++) {
			// Skipped fields keep a null name and value 0, so this check stops them from matching
			// 0.
			if (value == values[i] && names[i] != null)
				return names[i];
		}
		return "UNKNOWN";
	}
}
