package emo.ebeans.data;

import emo.system.ResourceContext;

/** An entry of the menu data that holds items: an application's menu, its tabs, a tab's commands. */
public class ItemDescriptor extends DataValue {

	// The items: their keys until resolve gives their entries.
	private Object[] items;

	private Object[] keys;

	/** As a ribbon group: its flags (8192 two rows a column, 4096 rows) and layout (bits 4-7 the first shrink level). */
	public int groupFlags, layoutCode;

	public ItemDescriptor(int id, int type, int action, String content, Object[] items) {
		super(id, type, action, content);
		this.items = items;
		keys = items.clone();
		flags = 8;
	}

	/** The keys of its items in the menu data. */
	public Object[] getMenuDefNames() {
		return keys;
	}

	/** Value 0 is the text. */
	public String getValue(int index) {
		return getText(index);
	}

	/** Looks the items up in the menu data; returns this. */
	public ItemDescriptor resolve(ResourceContext rc, int flags) {
		for (int i = 0; i < items.length; i++) {
			if (items[i] instanceof Integer) {
				items[i] = rc.getMenuData((Integer) items[i], 0);
			}
		}
		return this;
	}

	public Object[] getChildren() {
		return items;
	}

	/** Puts the entries in place of its items (a macro's change to the ribbon). */
	public void setChildren(Object[] entries) {
		items = entries;
		keys = entries.clone();
	}
}
