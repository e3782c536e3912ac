package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.ui.PaneLink;
import app.ui.PopupMenuPane;

import emo.file.io.newbook.IconListView;
import emo.file.io.newbook.NewDialog;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** New documents: the New pane, File > New and the template dialog. */
class NewDocumentTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		System.clearProperty("office.home");
		Start.closeAll();
		new File(System.getProperty("user.home"), ".office/options").delete();
	}

	private static JMenuItem newItem(AppContext c, int command) {
		JMenu menu = Start.find(c.frame.getJMenuBar().getMenu(0), JMenu.class, m -> m.getText().equals("新建"));
		return Start.find(menu, JMenuItem.class, b -> b.getActionCommand().equals("" + command));
	}

	private static NewDialog dialog() throws Exception {
		return Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof NewDialog && w.isShowing()) {
					return (NewDialog) w;
				}
			}
			return null;
		});
	}

	@Test
	void newPaneLinksCreateDocumentsAndOpenTheTemplateDialog() throws Exception {
		AppContext c = Start.main();
		Start.until(() -> c.windows.getActive());
		AbstractButton view = Start.find(c.frame.getJMenuBar(), AbstractButton.class, b -> b.getText().equals("任务窗格"));
		SwingUtilities.invokeAndWait(view::doClick);
		assertTrue(c.panels.isShowing(0) && c.panels.sidePane.isShowing());
		for (int app : new int[] { 0, 2, 1 }) {
			SwingUtilities.invokeAndWait(() -> Start.find(c.panels.sidePane, PaneLink.class, l -> l.command == 4096 + app).doClick());
			assertEquals(app, c.windows.getActive().appId);
		}
		SwingUtilities.invokeLater(() -> Start.find(c.panels.sidePane, PaneLink.class, l -> l.command == 4351).doClick());
		NewDialog d = dialog();
		assertTrue(d.sortIndex() == 3 && NewDialog.isMSTemplate("a.DOT") && !NewDialog.isMSTemplate("GovBlank.eit"));
		SwingUtilities.invokeAndWait(d::close);
		SwingUtilities.invokeAndWait(view::doClick);
		assertFalse(c.panels.sidePane.isVisible());
	}

	@Test
	void fileNewItemsCreateDocuments() throws Exception {
		AppContext c = Start.main();
		Start.until(() -> c.windows.getActive());
		SwingUtilities.invokeAndWait(() -> newItem(c, 4096).doClick());
		assertEquals(0, c.windows.getActive().appId);
		SwingUtilities.invokeAndWait(() -> newItem(c, 4098).doClick());
		assertEquals(2, c.windows.getActive().appId);
		SwingUtilities.invokeAndWait(() -> newItem(c, 4146).doClick());
		assertEquals("", c.windows.getActive().document.getName());
		assertEquals(4, c.windows.windows.length);
	}

	@Test
	void templateDialogBrowsesDeletesAndOpens() throws Exception {
		Path t = Files.createDirectories(dir.resolve("Templates/报告"));
		Files.copy(Path.of(InstallPaths.getHome(), "Templates", "GovBlank.eit"), t.resolve("../GovBlank.eit"));
		Files.copy(t.resolve("../GovBlank.eit"), t.resolve("../Copy.eit"));
		System.setProperty("office.home", dir.toString());
		AppContext c = Start.main();
		Start.until(() -> c.windows.getActive());
		SwingUtilities.invokeLater(() -> newItem(c, 4351).doClick());
		NewDialog d = dialog();
		IconListView list = Start.find(d, IconListView.class, l -> true);
		Start.until(() -> list.layoutValid);
		assertEquals(5, list.itemCount);
		assertEquals("Copy", list.getItemText(3));
		SwingUtilities.invokeAndWait(() -> list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_G, 'g')));
		assertTrue(d.previewPath.endsWith("GovBlank.eit"));
		// A right click on Copy (the fourth icon of the first row) and Delete, confirmed.
		SwingUtilities.invokeAndWait(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_PRESSED, 0,
				InputEvent.BUTTON3_MASK, 352, 22, 1, true, MouseEvent.BUTTON3)));
		PopupMenuPane popup = Start.until(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0
				? (PopupMenuPane) MenuSelectionManager.defaultManager().getSelectedPath()[0] : null);
		SwingUtilities.invokeLater(() -> popup.getMenuItem(2).doClick());
		assertEquals("删除模板“Copy.eit”吗？", Start.answer(JOptionPane.YES_OPTION));
		Start.until(() -> list.itemCount == 4);
		assertFalse(Files.exists(t.resolve("../Copy.eit")));
		SwingUtilities.invokeAndWait(() -> list.selectItem(3));
		SwingUtilities.invokeAndWait(() -> d.okButton.doClick());
		AppWindow win = Start.until(() -> c.windows.windows.length == 2 ? c.windows.getActive() : null);
		assertEquals(1, win.appId);
		assertEquals("文字2", win.document.getName());
		assertFalse(win.document.hasFile());
		assertFalse(d.isDisplayable());
	}
}
