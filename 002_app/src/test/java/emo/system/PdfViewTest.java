package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
		JTextField page = find(win, JTextField.class, f -> f.getParent() instanceof JToolBar);
		JLabel total = find(win, JLabel.class, l -> l.getParent() instanceof JToolBar);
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
		SwingUtilities.invokeLater(() -> find(win, AbstractButton.class, b -> "转到页面...".equals(b.getText())).doClick());
		Window dialog = Start.until(() -> showing("跳至页面"));
		SwingUtilities.invokeAndWait(() -> {
			find(dialog, JTextField.class, f -> true).setText("2");
			find(dialog, AbstractButton.class, b -> "确定".equals(b.getText())).doClick();
		});
		assertEquals("2", page.getText());
		SwingUtilities.invokeAndWait(() -> win.doDefaultCloseAction());
		assertNull(c.windows.getActive());
		assertTrue(!find(win, AbstractButton.class, b -> "下一页".equals(b.getText())).isEnabled());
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
		SwingUtilities.invokeAndWait(() -> find(c, AbstractButton.class, b -> text.equals(b.getText())).doClick());
	}

	/** The first component of the type that passes, looking into menus too. */
	static <T> T find(Container c, Class<T> type, Predicate<T> test) {
		Component[] kids = c instanceof JMenu ? ((JMenu) c).getMenuComponents() : c.getComponents();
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
}
