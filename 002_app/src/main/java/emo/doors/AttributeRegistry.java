package emo.doors;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Documents open without a window of their own (a copy being checked), by the name they are kept
 * under; the open documents list them after those of the windows.
 */
public class AttributeRegistry {

	private static final LinkedHashMap<String, AttributeUtil> binders = new LinkedHashMap<>();

	private static void add(AttributeUtil binder, String name) {
		binders.put(name, binder);
	}

	public static Vector<AttributeUtil> getBinders() {
		return new Vector<>(binders.values());
	}
}
