package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.ui.PopupMenuPane;

import emo.doors.OptionStore;
import emo.system.b4.ExtraPanel;
import emo.system.b4.ToolbarPanel;
import emo.system.toolbar.ToolbarSection;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The ribbon under the title bar the program draws: its groups at the window's width. */
class RibbonTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
		new File(System.getProperty("user.home"), ".office/options").delete();
	}

	private static void width(AppContext c, int w) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			c.frame.setSize(w, 600);
			c.frame.validate();
		});
	}

	/** The ribbon's group i as the title bar holds it now (its groups are built anew as the tab changes). */
	private static ToolbarSection group(AppContext c, int i) {
		ExtraPanel ribbon = Start.find((ToolbarPanel) c.decoration, ExtraPanel.class);
		return ribbon != null && ribbon.getComponentCount() == 3 ? (ToolbarSection) ribbon.getComponent(i) : null;
	}

	@Test
	void narrowWindowCollapsesGroupsToButtonsWhosePopupsHoldThem() throws Exception {
		OptionStore options = new OptionStore();
		options.put(0, 3, 2, 8); // the style of the frame the program draws itself
		options.save();
		AppContext c = Start.main("?3?");
		Start.until(() -> c.windows.getActive());
		width(c, 1000);
		// a pixel too narrow for the last group as it is, whatever the fonts make of its text
		int narrow = Start.until(() -> group(c, 2) == null || group(c, 2).getComponentCount() < 3 ? null
				: c.frame.getWidth() - group(c, 2).getParent().getWidth() + group(c, 2).getX() + group(c, 2).getWidth() + 3);
		width(c, narrow);
		ToolbarSection insert = Start.until(() -> group(c, 2) != null && group(c, 2).getComponentCount() == 0 ? group(c, 2) : null);
		assertEquals(3, group(c, 0).getComponentCount() - 1); // and its launcher
		SwingUtilities.invokeAndWait(() -> insert.dispatchEvent(new MouseEvent(insert, MouseEvent.MOUSE_PRESSED, 0,
				MouseEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1)));
		PopupMenuPane popup = Start.until(() -> MenuSelectionManager.defaultManager().getSelectedPath().length > 0
				? (PopupMenuPane) MenuSelectionManager.defaultManager().getSelectedPath()[0] : null);
		ToolbarSection copy = (ToolbarSection) popup.getComponent(0);
		AbstractButton note = (AbstractButton) copy.getComponent(2);
		assertEquals("批注...", note.getText());
		SwingUtilities.invokeLater(note::doClick);
		assertEquals("批注:", Start.answer(JOptionPane.CANCEL_OPTION));
		Start.until(() -> MenuSelectionManager.defaultManager().getSelectedPath().length == 0);
		width(c, 1000);
		Start.until(() -> group(c, 2) != null && group(c, 2).getComponentCount() == 3);
	}
}
