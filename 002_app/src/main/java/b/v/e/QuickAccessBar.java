package b.v.e;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.RibbonElement;
import office.ribbon.element.RibbonElementList;

/**
 * The quick-access bar: its shared commands are the menu of the title bar's menu button (entry -2,
 * for every application), its document commands the menu of the application's button (item 0).
 */
public class QuickAccessBar {

	private final RibbonElementList shared, document;

	public QuickAccessBar(AppContext context, ItemDescriptor shared, ItemDescriptor document) {
		this.shared = new RibbonElementList(context, shared);
		this.document = new RibbonElementList(context, document);
	}

	public CommandElement[] getSharedCommands() {
		return commands(shared);
	}

	public CommandElement[] getDocumentCommands() {
		return commands(document);
	}

	/** Adds the program's command id at index (-1 the end). */
	public CommandElement addSharedCommand(int index, int id) {
		return (CommandElement) shared.addControl(0, id, index, null, false);
	}

	public CommandElement addDocumentCommand(int index, int id) {
		return (CommandElement) document.addControl(0, id, index, null, false);
	}

	private static CommandElement[] commands(RibbonElementList list) {
		RibbonElement[] all = list.getElements();
		CommandElement[] c = new CommandElement[all.length];
		for (int i = 0; i < all.length; i++) {
			c[i] = (CommandElement) all[i];
		}
		return c;
	}
}
