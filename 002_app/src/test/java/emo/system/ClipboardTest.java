package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import emo.ss1.SheetInfo;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import office.tools.ui.clipboard.ClipboardPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Copy, cut and paste from the Edit menu and its keys, through the clipboard manager and the system clipboard. */
class ClipboardTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
		Thread.sleep(400); // a copy within 300 ms of the last takes its place, off the system clipboard
	}

	/** A new spreadsheet with its cells typed in, a row a line and cells split by tabs. */
	private static JTable sheet(AppContext c, String text) throws Exception {
		command(c, 4096);
		JTable table = (JTable) Start.until(() -> c.windows.getActive() != null && c.windows.getActive().appId == 0
				&& c.windows.getActive().getView().isShowing() ? c.windows.getActive().getView() : null);
		String[] lines = text.split("\n");
		EventQueue.invokeAndWait(() -> {
			for (int r = 0; r < lines.length; r++) {
				String[] cells = lines[r].split("\t");
				for (int k = 0; k < cells.length; k++) {
					table.setValueAt(cells[k], r, k);
				}
			}
		});
		return table;
	}

	private static void select(JTable table, int row, int col, int lastRow, int lastCol) throws Exception {
		EventQueue.invokeAndWait(() -> {
			table.changeSelection(row, col, false, false);
			table.changeSelection(lastRow, lastCol, false, true);
		});
	}

	/** Presses ctrl and the key in the view, as its user does. */
	private static void key(java.awt.Component view, int key) throws Exception {
		EventQueue.invokeAndWait(view::requestFocusInWindow);
		Start.until(view::isFocusOwner);
		EventQueue.invokeAndWait(() -> view.dispatchEvent(new KeyEvent(view, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				KeyEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED)));
	}

	private static void command(AppContext c, int code) throws Exception {
		JMenuItem item = Start.find(c.frame.getJMenuBar(), JMenuItem.class, i -> ("" + code).equals(i.getActionCommand()));
		EventQueue.invokeAndWait(item::doClick);
	}

	private static String systemText() throws Exception {
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null).getTransferData(DataFlavor.stringFlavor);
	}

	@Test
	void copiedRangePastesIntoAnotherSheetAndIsTextOnTheSystemClipboard() throws Exception {
		AppContext c = Start.main("?3?");
		JTable first = sheet(c, "a\t1\nb\t2\nc\t3");
		select(first, 0, 0, 2, 1);
		key(first, KeyEvent.VK_C);
		assertEquals("a\t1\nb\t2\nc\t3", systemText());
		JTable second = sheet(c, "x");
		select(second, 1, 2, 1, 2);
		key(second, KeyEvent.VK_V);
		SheetInfo s = c.table;
		assertEquals("x", s.getCellValue(0, 0));
		assertEquals("a", s.getCellValue(1, 2));
		assertEquals(3.0, s.getCellValue(3, 3));
	}

	@Test
	void cutRangeMovesOnPaste() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = sheet(c, "a\t1\nb\t2");
		select(table, 0, 0, 1, 1);
		command(c, 20);
		select(table, 0, 3, 0, 3);
		command(c, 22);
		SheetInfo s = c.table;
		assertNull(s.getCellValue(0, 0));
		assertEquals("b", s.getCellValue(1, 3));
		assertEquals(2.0, s.getCellValue(1, 4));
	}

	@Test
	void textOfOtherProgramsPastesIntoCellsAndWordsAndCutWordsReachThem() throws Exception {
		AppContext c = Start.main("?4?");
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("red\t4\nblue\t5"), null);
		JTextComponent words = (JTextComponent) Start.until(() -> c.windows.getActive().getView());
		EventQueue.invokeAndWait(() -> words.setText(""));
		key(words, KeyEvent.VK_V);
		assertEquals("red\t4\nblue\t5", words.getText());
		JTable table = sheet(c, "");
		select(table, 2, 0, 2, 0);
		command(c, 22);
		assertEquals("blue", c.table.getCellValue(3, 0));
		assertEquals(5.0, c.table.getCellValue(3, 1));
		EventQueue.invokeAndWait(() -> ((AppWindow) javax.swing.SwingUtilities.getAncestorOfClass(AppWindow.class, words)).activate());
		Thread.sleep(400);
		EventQueue.invokeAndWait(() -> words.select(0, 3));
		key(words, KeyEvent.VK_X);
		assertEquals("red", systemText());
		assertEquals("\t4\nblue\t5", words.getText());
	}

	@Test
	void olderItemPastesFromThePaneAndClearEmptiesIt() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = sheet(c, "old\tnew");
		command(c, 338); // the pane keeps the copies made while it shows
		select(table, 0, 0, 0, 0);
		command(c, 21);
		Thread.sleep(400); // a copy after another within 300 ms takes its place
		select(table, 0, 1, 0, 1);
		command(c, 21);
		JList<?> list = Start.until(() -> Start.find(c.frame.getOwnedWindows()[c.frame.getOwnedWindows().length - 1],
				JList.class, l -> l.isShowing()));
		assertEquals("new", list.getModel().getElementAt(0));
		assertEquals("old", list.getModel().getElementAt(1));
		select(table, 4, 0, 4, 0);
		EventQueue.invokeAndWait(() -> list.setSelectedIndex(1));
		ClipboardPane pane = (ClipboardPane) javax.swing.SwingUtilities.getWindowAncestor(list);
		EventQueue.invokeAndWait(() -> Start.find(pane, javax.swing.JButton.class, b -> b.getText().equals("\u7c98\u8d34")).doClick());
		assertEquals("old", c.table.getCellValue(4, 0));
		command(c, 340);
		assertEquals(0, list.getModel().getSize());
	}

	@Test
	void pasteOffTheSheetOrOntoAProtectedOneShowsTheMessageAndChangesNothing() throws Exception {
		AppContext c = Start.main("?3?");
		JTable table = sheet(c, "a\tb\tc");
		select(table, 0, 0, 0, 2);
		command(c, 21);
		select(table, 1, SheetInfo.COLUMNS - 2, 1, SheetInfo.COLUMNS - 2);
		javax.swing.SwingUtilities.invokeLater(() -> table.getActionMap().get("clip22").actionPerformed(null));
		assertEquals("\u7c98\u8d34\u533a\u57df\u8d85\u51fa\u4e86\u5de5\u4f5c\u8868\u7684\u8303\u56f4\u3002",
				Start.answer(javax.swing.JOptionPane.OK_OPTION));
		Start.answered();
		assertNull(c.table.getCellValue(1, SheetInfo.COLUMNS - 2));
		c.table.locked = true;
		select(table, 1, 0, 1, 0);
		javax.swing.SwingUtilities.invokeLater(() -> table.getActionMap().get("clip22").actionPerformed(null));
		assertEquals("\u4e0d\u80fd\u66f4\u6539\u53d7\u4fdd\u62a4\u5de5\u4f5c\u8868\u4e2d\u7684\u5355\u5143\u683c\u3002",
				Start.answer(javax.swing.JOptionPane.OK_OPTION));
		Start.answered();
		assertNull(c.table.getCellValue(1, 0));
	}

	@Test
	void copiedShapePastesAsAShapeOfItsOwnAndACutOneLeaves() throws Exception {
		AppContext c = Start.main("?5?");
		base.present.control.PresentationView view = (base.present.control.PresentationView) Start.until(
				() -> c.windows.getActive().getView());
		office.draw.shape.ShapeObject arc = ShapesTest.drawArc(c, view, 100, 40, 200, 140);
		command(c, 21);
		command(c, 22);
		java.util.List<office.draw.shape.ShapeObject> shapes = c.windows.getActive().document.shapes;
		assertEquals(2, shapes.size());
		office.draw.shape.ShapeObject copy = shapes.get(1);
		assertEquals(arc.getX(), copy.getX());
		assertEquals(arc.getWidth(), copy.getWidth());
		assertEquals(arc.getObjectID() + 1, copy.getObjectID());
		assertEquals(copy, view.getSelectedObjects()[0]);
		command(c, 20);
		assertEquals(java.util.List.of(arc), shapes);
	}
}
