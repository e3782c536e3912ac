package emo.ebeans.data;

/** The menus of items a provider serves, and the users' changes to them. */
public class DataManager {

	public final DataProvider source;

	public DataManager(DataProvider source) {
		this.source = source;
	}

	/** The kind of menu data of the item's key. */
	public int getMenuId(int key) {
		return key >> 16;
	}

	/** The keys of the items of the menu. */
	public Object getMenuDefNames(int key, int index, int flags) {
		Object v = source.getMenuData(key, 0);
		return v instanceof ItemDescriptor ? ((ItemDescriptor) v).getMenuDefNames() : null;
	}

	/** The keys a user's customization adds to the menu: the program keeps none. */
	public Object getCustomizedMenuDefs(int key, int index, int flags) {
		return null;
	}

	/** The items of a, then those of b. */
	public static Object[] merge(Object[] a, Object[] b) {
		if (a == null || b == null) {
			return a != null ? a : b;
		}
		Object[] all = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}
}
