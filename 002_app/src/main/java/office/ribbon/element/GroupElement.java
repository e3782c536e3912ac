package office.ribbon.element;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

/** A group of a ribbon tab: a ToolbarSection on the unfolded ribbon. */
public class GroupElement extends RibbonElement {

	public GroupElement(AppContext context, ItemDescriptor parent, ItemDescriptor group) {
		super(context, parent, group);
	}
}
