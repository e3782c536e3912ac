package emo.system;

import emo.doors.AttributeUtil;
import emo.doors.OptionStore;
import emo.doors.settings.DocSettings;
import emo.interfaces.graphics.IShapeMediator;
import emo.ss1.SheetInfo;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JDesktopPane;

import app.ui.StyleAware;
import app.wp.view.DocumentView;

import office.document.model.Document2;

/**
 * The program's context for one main window: its frame, desktop of document windows, options and
 * the subsystems the control system drives.
 */
public class AppContext {

	/** Single-instance server of the program (InstanceServer). */
	public interface Server {
		void exit();
	}

	public static boolean embedded, headless;
	public static int launchMode, appMode = -1, appType = -1, initArgs, styleFlags, hostType, features;
	public static final Vector<AppContext> instances = new Vector<AppContext>();
	public static Window focusedWindow;
	public static Frame macroEditor;
	public static Server server;
	public static Component sharedPane;
	/** The side pane asked for by id; -1 while none is. */
	public static int sidePaneId = -1;

	public ControlSystem controlSystem;
	/** The program this one runs in as a plug-in; null on its own. */
	public Object owner;
	public MainFrame frame;
	public FrameResizePanel resizePanel;
	public JDesktopPane desktop;
	public Component content, topBar, bottomBar;
	public FrameEdges edges;
	public CommandTarget decoration;
	/** The macro API of the window, made when a macro first asks for it. */
	public application.IApplication macroApplication;
	public boolean customFrame, simpleStyle, compact, remote, initialized, leftPanelShown;
	public int modeFlags, globalFlags, frameOptions, menuState;
	/** The network space (the user's online storage) is on; it has no server here, so it stays off. */
	public boolean networkEnabled;
	public ActiveWindow activeWindow;
	public MemoryManager memoryManager;
	public WindowLayout windowLayout;
	public WindowManager windows;
	public FloatingBar floatingBar;
	public Icon[] appIcons;
	public OptionStore options;
	public ResourceContext resources;
	public CommandDispatcher commands;
	public IActionLib actions;
	public MenuBuilder menus;
	public Documents documents;
	public FileActions fileActions;
	public PanelManager panelManager = new PanelManager(this);
	public FormatTypes formatRegistry = new FormatTypes();
	private final ObjectManager objectManager = new ObjectManager();
	private final java.util.Map<Class<?>, Object> services = new java.util.HashMap<>();
	private Environment environment;
	private final java.util.Map<Object, Object> attributes = new java.util.HashMap<>();
	private DocSettings docSettings;
	private boolean active = true;

	/**
	 * Runs the control system on the event thread and waits for it, so the caller finds the main
	 * window built; a start that finds the program running hands it its arguments and ends.
	 */
	public static void start(ControlSystem system) {
		if (system.files != null && server == null && !embedded) { // not a print run: one program runs
			if (InstanceServer.handOver(system.files)) {
				System.exit(0);
			}
			server = InstanceServer.listen();
		}
		try {
			EventQueue.invokeAndWait(system);
		} catch (Exception ex) {
			throw new IllegalStateException(ex);
		}
	}

	/** The context of the main window that holds or owns the source, else the newest; null before any. */
	public static AppContext getInstance(Object source) {
		Frame f = source instanceof Component ? ActiveWindow.findFrame((Component) source, false) : null;
		for (int i = instances.size(); i-- > 0;) {
			if (f == null || instances.get(i).frame == f) {
				return instances.get(i);
			}
		}
		return instances.isEmpty() ? null : instances.lastElement();
	}

