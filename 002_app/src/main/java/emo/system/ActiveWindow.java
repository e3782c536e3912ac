package emo.system;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JDesktopPane;

/** Follows the program's active window. */
public class ActiveWindow {

	public static Component current;
	public static int state;
	public static boolean reactivated;
	public static Object pending;

	public ActiveWindow(AppContext context, JDesktopPane desktop) {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("activeWindow", e -> {
			if (e.getNewValue() != null) {
				current = (Window) e.getNewValue();
				AppContext.focusedWindow = (Window) current;
			}
		});
	}

	/** The frame that owns the component, a dialog's owner followed up when b is false. */
	public static Frame findFrame(Component c, boolean b) {
		while (c != null && !(c instanceof Frame)) {
			c = c instanceof Window && !b ? ((Window) c).getOwner() : c.getParent();
		}
		return (Frame) c;
	}

	/** The bits of mask that hold: a modal dialog is still open over the program. */
	public int queryState(int mask) {
		return current instanceof Dialog && ((Dialog) current).isModal() && current.isShowing() ? mask : 0;
	}
}
