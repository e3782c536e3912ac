package emo.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import chem.bondstyle.BondTypeDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Insert > bond styles of the word window's menu: the dialog, its result kept for the next opening. */
class BondStyleTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void chainBondsAndMarksAreKeptOnOkAndNotOnCancel() throws Exception {
		AppContext c = Start.main("?4?");
		// the top, right and left bonds go from 2 (two lines) to 3; the top and right marks off
		Component panel = open(c, "链状结构键样式...", 45, 28, 62, 45, 28, 45, 45, 10, 78, 45);
		byte[] bonds = { 2, 3, 2, 3, 2, 2, 2, 3 }, marks = { 1, 1, 0, 1, 0, 1, 1, 1, 1 };
		assertArrayEquals(bonds, ((chem.bondstyle.BondEditorPanel) panel).getBonds());
		finish(panel, true);
		panel = open(c, "链状结构键样式...", 45, 28, 45, 10); // marks are locked now
		assertArrayEquals(new byte[] { 2, 0, 2, 3, 2, 2, 2, 3 }, ((chem.bondstyle.BondEditorPanel) panel).getBonds());
		assertArrayEquals(marks, ((chem.bondstyle.BondEditorPanel) panel).getMarkers());
		finish(panel, false);
		panel = open(c, "链状结构键样式...");
		assertArrayEquals(bonds, ((chem.bondstyle.BondEditorPanel) panel).getBonds());
		finish(panel, false);
	}

	@Test
	void electronFormulaDiagonalStripsDoNotChange() throws Exception {
		AppContext c = Start.main("?4?");
		// the top-left and bottom-right diagonal strips, which aren't drawn, then the top bond
		Component panel = open(c, "电子式键样式...", 31, 31, 59, 59, 45, 28);
		finish(panel, true);
		panel = open(c, "电子式键样式...");
		assertArrayEquals(new byte[] { 0, 1, 0, 0, 0, 0, 0, 0 }, ((chem.bondstyle.BondEditorPanel) panel).getBonds());
		finish(panel, false);
	}

	/** Chooses the menu item, clicks the editor at each x, y and returns the editor. */
	private static Component open(AppContext c, String text, int... xy) throws Exception {
		SwingUtilities.invokeLater(() -> item(c.frame.getJMenuBar(), text).doClick());
		BondTypeDialog d = Start.until(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof BondTypeDialog && w.isShowing()) {
					return (BondTypeDialog) w;
				}
			}
			return null;
		});
		Component panel = d.contentPanel.getComponent(0);
		SwingUtilities.invokeAndWait(() -> { // the editor finds its parts where it last painted them
			panel.paint(new BufferedImage(90, 90, BufferedImage.TYPE_INT_RGB).getGraphics());
			for (int i = 0; i < xy.length; i += 2) {
				panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, xy[i], xy[i + 1], 1, false, 1));
				panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, xy[i], xy[i + 1], 1, false, 1));
			}
		});
		return panel;
	}

	private static void finish(Component panel, boolean ok) throws Exception {
		BondTypeDialog d = (BondTypeDialog) SwingUtilities.getWindowAncestor(panel);
		SwingUtilities.invokeLater(() -> (ok ? d.okButton : d.cancelButton).doClick());
		Start.until(() -> !d.isShowing());
	}

	private static JMenuItem item(Container bar, String text) {
		for (Component k : bar.getComponents()) {
			Container items = k instanceof javax.swing.JMenu ? ((javax.swing.JMenu) k).getPopupMenu() : null;
			for (Component i : items != null ? items.getComponents() : new Component[0]) {
				if (i instanceof JMenuItem && text.equals(((JMenuItem) i).getText())) {
					return (JMenuItem) i;
				}
			}
		}
		return null;
	}
}
