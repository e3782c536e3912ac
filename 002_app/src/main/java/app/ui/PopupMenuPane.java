package app.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A popup menu shown at x, y of the component that opens it; size is the height and, in the upper
 * 16 bits, the width of the place it hangs from.
 */
public class PopupMenuPane extends JPopupMenu implements PopupMenuListener {

	public int tag, style, flags;
	private final Component invoker;
	private final int x, y;
	private ActionListener listener;

	public PopupMenuPane(Component invoker, int x, int y, int size, int style) {
		this.invoker = invoker;
		this.x = x;
		this.y = y;
		this.style = style;
		addPopupMenuListener(this);
	}

	/**
	 * The listener is told of the mouse press that closes the menu: the event's source is { this
	 * pane, the press in the opener's coordinates, the opener }.
	 */
	public void setListener(ActionListener l) {
		listener = l;
	}

	public void setItems(Object[] items) {
		for (Object item : items) {
			add((Component) item);
		}
	}

	public void appendSeparator() {
		addSeparator();
	}

	/** The item of the command; null for none. */
	public ToolButton getMenuItem(int command) {
		for (Component c : getComponents()) {
			if (c instanceof ToolButton && ((ToolButton) c).command == command) {
				return (ToolButton) c;
			}
		}
		return null;
	}

	public void popup(Object owner, int dx, int dy) {
		show(invoker, x + dx, y + dy);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		AWTEvent ev = EventQueue.getCurrentEvent();
		if (listener != null && ev instanceof MouseEvent && ev.getID() == MouseEvent.MOUSE_PRESSED) {
			MouseEvent press = SwingUtilities.convertMouseEvent(((MouseEvent) ev).getComponent(), (MouseEvent) ev, invoker);
			listener.actionPerformed(new ActionEvent(new Object[] { this, press, invoker }, ActionEvent.ACTION_PERFORMED, null));
		}
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
