package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import app.relay.RelayServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The collaboration relay between two programs on this machine (Alt+9, 7, 9 then a key): this
 * process runs the first, the hub on port 13579; a child process the second.
 */
class RelayTest {

	@TempDir
	Path dir;

	private AppContext hub;
	private AppWindow shared;
	private Process peer;
	private PrintWriter peerIn;
	private BufferedReader peerOut;

	@AfterEach
	void close() throws Exception {
		if (hub != null) {
			RelayPeer.keys(hub, 'D'); // the hub keeps no group of this test's document
		}
		if (peer != null) {
			peer.destroy();
		}
		Start.closeAll();
	}

	/** The first program shares its document (A); the second starts and finds it (C). */
	private void shareAndFind(String name) throws Exception {
		hub = Start.main(Files.writeString(dir.resolve(name), "hello\nrelay").toString());
		assumeFalse("13599".equals(RelayServer.address), "another program holds port 13579");
		shared = Start.until(() -> hub.windows.getActive());
		RelayPeer.keys(hub, 'A');
		assertEquals(name + " (共享)", Start.until(() -> shared.getTitle().contains("(") ? shared.getTitle() : null));
		startPeer("");
		send("C");
		peerDocs(d -> d.contains(";" + name + " (共享)|hello\\nrelay"));
		assertEquals(name + " (共享: 13599)", Start.until(() -> shared.getTitle().contains(":") ? shared.getTitle() : null));
	}

	private void startPeer(String classes) throws Exception {
		peer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + dir,
				"-Dsun.stdout.encoding=UTF-8", "-cp", classes + System.getProperty("java.class.path"),
				RelayPeer.class.getName()).redirectErrorStream(true).start();
		peerIn = new PrintWriter(peer.getOutputStream(), true);
		peerOut = new BufferedReader(new InputStreamReader(peer.getInputStream(), "UTF-8"));
	}

	private void send(String line) {
		peerIn.println(line);
	}

	/** Asks the second program for its documents until they match. */
	private String peerDocs(Predicate<String> match) throws Exception {
		for (int i = 0; i < 100; i++) {
			send("docs");
			for (String line; (line = peerOut.readLine()) != null;) {
				if (line.startsWith("docs")) {
					if (match.test(line)) {
						return line;
					}
					break;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("the second program's documents never matched");
	}

	@Test
	void findOpensTheSharedDocumentInTheSecondProgram() throws Exception {
		shareAndFind("find.txt");
		assertEquals(5, shared.document.getShareState());
	}

	@Test
	void leavingDropsTheUserFromTheHub() throws Exception {
		shareAndFind("leave.txt");
		send("B");
		peerDocs(d -> d.contains(";leave.txt|"));
		assertEquals("leave.txt (共享)", Start.until(() -> shared.getTitle().contains(":") ? null : shared.getTitle()));
	}

	@Test
	void closingTheCopyLeavesTheShare() throws Exception {
		shareAndFind("close.txt");
		send("close");
		assertEquals("close.txt (共享)", Start.until(() -> shared.getTitle().contains(":") ? null : shared.getTitle()));
	}

	@Test
	void endingSharingClosesTheCopyAndEndsItOnBothSides() throws Exception {
		shareAndFind("end.txt");
		RelayPeer.keys(hub, 'D');
		peerDocs(d -> !d.contains("end.txt"));
		assertEquals("end.txt", Start.until(() -> shared.getTitle().contains("(") ? null : shared.getTitle()));
		assertEquals(0, shared.document.getShareState());
	}

	@Test
	void secondProgramStartsAndItsKeysDoNoHarmWhileTheHubIsAbsent() throws Exception {
		int[] ports = new int[2];
		for (int i = 0; i < 2; i++) {
			try (ServerSocket s = new ServerSocket(0)) {
				ports[i] = s.getLocalPort(); // a port nothing listens on once closed
			}
		}
		Files.createDirectories(dir.resolve("d/o"));
		Files.writeString(dir.resolve("d/o/config.txt"), "mode=1\nserverIP=127.0.0.1\nmyIP=localhost\nserverPort="
				+ ports[0] + "\nmyPort=" + ports[1] + "\n");
		startPeer(dir + File.pathSeparator);
		send("A");
		send("C");
		peerDocs(d -> d.equals("docs;文字1 (共享)|"));
		send("D");
		peerDocs(d -> d.equals("docs;文字1|"));
	}
}
