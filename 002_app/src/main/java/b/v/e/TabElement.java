package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

/** A tab of the ribbon model: getGroups lists its groups. */
public class TabElement extends CommandElement {

	public TabElement(AppContext context, ItemDescriptor parent, ItemDescriptor tab) {
		super(context, parent, tab);
	}

	public GroupList getGroups() {
		return new GroupList(context, (ItemDescriptor) value);
	}
}
