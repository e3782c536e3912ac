package b.v.e;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElement;

/** A command of the ribbon model. */
public class CommandElement extends RibbonElement {

	public CommandElement(AppContext context, ItemDescriptor parent, DataValue value) {
		super(context, parent, value);
	}
}
