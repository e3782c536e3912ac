package b.v.e;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElementList;

/** The tabs of the current application: a7 lists them, a8 adds one, J shows them all again. */
public class a2 extends RibbonElementList {

	public a2(AppContext context, ItemDescriptor tabs) {
		super(context, tabs);
	}

	public a1[] a7() {
		Object[] items = list.resolve(context.resources, 16).getChildren();
		a1[] tabs = new a1[items.length];
		for (int i = 0; i < items.length; i++) {
			tabs[i] = new a1(context, list, (ItemDescriptor) items[i]);
		}
		return tabs;
	}

	/** A new tab beside the tab of id at (-1: at the end); that tab must be there. */
	public a1 a8(int at, int id, String caption, boolean after) {
		ItemDescriptor tab = new ItemDescriptor(id, 0, 0, caption, new Object[0]);
		insert(tab, place(at, after));
		return new a1(context, list, tab);
	}

	public void J() {
		for (Object tab : list.getChildren()) {
			((DataValue) tab).hidden = 0;
		}
		new a1(context, list, (ItemDescriptor) list.getChildren()[0]).refresh();
	}
}
