package emo.system;

import static org.junit.jupiter.api.Assertions.assertNull;

import emo.doors.OptionStore;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Help beside the program, as F1 starts it: the stand-in help program of stubs/help. */
class HelpTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
		new File(System.getProperty("user.home"), ".office/options").delete();
	}

	@Test
	void f1MovesBothMainWindowsOutOfTheRightThirdForHelpAndBackWhenHelpEnds() throws Exception {
		System.setProperty("office.help", new File("../stubs/help/help").getAbsolutePath());
		OptionStore options = new OptionStore();
		options.put(0, 3, 19, Boolean.FALSE); // no left panel: help takes the right third
		options.save();
		AppContext c = Start.main();
		SwingUtilities.invokeAndWait(() -> new AppContext().openWindow(null, null, 0, 0));
		AppContext d = Start.until(() -> AppContext.instances.lastElement() != c ? AppContext.instances.lastElement() : null);
		Rectangle screen = c.frame.getGraphicsConfiguration().getBounds();
		Rectangle bounds = new Rectangle(screen.x + screen.width / 6, 10, screen.width * 2 / 3, screen.height / 2);
		Rectangle other = new Rectangle(screen.x + screen.width / 2, 20, screen.width / 2, screen.height / 2);
		SwingUtilities.invokeAndWait(() -> {
			c.frame.setBounds(bounds);
			d.frame.setBounds(other);
			c.desktop.dispatchEvent(new KeyEvent(c.desktop, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
		});
		Process help = Start.until(() -> c.controlSystem.getHelp(true));
		try {
			double third = screen.width / 3.0; // both end where the help's third starts, none narrower than a third
			int right = screen.x + (int) (third * 2);
			Rectangle moved = new Rectangle(bounds.x, 10, right - bounds.x, bounds.height - 1);
			Rectangle otherMoved = new Rectangle((int) (right - third), 20, (int) third, other.height - 1);
			// the window system takes bounds after the program sets them: the frames may read as before for a while
			Start.until(() -> c.frame.getBounds().equals(moved) && d.frame.getBounds().equals(otherMoved));
		} finally {
			help.destroy();
		}
		Start.until(() -> c.frame.getBounds().equals(bounds) && d.frame.getBounds().equals(other));
		assertNull(c.controlSystem.getHelp(true));
	}
}
