package app.ui;

import java.awt.Cursor;
import java.awt.Window;

/** Whether the program is busy (state bits); while busy its windows show the wait cursor. */
public class BusyState {

	public static int state;

	/** While locked the state is left as it is. */
	public static boolean locked;

	public static void setBusy(boolean busy) {
		state = busy ? state | 1 : state & ~1;
		Cursor cursor = Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR);
		for (Window w : Window.getWindows()) {
			w.setCursor(cursor);
		}
	}
}
