package emo.system;

import java.awt.EventQueue;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * A program for the relay's tests in a process of its own, started as ControlSystem's main: each
 * line of its input names a relay key to press, "close" (the current window) or "docs", answered
 * with its documents.
 */
class RelayPeer {

	public static void main(String[] args) throws Exception {
		AppContext c = Start.main(args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			if (line.equals("docs")) {
				StringBuilder sb = new StringBuilder("docs");
				EventQueue.invokeAndWait(() -> {
					for (AppWindow win : c.windows.windows) {
						sb.append(';').append(win.getTitle()).append('|').append(win.document.text.replace("\n", "\\n"));
					}
				});
				System.out.println(sb);
			} else if (line.equals("close")) {
				EventQueue.invokeAndWait(() -> c.windows.getActive().doDefaultCloseAction());
			} else {
				keys(c, line.charAt(0));
			}
		}
		System.exit(0);
	}

	/** Alt+9, 7, 9 and the key, released on the main window as the user types them. */
	static void keys(AppContext c, char key) throws Exception {
		EventQueue.invokeAndWait(() -> {
			for (char k : new char[] { '9', '7', '9', key }) {
				c.frame.dispatchEvent(new KeyEvent(c.frame, KeyEvent.KEY_RELEASED, 0, InputEvent.ALT_DOWN_MASK, k,
						KeyEvent.CHAR_UNDEFINED));
			}
		});
	}
}
