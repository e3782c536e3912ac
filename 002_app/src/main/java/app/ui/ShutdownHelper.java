package app.ui;

import java.awt.Window;

/** Closes what is left when the program's frame goes: windows no longer showing are disposed. */
public class ShutdownHelper {

	public static void cleanup() {
		for (Window w : Window.getWindows()) {
			if (!w.isShowing()) {
				w.dispose();
			}
		}
	}
}
