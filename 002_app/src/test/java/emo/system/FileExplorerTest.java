package emo.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.explorer.nav.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** File > Open: the program's file explorer, its place bar and preview. */
class FileExplorerTest {

	@TempDir
	Path dir;

	@AfterEach
	void close() throws Exception {
		Start.closeAll();
	}

	@Test
	void placeButtonsListTheirFoldersAndAnAddedPathButtonOpensItsFolder() throws Exception {
		MainFrame m = explorer();
		String home = System.getProperty("user.home");
		assertEquals(home + "/Documents", m.fileList.folder);
		String[][] places = { { "桌面", home + "/Desktop" }, { "我的电脑", "/" }, { "历史", home + "/.office/history" } };
		for (String[] place : places) {
			click(m, place[0]);
			assertEquals(place[1], m.fileList.folder);
		}
		String reports = Files.createDirectory(dir.resolve("reports")).toString();
		go(m, reports);
		click(m, "添加到位置栏");
		click(m, "桌面");
		click(m, "reports");
		assertEquals(reports, m.fileList.folder);
	}

	@Test
	void chosenFileOpensInTheProgramAndStandsInTheHistory() throws Exception {
		Path text = Files.writeString(dir.resolve("notes.txt"), "first\nsecond\n");
		Path pdf = Files.writeString(dir.resolve("sample.pdf"), "%PDF-1.4"), eio = Files.writeString(dir.resolve("gala.eio"), "");
		Files.writeString(dir.resolve("other.xyz"), "?");
		MainFrame m = explorer();
		go(m, dir.toString());
		java.util.List<Object> listed = new java.util.ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			for (int i = 0; i < m.fileList.list.getModel().getSize(); i++) {
				listed.add(m.fileList.list.getModel().getElementAt(i));
			}
		});
		assertEquals(java.util.List.of(eio.toString(), text.toString(), pdf.toString()), listed.stream().sorted().toList()); // the types the program opens
		SwingUtilities.invokeAndWait(() -> {
			m.fileList.list.setSelectedValue(text.toString(), false);
			m.openSelected();
		});
		AppContext c = AppContext.getInstance(null);
		AppWindow win = Start.until(() -> c.windows.getActive() != null && "notes.txt".equals(c.windows.getActive().getTitle())
				? c.windows.getActive() : null);
		assertEquals("first\nsecond", ((JTextComponent) win.getView()).getText());
		Path link = Path.of(System.getProperty("user.home"), ".office/history/notes.txt");
		try {
			assertEquals(text.toRealPath(), link.toRealPath());
		} finally {
			Files.deleteIfExists(link);
		}
	}

	@Test
	void chosenFileOpensAlsoWhenTheHistoryCantHoldItsLink() throws Exception {
		Path text = Files.writeString(dir.resolve("notes.txt"), "first\n");
		MainFrame m = explorer();
		go(m, dir.toString());
		Path history = Path.of(System.getProperty("user.home"), ".office/history");
		try (java.util.stream.Stream<Path> links = Files.list(history)) {
			for (Path link : links.toList()) {
				Files.delete(link);
			}
		}
		Files.delete(history);
		SwingUtilities.invokeLater(() -> {
			m.fileList.list.setSelectedValue(text.toString(), false);
			m.openSelected();
		});
		AppContext c = AppContext.getInstance(null);
		AppWindow win = Start.until(() -> c.windows.getActive() != null && "notes.txt".equals(c.windows.getActive().getTitle())
				? c.windows.getActive() : null);
		assertEquals("first", ((JTextComponent) win.getView()).getText());
	}

	@Test
	void selectedImagePreviews() throws Exception {
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", dir.resolve("pic.png").toFile());
		try (DataOutputStream eim = new DataOutputStream(Files.newOutputStream(dir.resolve("pic.eim")))) {
			for (int v : new int[] { 10001, 0, 32, 24 }) { // the program's image: type, no palette, width, height, pixels
				eim.writeInt(v);
			}
			for (int i = 0; i < 32 * 24; i++) {
				eim.writeInt(0xffff0000);
			}
		}
		MainFrame m = explorer();
		SwingUtilities.invokeAndWait(() -> m.filter.setSelectedIndex(1)); // all files
		go(m, dir.toString());
		SwingUtilities.invokeAndWait(() -> m.fileList.list.setSelectedValue(dir.resolve("pic.png").toString(), false));
		JLabel preview = (JLabel) find(m, c -> c.getClass().getSimpleName().equals("ImageIconLoader")).get(0);
		ImageIcon icon = (ImageIcon) preview.getIcon();
		assertEquals(64, icon.getIconWidth());
		assertEquals(48, icon.getIconHeight());
		SwingUtilities.invokeAndWait(() -> m.fileList.list.setSelectedValue(dir.resolve("pic.eim").toString(), false));
		ImageIcon eim = Start.until(() -> ((ImageIcon) preview.getIcon()).getIconWidth() == 32 ? (ImageIcon) preview.getIcon() : null);
		assertEquals(24, eim.getIconHeight());
		assertEquals(0xffff0000, ((BufferedImage) eim.getImage()).getRGB(31, 23));
	}

	@Test
	void ftpButtonListsTheSite() throws Exception {
		Files.writeString(dir.resolve("remote.txt"), "x");
		Files.createDirectory(dir.resolve("folder"));
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Process ftp = new ProcessBuilder("/usr/bin/python3", "-m", "pyftpdlib", "-i", "127.0.0.1", "-p", String.valueOf(port),
				"-d", dir.toString()).redirectErrorStream(true).redirectOutput(dir.resolve("ftp.log").toFile()).start();
		try {
			for (int i = 0;; i++) {
				try {
					new Socket(InetAddress.getLoopbackAddress(), port).close();
					break;
				} catch (Exception ex) {
					if (i > 100) {
						throw ex;
					}
					Thread.sleep(100);
				}
			}
			MainFrame m = explorer();
			String site = "ftp://127.0.0.1:" + port + "/";
			go(m, site);
			click(m, "添加到位置栏");
			click(m, "桌面");
			click(m, "127.0.0.1:" + port);
			assertEquals(site, m.fileList.folder);
			List<String> names = new ArrayList<>();
			for (int i = 0; i < m.fileList.list.getModel().getSize(); i++) {
				names.add(m.fileList.list.getModel().getElementAt(i));
			}
			assertTrue(names.contains(site + "remote.txt") && names.contains(site + "folder/"), names.toString());
		} finally {
			ftp.destroy();
		}
	}

	/** Starts the program and chooses File > Open. */
	private static MainFrame explorer() throws Exception {
		AppContext c = Start.main("?4?");
		SwingUtilities.invokeLater(() -> ((JMenuItem) find(c.frame.getJMenuBar().getMenu(0).getPopupMenu(),
				k -> k instanceof JMenuItem && "打开...".equals(((JMenuItem) k).getText())).get(0)).doClick());
		return Start.until(() -> {
			for (Frame f : Frame.getFrames()) {
				if (f instanceof MainFrame && f.isShowing()) {
					return (MainFrame) f;
				}
			}
			return null;
		});
	}

	/** Types the folder into the address and enters it. */
	private static void go(MainFrame m, String folder) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			m.address.setText(folder);
			m.address.postActionEvent();
		});
	}

	private static void click(MainFrame m, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(m,
				k -> k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())).get(0)).doClick());
	}

	private static List<Component> find(Container c, java.util.function.Predicate<Component> test) {
		List<Component> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (test.test(k)) {
				found.add(k);
			}
			if (k instanceof Container) {
				found.addAll(find((Container) k, test));
			}
		}
		return found;
	}
}
