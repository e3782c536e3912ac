package base.doc.edit.attr;

import emo.system.AppContext;

/**
 * The documents' attribute data for a context: its source, and the items left pending from the
 * last run (none are kept: every document is closed on exit).
 */
public class AttributeHelper {

	private static final Object[] NONE = {};

	/** The attribute data come from the program's own tables, no outside source. */
	public static Object getDataSource() {
		return null;
	}

	public static void prepare(AppContext context) {
	}

	public static void save(AppContext context) {
	}

	public static Object[] getPendingItems(AppContext context) {
		return NONE;
	}
}
