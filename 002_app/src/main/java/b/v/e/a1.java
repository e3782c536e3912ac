package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

/** A tab of the ribbon model: A deletes, O/P its visibility, y sets its text, a7 its groups. */
public class a1 extends e {

	public a1(AppContext context, ItemDescriptor parent, ItemDescriptor tab) {
		super(context, parent, tab);
	}

	public void A() {
		delete();
	}

	public void O(boolean visible) {
		setVisible(visible);
	}

	public boolean P() {
		return isVisible();
	}

	public void y(String text) {
		setText(text);
	}

	public y a7() {
		return new y(context, (ItemDescriptor) value);
	}
}