	/**
	 * Builds the subsystems and hands over to the control system. The high bits of mode are the
	 * mode flags (bit 2: a main frame is made; bit 4: QuickStart runs).
	 */
	public void init(Container container, Object host, int mode, int flags) {
		instances.add(this);
		owner = host;
		modeFlags = mode >> 8;
		options = new OptionStore();
		resources = new ResourceContext(this);
		actions = new IActionLib(this);
		menus = new MenuBuilder(this);
		documents = new Documents(this);
		fileActions = new FileActions(this);
		environment = new Environment();
		desktop = new JDesktopPane();
		windows = new WindowManager(this);
		edges = new FrameEdges();
		commands = new CommandDispatcher(this);
		controlSystem.initialize(this, container);
		getDocSettings();
	}

	/** Asks the registered providers; code 5 (the run mode) has none, so null. */
	public Object execute(int code, String arg, Object data, Object more) {
		return commands.dispatch(code, -1, data, 0);
	}

	/** Opens a document made elsewhere in a window of the given action's application. */
	public void perform(int code, AttributeUtil attr, Object data) {
		windows.open(attr);
	}

	public boolean isPluginMode() {
		return hostType != 0;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean b) {
		active = b;
	}

	/** Called each second while nothing is busy; no idle work is queued here. */
	public void setIdle(boolean idle) {
	}

	/** The commands the dialogs run send no events of their own here to hold back. */
	public void setEventsEnabled(boolean enabled) {
	}

	/** The program's preferences are its context's. */
	public AppContext getPreferences() {
		return this;
	}

	/** The unit sizes show in: 0, points (app.util.UnitUtil). */
	public int getUnit() {
		return 0;
	}

	/** 0 leaves the compact frame for the normal one. */
	public void setFrameState(int state) {
		compact = state != 0;
	}

	public boolean isCompact() {
		return compact;
	}

	/** Where the main window's view of the documents is: index is the current window's place. */
	public static class View {
		public int index;
	}

	public View getView() {
		View v = new View();
		v.index = java.util.Arrays.asList(windows.windows).indexOf(windows.current);
		return v;
	}

	public AppRegistry getApplications() {
		return new AppRegistry();
	}

	/** The application of the current document, else the one the program runs as. */
	public int getAppId() {
		AppWindow win = windows.current;
		return win != null ? win.appId : appMode >= 0 ? appMode : 0;
	}

