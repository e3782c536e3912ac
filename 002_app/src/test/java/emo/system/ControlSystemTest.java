package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.wp.view.DocumentView;

import emo.doors.OptionStore;
import emo.system.b4.ExtraPanel;
import emo.system.b4.ItemBar;
import emo.system.b4.ToolbarPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program's starts, as its users run them: the main window and its documents. */
class ControlSystemTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
		new File(System.getProperty("user.home"), ".office/options").delete();
	}

	@Test
	void noArgumentShowsMainWindowWithDefaultDocument() throws Exception {
		AppContext c = Start.main();
		AppWindow win = Start.until(() -> c.windows.getActive());
		assertEquals(1, win.appId);
		assertInstanceOf(DocumentView.class, win.getView());
		assertTrue(c.frame.getJMenuBar().getMenuCount() > 0);
		assertTrue(c.desktop.isShowing());
		assertEquals(c.frame.getTitle(), Start.until(() -> c.frame.getTitle().endsWith(win.getTitle()) ? c.frame.getTitle() : null));
	}

	@Test
	void questionArgumentsCreateSpreadsheetWordAndPresentation() throws Exception {
		Class<?>[] views = { JTable.class, DocumentView.class, JPanel.class };
		for (int app = 0; app < 3; app++) {
			AppContext c = Start.main("?" + (app + 3) + "?");
			AppWindow win = Start.until(() -> c.windows.getActive());
			assertEquals(app, win.appId);
			assertInstanceOf(views[app], win.getView());
		}
	}

	@Test
	void fileNamesAreOpenedOrRefused() throws Exception {
		Path text = Files.writeString(dir.resolve("a.txt"), "hello\nworld\n");
		Path sheet = Files.writeString(dir.resolve("b.csv"), "1,2\n3,4\n");
		Path other = Files.writeString(dir.resolve("c.xyz"), "?");
		AppContext c = Start.main(text.toString(), sheet.toString(), other.toString());
		Start.answer(JOptionPane.OK_OPTION);
		AppWindow[] wins = Start.until(() -> c.windows.windows.length == 2 ? c.windows.windows : null);
		assertEquals("hello\nworld", ((JTextComponent) wins[0].getView()).getText());
		assertEquals("4", ((JTable) wins[1].getView()).getValueAt(1, 1));
		assertEquals(text.toString(), ((String[]) c.actions.getList(297, "recentList"))[1]);
	}

	@Test
	void savedTextKeepsItsLastNewlineAFailedSaveIsToldAndSaveAsNamesTheWindowAndStatusBarByItsFile() throws Exception {
		Path text = Files.writeString(dir.resolve("a.txt"), "hello\nworld\n");
		AppContext c = Start.main(text.toString());
		AppWindow win = Start.until(() -> c.windows.getActive());
		SwingUtilities.invokeAndWait(() -> {
			((JTextComponent) win.getView()).setText("hello\nthere");
			c.fileActions.save(false);
		});
		assertEquals("hello\nthere\n", Files.readString(text));
		Files.delete(text);
		Files.createDirectory(text); // a save that fails is told
		SwingUtilities.invokeLater(() -> c.fileActions.save(false));
		assertEquals("无法保存文件 " + text + "。", Start.answer(JOptionPane.OK_OPTION));
		Start.answered();
		SwingUtilities.invokeLater(() -> c.fileActions.save(true));
		javax.swing.JFileChooser chooser = Start.until(() -> {
			for (java.awt.Window w : java.awt.Window.getWindows()) {
				javax.swing.JFileChooser f = w.isShowing() ? Start.find(w, javax.swing.JFileChooser.class) : null;
				if (f != null) {
					return f;
				}
			}
			return null;
		});
		SwingUtilities.invokeLater(() -> {
			chooser.setSelectedFile(dir.resolve("gala.eio").toFile());
			chooser.approveSelection();
		});
		Start.until(() -> "gala.eio".equals(win.getTitle()) && c.frame.getTitle().endsWith("gala.eio"));
		java.awt.Component status = c.edges.getEdge(2); // cleared across the bar, not just its text
		Start.until(() -> ((javax.swing.JLabel) status).getText().endsWith("gala.eio") && status.getWidth() == c.bottomBar.getWidth());
		assertTrue(Files.exists(dir.resolve("gala.eio")));
	}

	@Test
	void printArgumentPrintsEachFileToItsPrintFile() throws Exception {
		Path a = Files.writeString(dir.resolve("a.txt"), "first page");
		Path b = Files.writeString(dir.resolve("b.csv"), "1,2");
		Thread t = new Thread(() -> ControlSystem.main(new String[] { "/p", a.toString(), b.toString() }));
		t.start();
		t.join(20000);
		for (Path p : new Path[] { a, b }) {
			String ps = Files.readString(Path.of(p + ".ps"));
			assertTrue(ps.startsWith("%!PS"), ps);
		}
	}

	@Test
	void floatingBarSwitchesTheDocumentToAnotherApplication() throws Exception {
		OptionStore options = new OptionStore();
		options.put(0, 3, 19, Boolean.FALSE); // no left panel: the floating bar is shown
		options.save();
		AppContext c = Start.main("?4?");
		AppWindow win = Start.until(() -> c.windows.getActive());
		Start.until(() -> c.controlSystem.checkFloatingBar(null, -1) && c.floatingBar.isShowing());
		javax.swing.SwingUtilities.invokeLater(() -> ((javax.swing.JToggleButton) c.floatingBar.getContentPane()
				.getComponent(0)).doClick());
		Start.answer(JOptionPane.YES_OPTION);
		Start.until(() -> win.appId == 0);
		assertInstanceOf(JTable.class, win.getView());
		assertEquals(0, win.document.appId);
	}

	@Test
	void closingAsksSavesOptionsExitsAndNextStartReadsThemBack() throws Exception {
		AppContext c = Start.main("?3?");
		Rectangle bounds = new Rectangle(40, 50, 700, 480);
		javax.swing.SwingUtilities.invokeAndWait(() -> c.frame.setBounds(bounds));
		Start.until(() -> bounds.equals(c.frame.getBounds())); // the window system may answer an earlier request first
		assertEquals("退出程序吗？", Start.exit(c));
		assertFalse(c.frame.isDisplayable());
		AppContext next = Start.main();
		Start.until(() -> bounds.equals(next.frame.getBounds()));
	}

	@Test
	void customFrameTitleBarShowsTheDocumentSwitchesTabsFoldsMovesAndCloses() throws Exception {
		OptionStore options = new OptionStore();
		options.put(0, 3, 2, 8); // the style of the frame the program draws itself
		options.save();
		AppContext c = Start.main("?4?");
		AppWindow win = Start.until(() -> c.windows.getActive());
		ToolbarPanel bar = (ToolbarPanel) c.decoration;
		assertTrue(c.frame.isUndecorated() && bar.isShowing());
		JComboBox<?> pages = (JComboBox<?>) bar.getComponent(0);
		Start.until(() -> win.getTitle().equals(pages.getSelectedItem()));
		ItemBar tabs = Start.until(() -> find(bar, ItemBar.class));
		ExtraPanel ribbon = find(bar, ExtraPanel.class);
		SwingUtilities.invokeAndWait(() -> { // a click on the second tab shows its commands
			int x = tabs.getX() + tabs.items[1].left + 4;
			bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, 5, 1, false, 1));
			bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_RELEASED, 0, 0, x, 5, 1, false, 1));
		});
		assertEquals("退出", ((AbstractButton) ribbon.getComponent(1)).getText());
		SwingUtilities.invokeAndWait(() -> button(bar, "1427").doClick()); // folds the ribbon
		assertEquals(49, bar.getPreferredSize().height);
		assertEquals("退出", ((AbstractButton) tabs.getComponent(1)).getText());
		Point at = c.frame.getLocation();
		SwingUtilities.invokeAndWait(() -> { // dragging the title bar moves the window
			bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 600, 5, 600, 5, 1, false, 1));
			bar.dispatchEvent(new MouseEvent(bar, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, 630, 25, 630, 25, 1, false, 1));
		});
		assertEquals(new Point(at.x + 30, at.y + 20), c.frame.getLocation());
		SwingUtilities.invokeLater(() -> button(bar, "4103").doClick());
		assertEquals("退出程序吗？", Start.answer(JOptionPane.NO_OPTION));
	}

	private static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k)) {
				return type.cast(k);
			}
		}
		return null;
	}

	private static AbstractButton button(Container c, String id) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && id.equals(((AbstractButton) k).getActionCommand())) {
				return (AbstractButton) k;
			}
		}
		return null;
	}
}
