package emo.system;

import emo.doors.AttributeUtil;

/**
 * Lays the main window out: the desktop of document windows, with the side pane at its left, is its content. The layout and the
 * options are stored on exit.
 */
public class WindowLayout {

	public int exitFlags;
	private final AppContext context;

	public WindowLayout(AppContext context, FrameResizePanel panel, int flags) {
		this.context = context;
		javax.swing.JPanel content = new javax.swing.JPanel(new java.awt.BorderLayout());
		content.add(context.desktop);
		content.add(context.panels.sidePane, java.awt.BorderLayout.WEST);
		context.panels.sidePane.setVisible(false);
		context.content = content;
	}

	/** Opens the notebook's documents kept with the layout; without a notebook there are none. */
	public void load(AttributeUtil notebook, int type, boolean b) {
		if (notebook != null) {
			context.perform(247, notebook, null);
		}
	}

	/** Gives the focus back to the current document. */
	public void updateFocus(int type) {
		AppWindow win = context.windows.getActive();
		if (win != null) {
			win.setFocused(true);
		}
	}

	public void store() {
		context.options.save();
	}

	/** Lets go of the document windows. */
	public void release(int type, Object data) {
		context.desktop.removeAll();
	}

	public void clear(int type) {
		context.windows.current = null;
	}
}
