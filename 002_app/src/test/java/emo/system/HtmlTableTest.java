package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * HTML tables read into a spreadsheet: a page opened from the start (a heading, a 3 x 3 table, a
 * table nested in a cell), and a table pasted from the system clipboard, which holds it as HTML only.
 */
class HtmlTableTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void opensTablesAsCells() throws Exception {
		Path file = dir.resolve("prices.html");
		Files.write(file, ("<html><head><title>t</title></head><body><h1>Prices</h1><table border=1>"
				+ "<tr><th>Name<th>Qty<th>Price<tr><td>Apple</td><td>3</td><td> 1.5 </td></tr>"
				+ "<tr><td>Pear</td><td><table><tr><td>1<td>2</tr><tr><td>3<td>4</tr></table></td><td>2.0</td></tr>"
				+ "</table><p>合计</p></body></html>").getBytes(StandardCharsets.UTF_8));
		AppContext c = Start.main(file.toString());
		AppWindow win = Start.until(() -> c.windows.getActive());
		assertEquals(0, win.appId);
		assertEquals("Prices\nName\tQty\tPrice\nApple\t3\t1.5\nPear\t1\t2\t2.0\n\t3\t4\n合计", win.document.text);
	}

	@Test
	void typeWithoutReaderIsSaid() throws Exception {
		Path file = dir.resolve("drawing.xyz");
		Files.write(file, new byte[] { 1 });
		AppContext c = Start.main();
		new Thread(() -> c.fileActions.open(file.toString(), 1, 1, "")).start();
		assertEquals("无法打开此类型的文件 " + file + "。", Start.answer(JOptionPane.OK_OPTION));
	}

	@Test
	void pastedHtmlTableFillsCells() throws Exception {
		AppContext c = Start.main("?3?");
		AppWindow win = Start.until(() -> c.windows.getActive() != null && c.windows.getActive().appId == 0
				&& c.windows.getActive().getView().isShowing() ? c.windows.getActive() : null);
		JTable table = (JTable) win.getView();
		String html = "<html><body><!--StartFragment--><table><tr><td>a</td><td>1</td></tr><tr><td>b</td><td>2</td></tr></table></body></html>";
		EventQueue.invokeAndWait(() -> {
			table.changeSelection(0, 0, false, false);
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
				public DataFlavor[] getTransferDataFlavors() {
					return new DataFlavor[] { DataFlavor.allHtmlFlavor };
				}

				public boolean isDataFlavorSupported(DataFlavor flavor) {
					return DataFlavor.allHtmlFlavor.equals(flavor);
				}

				public Object getTransferData(DataFlavor flavor) {
					return html;
				}
			}, null);
		});
		JMenuItem paste = Start.find(c.frame.getJMenuBar(), JMenuItem.class, i -> "22".equals(i.getActionCommand()));
		EventQueue.invokeAndWait(paste::doClick);
		assertEquals("a\t1\nb\t2", Start.until(() -> win.document.text.isEmpty() ? null : win.document.text));
	}
}
