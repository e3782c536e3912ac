package emo.system;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Starts the program in this process, as its main does, and answers its dialogs. */
class Start {

	/** Runs ControlSystem.main on a thread of its own; returns once the main window shows. */
	static AppContext main(String... args) throws Exception {
		int before = AppContext.instances.size();
		Thread t = new Thread(() -> ControlSystem.main(args));
		t.start();
		return until(() -> AppContext.instances.size() > before && AppContext.instances.lastElement().frame != null
				&& AppContext.instances.lastElement().frame.isShowing() ? AppContext.instances.lastElement() : null);
	}

	/** Waits up to 10 s for the value. */
	static <T> T until(Callable<T> value) throws Exception {
		for (int i = 0; i < 200; i++) {
			AtomicReference<T> v = new AtomicReference<>();
			EventQueue.invokeAndWait(() -> {
				try {
					v.set(value.call());
				} catch (Exception ex) {
					throw new IllegalStateException(ex);
				}
			});
			if (v.get() != null && !Boolean.FALSE.equals(v.get())) {
				return v.get();
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Answers the option pane that shows (the message or question), returning its message. */
	static Object answer(int option) throws Exception {
		JOptionPane pane = until(() -> {
			for (Window w : Window.getWindows()) {
				JOptionPane p = w.isShowing() ? find(w) : null;
				if (p != null) {
					return p;
				}
			}
			return null;
		});
		Object message = pane.getMessage();
		EventQueue.invokeLater(() -> pane.setValue(option));
		return message;
	}

	/**
	 * Waits until no option pane shows, so that the answer given has been taken and the code that
	 * asked has gone on (answer returns before).
	 */
	static void answered() throws Exception {
		until(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && find(w) != null) {
					return false;
				}
			}
			return true;
		});
	}

	/** The first component of the type within c, depth first; null for none. */
	static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			T t = type.isInstance(k) ? type.cast(k) : k instanceof Container ? find((Container) k, type) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** The first component of the type that passes, looking into menus too. */
	static <T> T find(Container c, Class<T> type, Predicate<T> test) {
		Component[] kids = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents();
		if (c instanceof javax.swing.JInternalFrame && ((javax.swing.JInternalFrame) c).getJMenuBar() != null) {
			T t = find(((javax.swing.JInternalFrame) c).getJMenuBar(), type, test);
			if (t != null) {
				return t;
			}
		}
		for (Component k : kids) {
			if (type.isInstance(k) && test.test(type.cast(k))) {
				return type.cast(k);
			}
			T t = k instanceof Container ? find((Container) k, type, test) : null;
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** The first button within c whose text holds text; null for none. */
	static AbstractButton button(Container c, String text) {
		for (Component k : c.getComponents()) {
			AbstractButton b = k instanceof AbstractButton && ((AbstractButton) k).getText().contains(text) ? (AbstractButton) k
					: k instanceof Container ? button((Container) k, text) : null;
			if (b != null) {
				return b;
			}
		}
		return null;
	}

	private static JOptionPane find(java.awt.Container c) {
		for (java.awt.Component k : c.getComponents()) {
			JOptionPane p = k instanceof JOptionPane ? (JOptionPane) k
					: k instanceof java.awt.Container ? find((java.awt.Container) k) : null;
			if (p != null) {
				return p;
			}
		}
		return null;
	}

	/**
	 * Closes the main window as its user does and answers its question with yes; returns the
	 * question once the program has exited (the exit is caught, the process goes on).
	 */
	static Object exit(AppContext c) throws Exception {
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			SwingUtilities.invokeLater(() -> c.frame.dispatchEvent(new WindowEvent(c.frame, WindowEvent.WINDOW_CLOSING)));
			Object question = answer(JOptionPane.YES_OPTION);
			until(() -> status[0] == 0);
			return question;
		} finally {
			System.setSecurityManager(null);
		}
	}

	/**
	 * Presses the debug keys' sequence on the context's main window, Alt+9, Alt+7, Alt+9, then Alt
	 * and the key, and lets the key's command run.
	 */
	static void keys(AppContext c, int key) throws Exception {
		for (int k : new int[] { KeyEvent.VK_9, KeyEvent.VK_7, KeyEvent.VK_9, key }) {
			EventQueue.invokeAndWait(() -> c.frame.dispatchEvent(new KeyEvent(c.frame, KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), InputEvent.ALT_DOWN_MASK, k, KeyEvent.CHAR_UNDEFINED)));
		}
		EventQueue.invokeAndWait(() -> {
		});
	}

	/** Closes every window the test left. */
	static void closeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Frame f : Frame.getFrames()) {
				f.dispose();
			}
		});
	}
}
