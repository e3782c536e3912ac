package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.action.finder.HeapStatusDialog;
import app.action.finder.MenuStatusFrame;
import app.action.finder.TraceHost;
import app.ui.TabbedPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The debug keys' own tools: Alt+9, Alt+7, Alt+9, then a key on the main window. */
class DebugKeysTest {

	@AfterEach
	void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isDisplayable()) {
					w.dispose();
				}
			}
		});
	}

	@Test
	void semicolonAndROpenNewMainWindowsWithContextsOfTheirOwn() throws Exception {
		AppContext first = Start.main("?3?");
		int before = AppContext.instances.size();
		Start.keys(first, KeyEvent.VK_SEMICOLON);
		AppContext second = Start.until(() -> AppContext.instances.size() > before ? AppContext.instances.lastElement() : null);
		assertNotSame(first.frame, second.frame);
		AppWindow win = Start.until(() -> second.windows.getActive());
		assertEquals(second, AppContext.getInstance(win));
		Start.keys(second, KeyEvent.VK_R);
		Start.until(() -> AppContext.instances.size() == before + 2 && AppContext.instances.lastElement().frame.isShowing());
	}

	@Test
	void zeroShowsTheHeapAndCollects() throws Exception {
		AppContext c = Start.main();
		Start.keys(c, KeyEvent.VK_0);
		HeapStatusDialog heap = window(HeapStatusDialog.class);
		assertEquals("GC", find(heap, JButton.class).get(0).getText());
		SwingUtilities.invokeAndWait(() -> find(heap, JButton.class).get(0).doClick());
		assertTrue(heap.isShowing());
	}

	@Test
	void kPatchesTheActionLibraryFromTheProgramsJarAndTracesItsCalls() throws Exception {
		Path home = Files.createTempDirectory("home");
		System.setProperty("office.home", home.toString());
		try {
			AppContext c = Start.main();
			Start.keys(c, KeyEvent.VK_K);
			assertTrue(String.valueOf(Start.answer(JOptionPane.OK_OPTION)).contains(TraceHost.jarName));
			closeTracer(window(MenuStatusFrame.class));
			// The program's jar: the sources the build puts among its classes for the tracer.
			try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(home.resolve(TraceHost.jarName)))) {
				for (String name : new String[] { "emo/system/IActionLib.java", "b/j/p/ActionCons.java" }) {
					jar.putNextEntry(new JarEntry(name));
					jar.write(IActionLib.class.getResourceAsStream("/" + name).readAllBytes());
				}
			}
			Start.keys(c, KeyEvent.VK_K);
			MenuStatusFrame unpatched = window(MenuStatusFrame.class);
			SwingUtilities.invokeLater(() -> find(unpatched, JButton.class).get(0).doClick());
			assertTrue(String.valueOf(Start.answer(JOptionPane.OK_OPTION)).contains("重新编译"));
			Path lib = home.resolve("emo/system/IActionLib.java");
			assertTrue(Files.readString(lib).startsWith("//TRACING\n"));
			// Rebuilt with the patched library, the program traces the library's calls.
			Path classes = home.resolve("classes");
			assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", classes.toString(), "-cp",
					Path.of(IActionLib.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + File.pathSeparator
							+ System.getProperty("java.class.path"), lib.toString()));
			Class<?> patched = new URLClassLoader(new URL[] { classes.toUri().toURL() }, getClass().getClassLoader()) {
				protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
					return name.equals(IActionLib.class.getName()) ? findClass(name) : super.loadClass(name, resolve);
				}
			}.loadClass(IActionLib.class.getName());
			closeTracer(unpatched); // the program started again
			Start.keys(c, KeyEvent.VK_K);
			MenuStatusFrame tracer = window(MenuStatusFrame.class);
			JList<?> actions = find(tracer, JList.class).get(0);
			JTree traces = find(tracer, JTree.class).get(0);
			SwingUtilities.invokeAndWait(() -> {
				actions.setSelectedIndex(2);
				try {
					Object library = patched.getConstructor(AppContext.class).newInstance(c);
					patched.getMethod("setEnabled", int.class, boolean.class).invoke(library, 17, false);
					patched.getMethod("setEnabled", int.class, boolean.class).invoke(library, 20, false);
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException(ex);
				}
			});
			assertEquals("EXIT = 17;", actions.getSelectedValue());
			TreeModel log = traces.getModel();
			assertEquals(1, log.getChildCount(log.getRoot()));
			Object trace = log.getChild(log.getRoot(), 0);
			assertTrue(trace.toString().startsWith("DISABLE:EXIT = 17; , Mask = (MASK_DIRECT)"), trace.toString());
			assertTrue(log.getChild(trace, 1).toString().startsWith("emo.system.IActionLib . setEnabled"));
			closeTracer(tracer);
		} finally {
			System.clearProperty("office.home");
		}
	}

	/** Closes the tracer as its user does, so that the next key builds it again. */
	private static void closeTracer(MenuStatusFrame tracer) throws Exception {
		SwingUtilities.invokeAndWait(() -> tracer.dispatchEvent(new WindowEvent(tracer, WindowEvent.WINDOW_CLOSING)));
	}

	@Test
	void zShowsTheActionViewerOverTheProgramsActionsMenusAndBars() throws Exception {
		AppContext c = Start.main();
		Start.keys(c, KeyEvent.VK_Z);
		Window viewer = Start.until(() -> (Window) c.getAttribute(app.menu.ActionViewer.class));
		TabbedPanel tabs = find(viewer, TabbedPanel.class).get(0);
		assertEquals(5, tabs.getTabCount());
		List<String> actions = items(tabs, 0);
		assertTrue(actions.contains("EXIT") && actions.contains("NEW_SPREADSHEET"), actions.toString());
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(2));
		List<String> bars = Start.until(() -> items(tabs, 2).isEmpty() ? null : items(tabs, 2));
		assertTrue(bars.containsAll(List.of("开始", "文件")), bars.toString());
		SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(3));
		assertTrue(Start.until(() -> items(tabs, 3)).contains("PIN"));
	}

	/** The entries of the list of the tab. */
	private static List<String> items(TabbedPanel tabs, int tab) {
		JList<?> list = find((Container) tabs.getComponentAt(tab), JList.class).get(0);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getModel().getSize(); i++) {
			names.add(String.valueOf(list.getModel().getElementAt(i)));
		}
		return names;
	}

	private static <T extends Window> T window(Class<T> type) throws Exception {
		return Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			return null;
		});
	}

	private static <T> List<T> find(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				found.add(type.cast(k));
			}
			if (k instanceof Container) {
				found.addAll(find((Container) k, type));
			}
		}
		return found;
	}
}