	public Component getComponent() {
		return frame;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public WindowManager getWorkspace() {
		return windows;
	}

	/** There is no side pane. */
	public StyleAware getSidePane() {
		return null;
	}

	/** The online services (usage upload, option sync) have no server here: none is started. */
	public void startServices(Component parent, Object a, Object b) {
	}

	/** Keeps a service that parts of an application share, by its class. */
	public void putService(Class<?> type, Object service) {
		services.put(type, service);
	}

	public Object getService(Class<?> type) {
		return services.get(type);
	}

	/** The bytes of an application's resource at path; null when there is none. */
	public Object loadResource(int type, String app, Object owner, String path) {
		try (java.io.InputStream in = AppContext.class.getResourceAsStream(path)) {
			return in == null ? null : in.readAllBytes();
		} catch (java.io.IOException ex) {
			return null;
		}
	}

	/** The view of the current document window, if an application built one. */
	public ColorScheme getCurrentScheme() {
		return windows.getActive() != null ? windows.getActive().scheme : null;
	}

	public ObjectManager getObjectManager() {
		return objectManager;
	}

	/**
	 * Opens another main window with a context of its own, built as the program's start builds the
	 * first, with its default document.
	 */
	public void openWindow(Object container, Object host, int mode, int flags) {
		new ControlSystem().run();
	}

	/** The mode of the current document: 0 presentation, 1 word processing, 2 spreadsheet; -1 for none. */
	public int getMode() {
		AppWindow win = windows.getActive();
		return win != null && win.appId < 3 ? 2 - win.appId : -1;
	}

	/** The documents' save settings, in the options. */
	public DocSettings getDocSettings() {
		if (docSettings == null) {
			docSettings = new DocSettings(this);
		}
		return docSettings;
	}

	/** Which documents' settings the options page shows: the application the program runs as (-1 all). */
	public int getDocId() {
		return appType;
	}

	public boolean isFrameVisible() {
		return frame != null && frame.isVisible();
	}

	/** The current spreadsheet's sheet: its rows, and its selection. */
	public SheetInfo table, selection;

	/** The open documents, by name. */
	public Documents getBinderManager() {
		return documents;
	}

	/** The current document's window. */
	public AppWindow getDocument() {
		return windows.getActive();
	}

	/** What the context keeps for its tools, by key. */
	public Object getAttribute(Object key) {
		return attributes.get(key);
	}

	public void setAttribute(Object key, Object value) {
		attributes.put(key, value);
	}

	/** The showing window of the type that belongs to this context's main window; null for none. */
	public Window findWindow(Class<?> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing() && getInstance(w) == this) {
				return w;
			}
		}
		return null;
	}

	/** The current document's view: a table, a text area or a presentation's slides; null for none. */
	public Component getActiveView() {
		AppWindow win = windows.getActive();
		return win != null ? win.getView() : null;
	}

	/** The shape mediator of the current document: its presentation view; null for another kind. */
	public IShapeMediator getShapeMediator() {
		return getActiveView() instanceof IShapeMediator ? (IShapeMediator) getActiveView() : null;
	}

	/** What is selected in the current document: the comment on a spreadsheet's active cell. */
	public Object selectedObject;

	private String userName;
	/** What the program's parts registered by name (the relay's messenger is "applet"). */
	public final java.util.HashMap<String, Object> routes = new java.util.HashMap<>();

	/** The name the collaboration relay knows this program by. */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String name) {
		userName = name;
	}

	public void register(String name, Object route) {
		routes.put(name, route);
	}

	/** Closes the document's windows; the relay, the only caller, asks nothing (ask and exit false). */
	public void closeDocument(AttributeUtil doc, boolean ask, boolean exit) {
		for (AppWindow win : windows.windows) {
			if (win.document == doc) {
				windows.closeFrame(win);
				win.dispose();
			}
		}
	}

	/** The current word processing document's service (the document); null when another kind or none is current. */
	public SystemService getService() {
		AppWindow win = windows != null ? windows.getActive() : null;
		return win != null && win.getView() instanceof DocumentView ? (Document2) ((DocumentView) win.getView()).getDocument() : null;
	}

	/** The editor of the current word processing document: the document. */
	public Object getActiveControl() {
		return getService();
	}

	/** The context of the main window that holds or owns the source, else a new one with no window (a tool run on its own). */
	public static AppContext create(Object source) {
		AppContext context = getInstance(source);
		return context != null ? context : new AppContext();
	}

	/** The side panes: 4 the clipboard pane. */
	public final Panels panels = new Panels(this);
	/** The clipboard manager, one for the program's main windows; none without a display. */
	private static emo.system.link.IClipBoard clipBoard;
	private static boolean saving;

	public emo.system.link.IClipBoard getClipBoard() {
		if (clipBoard == null && !headless) {
			clipBoard = new emo.system.link.IClipBoard();
			clipBoard.init(this);
		}
		return clipBoard;
	}

	/** The states of the commands. */
	public StateMap getStateMap() {
		return actions;
	}

	/** Where the program's events go: the command routing. */
	public CommandDispatcher getEventCenter() {
		return commands;
	}

	/** Whether the clipboard pane is open. */
	public boolean isPaneOpen() {
		return panels.isShowing(4);
	}

	/** A document is being saved (an old clipboard item's binder to its file). */
	public static void setSaving(boolean b) {
		saving = b;
	}

	/** The applications: the three built-in ones and the plugins. */
	public int getAppCount() {
		return 3 + AppRegistry.count();
	}

	/** The window the program's dialogs belong to. */
	public java.awt.Frame getDialogParent() {
		return frame;
	}

	/** A new document of the application (or the special ids of ControlSystem.defaultApp). */
	public void createNew(AttributeUtil document, int appId) {
		controlSystem.defaultApp(appId, null);
	}
}
