package office.ribbon.element;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

/** The menu of the application's button in the title bar (its item 0). */
public class FileMenuElement extends RibbonElement {

	public FileMenuElement(AppContext context, ItemDescriptor menu) {
		super(context, null, menu);
	}

	public RibbonElement findById(int id) {
		RibbonElement[] list = getControls().getElements();
		for (RibbonElement e : list) {
			if (id == (char) e.getId() || id == (short) e.getId()) {
				return e;
			}
		}
		return null;
	}

	/** The first whose text starts with label, case aside. */
	public RibbonElement findByText(String label) {
		for (RibbonElement e : getControls().getElements()) {
			if (e.getText().toLowerCase().startsWith(label.toLowerCase())) {
				return e;
			}
		}
		return null;
	}
}
