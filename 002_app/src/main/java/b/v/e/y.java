package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElementList;

/** The groups of a tab: l lists them, k adds one before or after the group of an id. */
public class y extends RibbonElementList {

	public y(AppContext context, ItemDescriptor tab) {
		super(context, tab);
	}

	public x[] l() {
		Object[] items = list.resolve(context.resources, 16).getChildren();
		x[] groups = new x[items.length];
		for (int i = 0; i < items.length; i++) {
			groups[i] = new x(context, list, (ItemDescriptor) items[i]);
		}
		return groups;
	}

	/** A new group, empty, beside the group of id at (-1: at the end); that group must be there. */
	public x k(int at, int id, String caption, boolean after) {
		return (x) insert(new ItemDescriptor(id, 0, 0, caption, new Object[0]), place(at, after));
	}
}
