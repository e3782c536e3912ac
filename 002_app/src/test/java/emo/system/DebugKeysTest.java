package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.awt.EventQueue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The debug keys' tools, reached the way app.menu.KeyHandler reaches them. */
class DebugKeysTest {

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void newWindowHasItsOwnContextAndDocument() throws Exception {
		AppContext first = Start.main("?3?");
		int before = AppContext.instances.size();
		EventQueue.invokeAndWait(() -> new AppContext().openWindow(null, null, 0, 0));
		AppContext second = Start.until(() -> AppContext.instances.size() > before ? AppContext.instances.lastElement() : null);
		assertNotSame(first.frame, second.frame);
		AppWindow win = Start.until(() -> second.windows.getActive());
		assertEquals(second, AppContext.getInstance(win));
		assertEquals(1, second.getMode());
		assertEquals(2, first.getMode());
	}
}
