package application;

import application.ribbon.RibbonControl;
import application.ribbon.RibbonFileMenu;
import application.ribbon.RibbonQAB;
import application.ribbon.RibbonTabs;

import b.v.e.QuickAccessBar;
import b.v.e.TabList;

import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import office.ribbon.element.FileMenuElement;
import office.ribbon.element.RibbonElement;

/**
 * The ribbon of the main window's title bar as macros change it: the current application's tabs
 * (its item 1 of the menu data), its button's menu (item 0) and the quick-access commands.
 */
public class CommandBars extends OfficeBaseImpl {

	public CommandBars(IApplication application) {
		super(application, application);
	}

	/** Item index of the current application in the menu data the title bar shows (ReportModel). */
	private ItemDescriptor item(int index) {
		AppContext c = getApplication().getContext();
		return ((ItemDescriptor) c.resources.getMenuData((c.getAppId() + 1) << 16 | index, 0)).resolve(c.resources, 16);
	}

	public RibbonTabs getRibbonTabs() {
		return new RibbonTabs(getApplication(), this, new TabList(getApplication().getContext(), item(1)));
	}

	public RibbonQAB getRibbonQAB() {
		AppContext c = getApplication().getContext();
		return new RibbonQAB(getApplication(), this, new QuickAccessBar(c, (ItemDescriptor) c.resources.getMenuData(-2, 0), item(0)));
	}

	public RibbonFileMenu getFileMenu() {
		return new RibbonFileMenu(getApplication(), this, new FileMenuElement(getApplication().getContext(), item(0)));
	}

	/** Registers an image file (0), an action or its class name (1) or a control (9) under id; returns id. */
	public int registerResource(int type, int id, Object resource) {
		new RibbonElement(getApplication().getContext(), null, null).registerResource(type, id,
				resource instanceof RibbonControl ? ((RibbonControl) resource).getID() : resource);
		return id;
	}
}
