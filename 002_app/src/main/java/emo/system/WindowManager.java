package emo.system;

import app.ui.window.ManagedWindow;

import emo.doors.AttributeUtil;

import java.io.File;
import java.util.ArrayList;

import javax.swing.DefaultDesktopManager;
import javax.swing.JInternalFrame;

/** The desktop manager: the document windows of the main window, and the current one. */
public class WindowManager extends DefaultDesktopManager {

	public AppWindow current;
	public AppWindow[] windows = new AppWindow[0];
	public boolean wheelScroll;
	public int layerMode;
	private final AppContext context;
	private String productName = "";
	private boolean paneHidden;
	private int toolMode;

	public WindowManager(AppContext context) {
		this.context = context;
	}

	public void setProductName(String name) {
		productName = name;
	}

	/** The main window's title: the product, then the current document. */
	public String getTitle() {
		return current == null || current.closed ? productName : productName + " - " + current.getTitle();
	}

	/** Shows the text in the main window's title. */
	public void setText(String text) {
		context.frame.setTitle(text);
	}

	/** Where the document templates lie. */
	public File getTemplates() {
		return new File(InstallPaths.getHome(), "Templates");
	}

	/** Plugin applications can't be switched to: none is installed. */
	public boolean canSwitch(int appId) {
		return (appId & ~0x200) < 3;
	}

	public AppWindow getActive() {
		return current != null && !current.closed ? current : null;
	}

	/** The window showing the document as the given application. */
	public AppWindow find(AttributeUtil document, int appId) {
		for (AppWindow win : windows) {
			if (win.document == document && win.appId == appId) {
				return win;
			}
		}
		return null;
	}

	/** Opens a window for the document in the desktop and makes it current. */
	public AppWindow open(AttributeUtil document) {
		AppWindow win = new AppWindow(document);
		ArrayList<AppWindow> list = new ArrayList<>(java.util.Arrays.asList(windows));
		list.add(win);
		windows = list.toArray(new AppWindow[0]);
		int n = windows.length - 1;
		win.setLocation(24 * (n % 10), 24 * (n % 10));
		context.desktop.add(win);
		win.setVisible(true);
		win.activate();
		current = win;
		context.frame.setTitle(getTitle());
		return win;
	}

	/** Closes every document window; false if one stays open. */
	public boolean closeAll(boolean ask, boolean exit) {
		for (AppWindow win : windows.clone()) {
			closeFrame(win);
			win.dispose();
		}
		return windows.length == 0;
	}

	/** Tiles the open windows over the desktop. */
	public void arrange() {
		int n = windows.length, w = context.desktop.getWidth(), h = context.desktop.getHeight();
		for (int i = 0; i < n; i++) {
			windows[i].setBounds(i * w / n, 0, w / n, h);
		}
	}

	public void activateFrame(JInternalFrame f) {
		super.activateFrame(f);
		if (f instanceof AppWindow) {
			current = (AppWindow) f;
			if (current.appId == 0) {
				context.table = context.selection = current.document.getSheetTable().getSheets().get(0);
			}
			if (current.appId < 3) { // a spreadsheet's, word processing or presentation window
				application.IApplication.fire(current.document, application.event.ApplicationEvent.SPREADSHEET_ACTIVATED + current.appId, null);
			}
		}
	}

	public void closeFrame(JInternalFrame f) {
		super.closeFrame(f);
		if (f instanceof AppWindow) {
			AppWindow win = (AppWindow) f;
			win.closed = true;
			win.document.close();
			ArrayList<AppWindow> list = new ArrayList<>(java.util.Arrays.asList(windows));
			list.remove(win);
			windows = list.toArray(new AppWindow[0]);
			if (current == win) {
				current = windows.length > 0 ? windows[windows.length - 1] : null;
			}
		}
	}

	/** Whether the side pane beside a document's view shows (one for all windows). */
	public boolean isPaneVisible(int id) {
		return !paneHidden;
	}

	public void setPaneVisible(int id, boolean visible) {
		paneHidden = !visible;
		for (AppWindow win : windows) {
			win.setSideVisible(visible);
		}
	}

	public boolean isSidebarShown() {
		return context.leftPanelShown;
	}

	/** Brings the current view and its toolbar up to date (1), or only repaints it. */
	public void refresh(int type) {
		AppWindow win = getActive();
		if (win != null && win.scheme != null && (type & 1) != 0) {
			win.scheme.doViewAction(33, null);
		}
		context.desktop.repaint();
	}

	/** The editing tools: -1 none (a view that only shows), 0 the document's own. */
	public void setToolMode(int mode) {
		toolMode = mode;
	}

	/** The current document's view when the tools can redraw it (256 asks for a word processing document's). */
	public ManagedWindow get(int kind) {
		AppWindow win = getActive();
		return win != null && win.getView() instanceof ManagedWindow ? (ManagedWindow) win.getView() : null;
	}
}
