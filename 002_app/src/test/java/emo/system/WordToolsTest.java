package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.props.dialog.VerifyPanel;
import app.props.dialog.VerifyTargetDialog;
import app.props.dialog.StyleManagerDialog;
import app.props.tree.AttributeDialog;
import app.props.tree.AttributeNode;
import app.props.tree.panels.CharacterPanel;
import app.props.tree.panels.DefaultRulerPanel;
import app.ui.ListBox;
import app.wp.view.DocumentView;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JSpinner;
import javax.swing.JTree;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledEditorKit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The word processing verify tools, opened as app.menu.KeyHandler opens them on the current document. */
class WordToolsTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	/** A new word document with two paragraphs, "world" bold, the caret in it. */
	private static DocumentView twoParagraphs(AppContext c) throws Exception {
		DocumentView view = (DocumentView) Start.until(() -> c.windows.getActive()).getView();
		EventQueue.invokeAndWait(() -> {
			view.replaceSelection("Hello world\nSecond para");
			view.select(6, 11);
			new StyledEditorKit.BoldAction().actionPerformed(new ActionEvent(view, 0, ""));
			view.setCaretPosition(8);
		});
		return view;
	}

	private static <T> T showing(Class<T> type) throws Exception {
		return Start.until(() -> {
			for (Window w : Window.getWindows()) {
				List<T> found = w.isShowing() ? all(w, type, new ArrayList<>()) : List.of();
				if (!found.isEmpty()) {
					return found.get(0);
				}
			}
			return null;
		});
	}

	private static <T> List<T> all(Container c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		for (Component k : c.getComponents()) {
			if (k instanceof Container) {
				all((Container) k, type, found);
			}
		}
		return found;
	}

	/** Clicks the button once it shows the text. */
	private static void click(Container c, String text) throws Exception {
		AbstractButton button = Start.until(() -> {
			for (AbstractButton b : all(c, AbstractButton.class, new ArrayList<>())) {
				if (text.equals(b.getText())) {
					return b;
				}
			}
			return null;
		});
		EventQueue.invokeLater(button::doClick);
	}

	private static AttributeNode select(JTree tree, String title) throws Exception {
		return Start.until(() -> {
			for (int i = 0; i < tree.getRowCount(); i++) {
				tree.expandRow(i);
				if (tree.getPathForRow(i).getLastPathComponent().toString().equals(title)) {
					tree.setSelectionRow(i);
					return (AttributeNode) tree.getPathForRow(i).getLastPathComponent();
				}
			}
			return null;
		});
	}

	@Test
	void attributeTreeShowsTheCaretsCharacterAndRulerValuesAndF5Refreshes() throws Exception {
		AppContext c = Start.main();
		DocumentView view = twoParagraphs(c);
		Start.keys(c, KeyEvent.VK_9);
		AttributeDialog dialog = showing(AttributeDialog.class);
		JTree tree = dialog.getTree();
		CharacterPanel chars = (CharacterPanel) select(tree, "光标处字符属性").getPanel();
		assertEquals("world", chars.getWPText());
		assertTrue(chars.isWPBold());
		EventQueue.invokeAndWait(() -> {
			view.setCaretPosition(14);
			tree.dispatchEvent(new KeyEvent(tree, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED));
		});
		assertEquals("Second para\n", chars.getWPText());
		DefaultRulerPanel ruler = (DefaultRulerPanel) select(tree, "默认标尺属性").getPanel();
		assertEquals(view.getInsets().left, ruler.getWPBoxLeft());
		assertEquals(view.getWidth() - view.getInsets().left - view.getInsets().right, ruler.getWPExtent());
	}

	@Test
	void styleManagerDeletesAStyleOfTheDocumentAndCopiesItBackFromASecondFile() throws Exception {
		Path second = Files.writeString(dir.resolve("second.txt"), "other text");
		AppContext c = Start.main();
		DocumentView view = twoParagraphs(c);
		EventQueue.invokeAndWait(() -> view.setLogicalStyle(view.getStyle("标题 1")));
		Start.keys(c, KeyEvent.VK_S);
		StyleManagerDialog dialog = showing(StyleManagerDialog.class);
		ListBox[] lists = all(dialog, ListBox.class, new ArrayList<>()).toArray(new ListBox[0]);
		EventQueue.invokeAndWait(() -> lists[0].setSelectedValue("标题 1", false));
		click(dialog, "删除(D)");
		Start.until(() -> lists[0].getModel().getSize() == 3);
		assertEquals(StyleContext.DEFAULT_STYLE, view.getLogicalStyle().getName());
		click(dialog, "关闭文件(E)"); // the right side opens empty: close it, then open the second file
		click(dialog, "打开文件(E)...");
		JFileChooser chooser = showing(JFileChooser.class);
		EventQueue.invokeLater(() -> {
			chooser.setSelectedFile(new File(second.toString()));
			chooser.approveSelection();
		});
		Start.until(() -> lists[1].getModel().getSize() == 4);
		EventQueue.invokeAndWait(() -> lists[1].setSelectedValue("标题 1", false));
		click(dialog, "<<复制(C)");
		Start.until(() -> lists[0].getModel().getSize() == 4);
		assertTrue(StyleConstants.isBold(view.getStyle("标题 1")));
		click(dialog, "关闭");
		Start.until(() -> !dialog.isShowing());
	}

	@Test
	void verifySelectionShowsTheLayoutPanelAnsweringFromTheWindowsPagesAndLines() throws Exception {
		AppContext c = Start.main();
		DocumentView view = (DocumentView) Start.until(() -> c.windows.getActive()).getView();
		EventQueue.invokeAndWait(() -> view.replaceSelection("line\n".repeat(40)));
		Start.keys(c, KeyEvent.VK_8);
		VerifyTargetDialog targets = showing(VerifyTargetDialog.class);
		EventQueue.invokeAndWait(() -> {
			for (AbstractButton b : all(targets, AbstractButton.class, new ArrayList<>())) {
				b.setSelected(b.getText().equals("视图布局(V)")); // the layout: bit 128
			}
		});
		click(targets, "确定");
		VerifyPanel p = showing(VerifyPanel.class);
		List<JSpinner> spinners = all(p, JSpinner.class, new ArrayList<>()); // page, column, ..., offset
		EventQueue.invokeAndWait(() -> spinners.get(0).setValue(2));
		float pageHeight = view.getVisibleRect().height;
		assertEquals(2, p.getPageSerial());
		assertEquals(pageHeight, p.getPageY());
		assertTrue(p.getLineY() >= pageHeight && p.getLineY() < pageHeight + 20, "first line of page 2 at " + p.getLineY());
		long start = p.getLineStartOffset();
		assertEquals(0, start % 5); // a whole line begins the page
		EventQueue.invokeAndWait(() -> spinners.get(11).setValue(start + 2));
		assertEquals(p.getLineY(), p.getOffsetY());
		assertEquals(start + 3, p.getOffsetRightPos());
		assertEquals(start + 7, p.getOffsetMidPos()); // the line below
	}
}
