package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElementList;

/** The groups of a tab: getGroups lists them, addGroup adds one before or after the group of an id. */
public class GroupList extends RibbonElementList {

	public GroupList(AppContext context, ItemDescriptor tab) {
		super(context, tab);
	}

	public TabGroup[] getGroups() {
		Object[] items = list.resolve(context.resources, 16).getChildren();
		TabGroup[] groups = new TabGroup[items.length];
		for (int i = 0; i < items.length; i++) {
			groups[i] = new TabGroup(context, list, (ItemDescriptor) items[i]);
		}
		return groups;
	}

	/** A new group, empty, beside the group of id at (-1: at the end); that group must be there. */
	public TabGroup addGroup(int at, int id, String caption, boolean after) {
		return (TabGroup) insert(new ItemDescriptor(id, 0, 0, caption, new Object[0]), place(at, after));
	}
}
