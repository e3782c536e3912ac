package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.action.finder.HeapStatusDialog;
import app.action.finder.MenuStatusFrame;
import app.ui.TabbedPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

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
	void kShowsTheTracerAskingForTheProgramsJar() throws Exception {
		AppContext c = Start.main();
		Start.keys(c, KeyEvent.VK_K);
		assertTrue(String.valueOf(Start.answer(JOptionPane.OK_OPTION)).contains(".jar"));
		MenuStatusFrame tracer = window(MenuStatusFrame.class);
		assertEquals("---装载测试代码---", find(tracer, JButton.class).get(0).getText());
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
