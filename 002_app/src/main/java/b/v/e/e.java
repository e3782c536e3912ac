package b.v.e;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElement;

/** A command of the ribbon model (the short name the API's files use). */
public class e extends RibbonElement {

	public e(AppContext context, ItemDescriptor parent, DataValue value) {
		super(context, parent, value);
	}
}
