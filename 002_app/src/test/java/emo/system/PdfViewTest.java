package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.ui.DialogTextField;

import emo.file.print.PrinterManager;

import pdf.view.PdfViewer;

/** The PDF viewer, as its users run it: a PDF opened from the start, its commands and dialogs. */
class PdfViewTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void pagesGoFirstPreviousNextLastAndToAPageTheToolbarShowsAndCloses() throws Exception {
		AppContext c = Start.main(pdf("sample.pdf"));
		AppWindow win = window(c);
		JTextField page = Start.find(win, JTextField.class, f -> f.getParent() instanceof JToolBar);
		JLabel total = Start.find(win, JLabel.class, l -> l.getParent() instanceof JToolBar);
		assertEquals("1", page.getText());
		assertEquals("\u3000/ 4", total.getText());
		click(win, "下一页");
		click(win, "下一页");
		assertEquals("3", page.getText());
		click(win, "上一页");
		assertEquals("2", page.getText());
		click(win, "末页");
		assertEquals("4", page.getText());
		click(win, "首页");
		assertEquals("1", page.getText());
		SwingUtilities.invokeAndWait(() -> {
			page.setText("3");
			page.postActionEvent();
		});
		assertEquals("3", page.getText());
		SwingUtilities.invokeLater(() -> Start.find(win, AbstractButton.class, b -> "转到页面...".equals(b.getText())).doClick());
		Window dialog = Start.until(() -> showing("跳至页面"));
		SwingUtilities.invokeAndWait(() -> {
			Start.find(dialog, JTextField.class, f -> true).setText("2");
		});
		SwingUtilities.invokeLater(() -> Start.find(dialog, AbstractButton.class, b -> "确定".equals(b.getText())).doClick());
		Start.until(() -> page.getText().equals("2"));
		SwingUtilities.invokeAndWait(() -> win.doDefaultCloseAction());
		assertNull(c.windows.getActive());
		assertTrue(!Start.find(win, AbstractButton.class, b -> "下一页".equals(b.getText())).isEnabled());
	}

	@Test
	void zoomInOutByLabelTypedAndInTheDialogTheToolbarShows() throws Exception {
		AppContext c = Start.main(pdf("sample.pdf"));
		AppWindow win = window(c);
		PdfViewer viewer = (PdfViewer) win.scheme.getViewInfo(0, null);
		JComboBox<?> box = Start.find(win, JComboBox.class, b -> true);
		JTextField text = (JTextField) box.getEditor().getEditorComponent();
		assertEquals("100%", text.getText());
		click(win, "放大");
		assertEquals("125%", text.getText());
		click(win, "缩小");
		click(win, "缩小");
		assertEquals(0.75F, viewer.getZoom());
		click(win, "适合宽度");
		assertEquals(1, viewer.getZoomInfo().getFitType());
		assertTrue(Start.find(win, AbstractButton.class, b -> "适合宽度".equals(b.getText())).isSelected());
		click(win, "实际大小");
		assertEquals("100%", text.getText());
		SwingUtilities.invokeAndWait(() -> {
			text.setText("87.6");
			text.postActionEvent();
		});
		assertEquals("88%", text.getText());
		assertEquals(0.88F, viewer.getZoom());
		SwingUtilities.invokeLater(() -> {
			text.setText("1000%");
			text.postActionEvent();
		});
		assertEquals("输入的页码超出范围。", Start.answer(JOptionPane.OK_OPTION));
		assertEquals("88%", Start.until(() -> text.getText().equals("1000%") ? null : text.getText()));
		SwingUtilities.invokeLater(() -> Start.find(win, AbstractButton.class, b -> "缩放到...".equals(b.getText())).doClick());
		Window dialog = Start.until(() -> showing("缩放到"));
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) Start.find(dialog, JComboBox.class, b -> true).getEditor().getEditorComponent()).setText("150%");
		});
		SwingUtilities.invokeLater(() -> Start.find(dialog, AbstractButton.class, b -> "确定".equals(b.getText())).doClick());
		Start.until(() -> text.getText().equals("150%"));
		assertEquals(1.5F, viewer.getZoom());
	}

	@Test
	void bookmarksGoToTheirPagesAndTheSidePaneToggles() throws Exception {
		AppContext c = Start.main(pdf("sample.pdf"));
		AppWindow win = window(c);
		PdfViewer viewer = (PdfViewer) win.scheme.getViewInfo(0, null);
		JTextField page = Start.find(win, JTextField.class, f -> f.getParent() instanceof JToolBar);
		JTree tree = Start.find(win, JTree.class, t -> true);
		assertEquals(3, tree.getRowCount());
		clickRow(tree, 1); // Chapter 2: a destination on page 3
		assertEquals("3", page.getText());
		clickRow(tree, 2); // Chapter 3: an action going to page 4, fitting its width
		assertEquals(1, viewer.getZoomInfo().getFitType());
		Start.until(() -> page.getText().equals("4"));
		Component pane = win.split.getLeftComponent();
		assertTrue(pane.isVisible());
		click(win, "书签");
		assertTrue(!pane.isVisible() && !Start.find(win, AbstractButton.class, b -> "书签".equals(b.getText())).isSelected());
		click(win, "书签");
		assertTrue(pane.isVisible() && Start.find(win, AbstractButton.class, b -> "书签".equals(b.getText())).isSelected());
	}

	private static void clickRow(JTree tree, int row) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			java.awt.Rectangle r = tree.getRowBounds(row);
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 4, r.y + 4, 1, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	void anEncryptedPdfAsksItsPasswordThreeTimesAndOpensWithTheRightOne() throws Exception {
		String locked = pdf("locked.pdf");
		AppContext c = Start.main();
		SwingUtilities.invokeLater(() -> c.fileActions.open(locked, 1, 1, ""));
		for (int i = 0; i < 3; i++) {
			password("wrong");
			if (i < 2) {
				assertEquals("密码不正确，无法打开此文档。", Start.answer(JOptionPane.OK_OPTION));
			}
		}
		Start.until(() -> showing("密码") == null);
		assertEquals(1, c.windows.windows.length);
		SwingUtilities.invokeLater(() -> c.fileActions.open(locked, 1, 1, ""));
		password("secret");
		assertEquals(4, ((PdfViewer) window(c).scheme.getViewInfo(0, null)).getPageCount());
	}

	/** Types the password in the dialog that asks it. */
	private static void password(String text) throws Exception {
		Window dialog = Start.until(() -> showing("密码"));
		SwingUtilities.invokeAndWait(() -> {
			Start.find(dialog, JPasswordField.class, f -> true).setText(text);
			Start.find(dialog, AbstractButton.class, b -> "确定".equals(b.getText())).doClick();
		});
	}

	@Test
	void pagesTwoToThreePrintToAFile() throws Exception {
		String sample = pdf("sample.pdf");
		AppContext c = Start.main(sample);
		AppWindow win = window(c);
		SwingUtilities.invokeLater(() -> Start.find(win, AbstractButton.class, b -> "打印...".equals(b.getText())).doClick());
		Window dialog = Start.until(() -> showing("打印"));
		SwingUtilities.invokeAndWait(() -> {
			Start.find(dialog, JComboBox.class, b -> true).setSelectedItem(PrinterManager.FILE_PRINTER);
			Start.find(dialog, DialogTextField.class, f -> true).setText("2-3");
			Start.find(dialog, AbstractButton.class, b -> "页码(G):".equals(b.getText())).doClick();
		});
		SwingUtilities.invokeLater(() -> Start.find(dialog, AbstractButton.class, b -> "确定".equals(b.getText())).doClick());
		Path ps = Path.of(sample + ".ps");
		Start.until(() -> showing("打印") == null && Files.exists(ps));
		String text = Files.readString(ps, java.nio.charset.StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("%!PS"));
		String[] pages = text.split("%%Page:");
		assertEquals(3, pages.length);
		assertTrue(pages[1].lines().count() > 20 && pages[2].lines().count() > 20); // each page is drawn
	}

	private String pdf(String name) throws Exception {
		Path p = dir.resolve(name);
		Files.copy(PdfViewTest.class.getResourceAsStream("/pdf/" + name), p);
		return p.toString();
	}

	/** The window of the PDF once it shows. */
	private static AppWindow window(AppContext c) throws Exception {
		return Start.until(() -> c.windows.getActive() != null && c.windows.getActive().scheme != null
				&& ((PdfViewer) c.windows.getActive().scheme.getViewInfo(0, null)).isShowing() ? c.windows.getActive() : null);
	}

	private static Window showing(String title) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle())) {
				return w;
			}
		}
		return null;
	}

	/** Clicks the window's button or menu item with the text. */
	private static void click(Container c, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> Start.find(c, AbstractButton.class, b -> text.equals(b.getText())).doClick());
	}
}
