package emo.doors.names;

import java.util.HashMap;
import java.util.Map;

/** A name defined for a reference or value of the workbook. */
public class NamedItem {

	private static final Map<String, NamedItem> NAMES = new HashMap<String, NamedItem>();

	/** The item defined under the name (names ignore case), null for none. */
	public static NamedItem find(String name) {
		return NAMES.get(name.toUpperCase());
	}
}
