package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElement;
import office.ribbon.element.RibbonElementList;

/**
 * The quick-access bar: its shared commands are the menu of the title bar's menu button (entry -2,
 * for every application), its document commands the menu of the application's button (item 0).
 */
public class a0 {

	private final RibbonElementList shared, document;

	public a0(AppContext context, ItemDescriptor shared, ItemDescriptor document) {
		this.shared = new RibbonElementList(context, shared);
		this.document = new RibbonElementList(context, document);
	}

	public e[] a9() {
		return commands(shared);
	}

	public e[] aa() {
		return commands(document);
	}

	/** Adds the program's command id at index (-1 the end). */
	public e a7(int index, int id) {
		return (e) shared.addControl(0, id, index, null, false);
	}

	public e a8(int index, int id) {
		return (e) document.addControl(0, id, index, null, false);
	}

	private static e[] commands(RibbonElementList list) {
		RibbonElement[] all = list.getElements();
		e[] c = new e[all.length];
		for (int i = 0; i < all.length; i++) {
			c[i] = (e) all[i];
		}
		return c;
	}
}
