package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A second start, from a shell, while the program runs. */
class SecondStartTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void secondStartHandsItsFileToTheRunningProgramOrShowsItsWindowAndEnds() throws Exception {
		AppContext c = Start.main();
		Path text = Files.writeString(dir.resolve("a.txt"), "hello\n");
		assertEquals(0, start(text.toString()));
		AppWindow win = Start.until(() -> c.windows.windows.length == 2 ? c.windows.windows[1] : null);
		assertEquals("hello", ((JTextComponent) win.getView()).getText());
		assertTrue(c.edges.getEdge(2).isVisible()); // the status bar stays
		SwingUtilities.invokeAndWait(() -> c.frame.setVisible(false));
		assertEquals(0, start());
		Start.until(() -> c.frame.isShowing());
	}

	/** Runs ControlSystem in a process of its own; its exit status. */
	private static int start(String... args) throws Exception {
		String[] cmd = new String[5 + args.length];
		cmd[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		cmd[1] = "-Duser.home=" + System.getProperty("user.home");
		cmd[2] = "-cp";
		cmd[3] = System.getProperty("java.class.path");
		cmd[4] = "emo.system.ControlSystem";
		System.arraycopy(args, 0, cmd, 5, args.length);
		Process p = new ProcessBuilder(cmd).inheritIO().start();
		boolean ended = p.waitFor(20, TimeUnit.SECONDS);
		p.destroy();
		assertTrue(ended);
		return p.exitValue();
	}
}
