package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.GroupElement;

/** A group of the ribbon model. */
public class TabGroup extends GroupElement {

	public TabGroup(AppContext context, ItemDescriptor parent, ItemDescriptor group) {
		super(context, parent, group);
	}
}
