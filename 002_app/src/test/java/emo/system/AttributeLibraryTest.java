package emo.system;

import static emo.system.Start.find;
import static emo.system.Start.button;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.action.finder.LogOptionsDialog;
import app.action.finder.RecoveryChecker;
import app.attr.memory.AttrFrame;
import app.attr.memory.AttrMemoryFrame;
import app.attr.memory.AttrTable;
import app.attr.memory.AttributeStatDialog;
import app.attr.memory.GridTable;
import app.attr.memory.OverlayLabel;

import emo.doors.AttrConstants;
import emo.doors.AttributeLibrary;
import emo.doors.AttributeUtil;
import emo.doors.DoorsObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JScrollPane;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The attribute library of the documents, and its tools, started as the debug keys start them. */
class AttributeLibraryTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
		new File(System.getProperty("user.home"), ".office/options").delete();
	}

	/** Starts the program with two spreadsheets; returns its context once both show. */
	private AppContext twoSheets() throws Exception {
		Path a = Files.writeString(dir.resolve("a.csv"), "x,y\n");
		Path b = Files.writeString(dir.resolve("b.csv"), "1,2\n3,4\n");
		AppContext c = Start.main(a.toString(), b.toString());
		Start.until(() -> c.windows.windows.length == 2);
		return c;
	}

	/** Key 7: the library picked opens in AttrFrame, whose refresh, checks and search read it. */
	@Test
	void key7ShowsTheLibraryOfTheChosenDocument() throws Exception {
		AppContext c = twoSheets();
		Start.keys(c, KeyEvent.VK_7);
		JDialog pick = Start.until(() -> showing(JDialog.class));
		JComboBox<?> combo = Start.until(() -> find(pick, JComboBox.class));
		assertEquals(2, combo.getItemCount());
		EventQueue.invokeAndWait(() -> {
			combo.setSelectedItem("b.csv");
			button(pick, "(O)").doClick();
		});
		AttrFrame f = Start.until(() -> showing(AttrFrame.class));
		AttributeLibrary lib = c.getBinderManager().getBinder("b.csv").getAttributeLibrary();
		GridTable table = f.getTable();
		assertEquals("CELL", table.getValueAt(AttrConstants.CELL, 0));
		assertEquals("[100, 1, 0]", table.getValueAt(AttrConstants.CELL, 1));

		// The store shares equal attributes; a new one is marked by the refresh.
		assertEquals(1, lib.add(AttrConstants.CELL, AttributeLibrary.toArray(AttrConstants.PARENT_STYLE, 1)));
		int added = lib.add(AttrConstants.CELL, AttributeLibrary.toArray(AttrConstants.ALIGN_H, 1, 999, 0));
		EventQueue.invokeAndWait(() -> menu(f.getJMenuBar(), "刷新").doClick());
		assertEquals(1, f.getDiffMarks()[AttrConstants.CELL][added]);
		assertEquals(0, f.getDiffMarks()[AttrConstants.CELL][1]);

		// Selecting cells again replaces the relation lines' overlay.
		EventQueue.invokeAndWait(() -> table.changeSelection(AttrConstants.CELL, 1, false, false));
		EventQueue.invokeAndWait(() -> table.refreshOverlay());
		assertEquals(1, count(table, OverlayLabel.class));

		// The garbage check keeps what a formatted cell of a sheet reaches, through every reference.
		c.getBinderManager().getBinder("b.csv").getSheet(1).setAttribute(0, 0, new DoorsObject("1", AttrConstants.CELL, 1));
		EventQueue.invokeLater(() -> menu(f.getJMenuBar(), "检查垃圾").doClick());
		JDialog garbage = Start.until(() -> showing(JDialog.class));
		EventQueue.invokeAndWait(garbage::dispose);
		assertTrue(f.getRefreshMarks()[AttrConstants.TEXT][1] && f.getRefreshMarks()[AttrConstants.BORDER][1]);
		assertFalse(f.getRefreshMarks()[AttrConstants.CELL][added]);

		// The error check marks the attribute with an id the library doesn't define.
		EventQueue.invokeLater(() -> menu(f.getJMenuBar(), "检查错误").doClick());
		JDialog result = Start.until(() -> showing(JDialog.class));
		EventQueue.invokeAndWait(result::dispose);
		assertTrue(f.getErrorMessages()[AttrConstants.CELL][added].contains("999"));
		assertNull(f.getErrorMessages()[AttrConstants.CELL][1]);

		// Parent and child ids are told apart as the search's boxes name them.
		assertTrue(AttrTable.isParentAttr(AttrConstants.PARENT_STYLE));
		assertFalse(AttrTable.isParentAttr(AttrConstants.CELL_FONT));
		assertTrue(AttrTable.isChildAttr(AttrConstants.CELL_FONT));
	}

	/** The two mains run with no program: the memory of the default library, the stat dialog's rows. */
	@Test
	void mainsRunAlone() throws Exception {
		AttrMemoryFrame.main(new String[0]);
		AttrMemoryFrame f = Start.until(() -> showing(AttrMemoryFrame.class));
		assertTrue(find(f, JLabel.class).getText().matches("The total size is \\d+ bytes."));
		Container sheetTab = (Container) find(f, JTabbedPane.class).getComponentAt(1);
		assertEquals("dataCell", find(sheetTab, JTable.class).getValueAt(0, 0));
		AttributeStatDialog.main(new String[0]);
		AttributeStatDialog d = Start.until(() -> showing(AttributeStatDialog.class));
		JTable t = find(d, JTable.class);
		assertEquals("33.33%", t.getValueAt(0, 2));
	}

	/** Key P: the page setups of the chosen document, and the one of each sheet. */
	@Test
	void keyPReportsPageSetups() throws Exception {
		AppContext c = twoSheets();
		Start.keys(c, KeyEvent.VK_P);
		JDialog d = Start.until(() -> showing(JDialog.class));
		JList<?> reports = find(d, JList.class);
		assertEquals(4, reports.getModel().getSize());
		// Its label stands above the list, which keeps the place the dialog gives it.
		assertEquals(5, SwingUtilities.getAncestorOfClass(JScrollPane.class, reports).getX());
		EventQueue.invokeAndWait(() -> reports.setSelectedIndex(1));
		String info = find(d, JTextArea.class).getText();
		assertTrue(info.contains("页面设置类型: 应用") && info.contains("应用类型: 电子表格") && info.contains("上边距: 72.0磅"), info);
		EventQueue.invokeAndWait(() -> {
			find(d, JTabbedPane.class).setSelectedIndex(2);
			button(d, "Reload").doClick();
		});
		String sheet = Start.until(() -> texts(d).stream().filter(s -> s.startsWith("Sheet1")).findFirst().orElse(null));
		assertTrue(sheet.contains("应用类型: 电子表格") && sheet.contains("打印区域：未设置"), sheet);
	}

	/** Keys , and .: the current sheet's selection and rows are those its window shows. */
	@Test
	void selectionAndRowsAreTheWindowsSheet() throws Exception {
		AppContext c = twoSheets();
		JTable t = (JTable) c.windows.getActive().getView();
		Start.keys(c, KeyEvent.VK_COMMA);
		assertEquals(t.getRowCount(), t.getSelectedRowCount());
		assertEquals(26, t.getSelectedColumnCount());
		EventQueue.invokeAndWait(() -> c.table.removeRow(0));
		assertEquals("3", t.getValueAt(0, 0));
		assertEquals("3\t4", c.windows.getActive().document.text);
		Start.keys(c, KeyEvent.VK_PERIOD);
		assertEquals(0, t.getRowCount());
		assertEquals("", c.windows.getActive().document.text);
	}

	/** RecoveryChecker finds the instant save equal to memory, and tells a cell it lacks or holds otherwise. */
	@Test
	void recoveryCheckerComparesTheInstantSave() throws Exception {
		AppContext c = twoSheets();
		EventQueue.invokeLater(() -> new LogOptionsDialog(c.frame));
		JDialog log = Start.until(() -> showing(LogOptionsDialog.class));
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			EventQueue.invokeAndWait(() -> {
				button(log, "(C)").doClick();
				button(log, "(A)").doClick(); // no log opens at a save: the process's later tests save too
				button(log, "(O)").doClick();
			});
			JTable t = (JTable) c.windows.getActive().getView();
			EventQueue.invokeAndWait(() -> t.setValueAt("z", 0, 1));
			assertTrue(buf.toString("UTF-8").contains("instant save"));
			EventQueue.invokeAndWait(() -> new RecoveryChecker().compareWithBackup(c));
			String said = buf.toString("UTF-8");
			assertTrue(said.contains("鉴定完毕") && !said.contains("对象") && !said.contains("Error"), said);
			AttributeUtil doc = c.windows.getActive().document;
			doc.getSheet(1).setAttribute(5, 3, "unsaved");
			EventQueue.invokeAndWait(() -> new RecoveryChecker().compareWithBackup(c));
			assertTrue(buf.toString("UTF-8").contains("对象有差异：Sheet 号 1, 行号 5, 列号3"));
			c.table.getCells().setAttribute(0, 1, "y"); // a string that differs from the instant save's
			EventQueue.invokeAndWait(() -> new RecoveryChecker().compareWithBackup(c));
			assertTrue(buf.toString("UTF-8").contains("对象有差异：Sheet 号 " + c.table.getCells().getSheetNo() + ", 行号 0, 列号1"));
			assertEquals(doc, core.data.save.node.AttributeNode.activeAttributes); // the instant save aims at the document again
		} finally {
			System.setOut(out);
		}
		assertNotNull(c.getBinderManager().getBinder("recover.eio"));
	}

	private static <T> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	private static int count(Container c, Class<?> type) {
		int n = 0;
		for (Component k : c.getComponents()) {
			n += type.isInstance(k) ? 1 : 0;
		}
		return n;
	}

	private static List<String> texts(Container c) {
		List<String> list = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (k instanceof JTextArea) {
				list.add(((JTextArea) k).getText());
			} else if (k instanceof Container) {
				list.addAll(texts((Container) k));
			}
		}
		return list;
	}

	private static JMenuItem menu(MenuElement m, String text) {
		for (MenuElement e : m.getSubElements()) {
			JMenuItem item = e instanceof JMenuItem && ((JMenuItem) e).getText().startsWith(text) ? (JMenuItem) e : menu(e, text);
			if (item != null) {
				return item;
			}
		}
		return null;
	}
}
