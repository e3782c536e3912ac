package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.props.tree.AttributeDialog;
import app.props.tree.AttributeNode;
import app.props.tree.panels.CharacterPanel;
import app.props.tree.panels.DefaultRulerPanel;
import app.wp.view.DocumentView;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JTree;
import javax.swing.text.StyledEditorKit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The word processing verify tools, opened as app.menu.KeyHandler opens them on the current document. */
class WordToolsTest {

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
		EventQueue.invokeLater(() -> new AttributeDialog(c.frame, c, false)); // PropertyCheck.openDialog
		AttributeDialog dialog = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof AttributeDialog && w.isShowing()) {
					return (AttributeDialog) w;
				}
			}
			return null;
		});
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
}
