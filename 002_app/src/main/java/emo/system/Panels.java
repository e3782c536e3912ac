package emo.system;

import office.tools.ui.clipboard.ClipboardPane;

/** The main window's side panes by number: 4 the clipboard pane. */
public class Panels {

	private final AppContext context;
	private ClipboardPane clipboard;

	public Panels(AppContext context) {
		this.context = context;
	}

	public boolean isShowing(int id) {
		return id == 4 && clipboard != null && clipboard.isVisible();
	}

	public void setShowing(int id, boolean b) {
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
