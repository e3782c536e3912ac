package application;

import application.ribbon.RibbonFileMenu;
import application.ribbon.RibbonQAB;
import application.ribbon.RibbonTabs;

import application.event.ApplicationEvent;
import application.workbooks.Workbook;

import emo.doors.AttributeUtil;
import emo.system.AppContext;

import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The running program as its macros see it: the ribbon of its main window, its key bindings, and
 * the events (ApplicationEvent, WorksheetEvent) it sends to the listeners macros add.
 */
public class IApplication {

	private final AppContext context;
	private final List<Consumer<EventObject>> listeners = new CopyOnWriteArrayList<>();

	public IApplication(AppContext context) {
		this.context = context;
	}

	/** The macro API of the program's main window: its newest. */
	public static IApplication getApplication() {
		AppContext c = AppContext.getInstance(null);
		if (c.macroApplication == null) {
			c.macroApplication = new IApplication(c);
		}
		return c.macroApplication;
	}

	public AppContext getContext() {
		return context;
	}

	public CommandBars getCommandBars() {
		return new CommandBars(this);
	}

	public KeyBindings getKeyBindings() {
		return new KeyBindings(this, this);
	}

	public RibbonTabs getRibbonTabs() {
		return getCommandBars().getRibbonTabs();
	}

	public RibbonQAB getRibbonQAB() {
		return getCommandBars().getRibbonQAB();
	}

	public RibbonFileMenu getFileMenu() {
		return getCommandBars().getFileMenu();
	}

	public void addListener(Consumer<EventObject> l) {
		listeners.add(l);
	}

	public void removeListener(Consumer<EventObject> l) {
		listeners.remove(l);
	}

	/**
	 * Sends the event of type about the document (and, with an address, its first sheet's cells) to
	 * the listeners of its window's macros; false when one cancelled it.
	 */
	public static boolean fire(AttributeUtil doc, int type, String address) {
		AppContext c = AppContext.getInstance(doc.view);
		if (c == null || c.macroApplication == null) {
			return true;
		}
		Workbook book = new Workbook(c.macroApplication, doc);
		return fire(c, address == null ? new ApplicationEvent(c, book, type)
				: new ApplicationEvent(type, c, book, book.getWorksheet(doc.getSheetTable().getSheets().get(0)), address));
	}

	/** Sends the event to the listeners of the context's macros; false when one cancelled it. */
	public static boolean fire(AppContext context, EventObject event) {
		if (context.macroApplication != null) {
			for (Consumer<EventObject> l : context.macroApplication.listeners) {
				l.accept(event);
			}
		}
		return !(event instanceof ApplicationEvent && ((ApplicationEvent) event).isCancel());
	}
}
