package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.pagesetup.ChartHost;
import app.pagesetup.DocumentDialog;
import app.ui.NumberSpinner;
import app.wp.view.DocumentView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;

import office.document.model.Document2;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** File > Page Setup on a word document: the layout and document grid tabs, into its section. */
class PageSetupTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void layoutAndGridSettingsGoIntoTheSectionAreKeptAndTheLayoutFollows() throws Exception {
		AppContext c = Start.main("?4?");
		DocumentView view = (DocumentView) Start.until(() -> c.windows.getActive()).getView();
		DocumentDialog d = open(c);
		SwingUtilities.invokeAndWait(() -> {
			Start.button(d, "首页不同(P)").doClick();
			((JComboBox<?>) labelled(d, "垂直对齐方式(V):")).setSelectedIndex(1);
		});
		SwingUtilities.invokeLater(() -> Start.button(d, "行号(N)...").doClick());
		ChartHost lines = Start.until(() -> showing(ChartHost.class));
		SwingUtilities.invokeAndWait(() -> {
			Start.button(lines, "添加行号(L)").doClick();
			lines.okButton.doClick();
			Start.find(d, JTabbedPane.class).setSelectedIndex(2);
			((NumberSpinner) labelled(d, "栏数(C):")).setValue(2);
			((NumberSpinner) labelled(d, "每页(R):")).setValue(30);
		});
		SwingUtilities.invokeLater(() -> d.okButton.doClick());
		Start.until(() -> !d.isDisplayable());

		DocumentDialog again = open(c);
		SwingUtilities.invokeAndWait(() -> Start.find(again, JTabbedPane.class).setSelectedIndex(2));
		assertTrue(Start.button(again, "首页不同(P)").isSelected());
		assertEquals(1, ((JComboBox<?>) labelled(again, "垂直对齐方式(V):")).getSelectedIndex());
		assertEquals(2.0, ((NumberSpinner) labelled(again, "栏数(C):")).getValue());
		assertEquals(30.0, ((NumberSpinner) labelled(again, "每页(R):")).getValue());
		Document2 doc = (Document2) view.getDocument();
		assertTrue(doc.getModel().getAttributes().isDifferentFirstPage(0));
		assertEquals(2, doc.getSectionValue(292)); // the line numbers the view draws
		assertEquals(72, view.getInsets().top); // the section's margins
		assertTrue(StyleConstants.getLineSpacing(doc.getParagraphElement(0).getAttributes()) > 0); // 30 lines, not 44
	}

	@Test
	void linesPerPageOutOfRangeGetsTheRangeMessage() throws Exception {
		AppContext c = Start.main("?4?");
		Start.until(() -> c.windows.getActive());
		DocumentDialog d = open(c);
		SwingUtilities.invokeAndWait(() -> {
			Start.find(d, JTabbedPane.class).setSelectedIndex(2);
			((NumberSpinner) labelled(d, "每页(R):")).getTextField().setText("99");
		});
		SwingUtilities.invokeLater(() -> d.okButton.doClick());
		assertEquals("请输入 1 到 48 之间的数值。", Start.answer(JOptionPane.OK_OPTION));
		Start.answered();
		assertTrue(d.isDisplayable());
	}

	@Test
	void columnsAboveTheLimitAreNotSaved() throws Exception {
		AppContext c = Start.main("?4?");
		Start.until(() -> c.windows.getActive());
		DocumentDialog d = open(c);
		SwingUtilities.invokeAndWait(() -> {
			Start.find(d, JTabbedPane.class).setSelectedIndex(2);
			((NumberSpinner) labelled(d, "栏数(C):")).setValue(5);
		});
		SwingUtilities.invokeLater(() -> d.okButton.doClick());
		Start.until(() -> !d.isDisplayable());
		DocumentDialog again = open(c);
		SwingUtilities.invokeAndWait(() -> Start.find(again, JTabbedPane.class).setSelectedIndex(2));
		assertEquals("1", ((NumberSpinner) labelled(again, "栏数(C):")).getTextField().getText().trim());
	}

	/** Opens File > Page Setup from the main window's menu. */
	private static DocumentDialog open(AppContext c) throws Exception {
		SwingUtilities.invokeLater(() -> {
			JMenu file = c.frame.getJMenuBar().getMenu(0);
			for (Component k : file.getMenuComponents()) {
				if (k instanceof JMenuItem && ((JMenuItem) k).getText().equals("页面设置...")) {
					((JMenuItem) k).doClick();
				}
			}
		});
		return Start.until(() -> showing(DocumentDialog.class));
	}

	private static <T> T showing(Class<T> type) {
		for (Window w : Window.getWindows()) {
			if (type.isInstance(w) && w.isShowing()) {
				return type.cast(w);
			}
		}
		return null;
	}

	/** The widget the label of the text names. */
	private static Component labelled(Container c, String text) {
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel && text.equals(((JLabel) k).getText())) {
				return ((JLabel) k).getLabelFor();
			}
			Component w = k instanceof Container ? labelled((Container) k, text) : null;
			if (w != null) {
				return w;
			}
		}
		return null;
	}
}
