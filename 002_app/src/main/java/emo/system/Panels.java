package emo.system;

import office.tools.ui.clipboard.ClipboardPane;

/** The main window's side panes by number: 0 the New pane (a page of the side pane left of the desktop), 4 the clipboard pane. */
public class Panels {

	private final AppContext context;
	private ClipboardPane clipboard;
	/** The side pane left of the desktop, and the page it shows; hidden with none. */
	public final b.common.panels.SidePanel sidePane = new b.common.panels.SidePanel();
	private app.ui.PanePage page;

	public Panels(AppContext context) {
		this.context = context;
	}

	public boolean isShowing(int id) {
		return id == 4 && clipboard != null && clipboard.isVisible() || id == 0 && page != null;
	}

	public void setShowing(int id, boolean b) {
		if (id == 0) {
			if (page != null) {
				sidePane.remove(page.getComponent());
				page.willBeRemoved();
				page = null;
			}
			if (b) {
				page = new NewFilePanel(context);
				page.getComponent().setPreferredSize(new java.awt.Dimension(200, page.getMinHeight(200)));
				sidePane.add(page.getComponent(), java.awt.BorderLayout.NORTH);
				page.hasBeenAdded();
			}
			sidePane.setVisible(b);
			sidePane.getParent().revalidate();
			sidePane.repaint();
		}
		if (id == 4 && (clipboard != null || b)) {
			if (clipboard == null) {
				clipboard = new ClipboardPane(context);
			}
			clipboard.update();
			clipboard.setVisible(b);
		}
	}

	/** A message to the pane: 16386 its items changed. */
	public void send(int id, int message, Object data) {
		if (isShowing(id) && message == 16386) {
			clipboard.update();
		}
	}
}
