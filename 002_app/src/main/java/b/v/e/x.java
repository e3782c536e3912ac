package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.GroupElement;

/** A group of the ribbon model (the short name the API's files use). */
public class x extends GroupElement {

	public x(AppContext context, ItemDescriptor parent, ItemDescriptor group) {
		super(context, parent, group);
	}
}
