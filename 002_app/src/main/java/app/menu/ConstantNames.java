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
				// Slots for non-int fields keep a null name and the value 0.
				if (f.getType() != int.class)
					continue;
				names[i] = f.getName();
				values[i] = f.getInt(null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Returns the first match in declaration order.
	 */
	String nameOf(int value) {
		for (int i = 0, n = values.length; i < n; i++) {
			if (value == values[i])
				return names[i];
		}
		return "UNKNOWN";
	}
}
