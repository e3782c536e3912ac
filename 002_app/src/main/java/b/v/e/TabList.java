package b.v.e;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElementList;

/** The tabs of the current application: getTabs lists them, addTab adds one, showAll shows them all again. */
public class TabList extends RibbonElementList {

	public TabList(AppContext context, ItemDescriptor tabs) {
		super(context, tabs);
	}

	public TabElement[] getTabs() {
		Object[] items = list.resolve(context.resources, 16).getChildren();
		TabElement[] tabs = new TabElement[items.length];
		for (int i = 0; i < items.length; i++) {
			tabs[i] = new TabElement(context, list, (ItemDescriptor) items[i]);
		}
		return tabs;
	}

	/** A new tab beside the tab of id at (-1: at the end); that tab must be there. */
	public TabElement addTab(int at, int id, String caption, boolean after) {
		ItemDescriptor tab = new ItemDescriptor(id, 0, 0, caption, new Object[0]);
		insert(tab, place(at, after));
		return new TabElement(context, list, tab);
	}

	public void showAll() {
		for (Object tab : list.getChildren()) {
			((DataValue) tab).hidden = 0;
		}
		new TabElement(context, list, (ItemDescriptor) list.getChildren()[0]).refresh();
	}
}
