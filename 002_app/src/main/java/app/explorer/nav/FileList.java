package app.explorer.nav;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

import emo.system.SystemMessages;

/**
 * The explorer's list of the files of a folder, a local one or one of an ftp site (read through
 * the JDK's ftp URL handler). Each entry is a path, or a URL ending with / for an ftp folder;
 * double-clicking a folder lists it, a file opens.
 */
public class FileList extends JPanel {

	/** Goes to the folder above. */
	public final JButton upButton = new JButton("向上");
	public final JList<String> list;
	/** The folder listed: a path or an ftp URL. */
	public String folder = "";
	private final DefaultListModel<String> model = new DefaultListModel<>();
	private final MainFrame frame;

	FileList(MainFrame frame) {
		super(new BorderLayout());
		this.frame = frame;
		list = new JList<>(model);
		list.setCellRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList<?> l, Object value, int i, boolean sel, boolean focus) {
				String path = (String) value;
				super.getListCellRendererComponent(l, new File(path).getName(), i, sel, focus);
				setIcon(UIManager.getIcon(isFolder(path) ? "FileView.directoryIcon" : "FileView.fileIcon"));
				return this;
			}
		});
		list.addListSelectionListener(e -> {
			String path = list.getSelectedValue();
			if (path != null && !path.startsWith("ftp:")) {
				frame.imageView.show(new File(path));
			}
		});
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					frame.openSelected();
				}
			}
		});
		add(new JScrollPane(list));
		upButton.addActionListener(e -> listFiles(parent(folder)));
	}

	static boolean isFolder(String path) {
		return path.endsWith("/") || new File(path).isDirectory();
	}

	/** The folder above, null at the top. */
	static String parent(String path) {
		if (path.startsWith("ftp:")) {
			int end = path.lastIndexOf('/', path.length() - 2);
			return end < path.indexOf('/', 6) ? null : path.substring(0, end + 1);
		}
		return new File(path).getParent();
	}

	/** Drops the selection and the preview. */
	public void resetView() {
		list.clearSelection();
		frame.imageView.showDefaultImage();
	}

	/** 0 the desktop, 1 the computer: its root. */
	public void showRoot(int root) {
		if (root == 0) {
			NavConfig.DESKTOP.mkdir();
		}
		listFiles(root == 0 ? NavConfig.DESKTOP.getPath() : "/");
	}

	/** Lists the folder, its folders first, then the files the type filter lets through. */
	public void listFiles(String path) {
		model.clear();
		folder = path;
		try {
			if (path.startsWith("ftp:")) {
				listFtp(path);
			} else {
				File[] files = new File(path).listFiles();
				Arrays.sort(files != null ? files : new File[0], Comparator.comparing((File f) -> !f.isDirectory())
						.thenComparing(f -> f.getName().toLowerCase()));
				for (File f : files != null ? files : new File[0]) {
					if (!f.isHidden() && (f.isDirectory() || frame.accepts(f.getName()))) {
						model.addElement(f.getPath());
					}
				}
			}
		} catch (IOException ex) {
			SystemMessages.show(frame, "w10729", path, null);
		}
		frame.showFolder(path);
		upButton.setEnabled(parent(path) != null);
		frame.navigation.selectPath(path.startsWith("ftp:") ? path.substring(6, path.indexOf('/', 6)) : path);
	}

	/** The LIST answer's lines: the ninth field is the name, a d first marks a folder. */
	private void listFtp(String url) throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream(),
				StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] s = line.trim().split("\\s+", 9);
				if (s.length == 9 && (s[0].startsWith("d") || frame.accepts(s[8]))) {
					model.addElement(url + s[8] + (s[0].startsWith("d") ? "/" : ""));
				}
			}
		}
	}

	/** The network neighborhood below its root folder. */
	public void showNeighborhood(Object root) {
		listFiles(String.valueOf(root));
	}

	/** The network space is the user's online storage, which has no server here: nothing to list. */
	public void openNetworkSpace(String name) {
		model.clear();
		frame.showFolder(name);
	}

	/** Lists the top folder of the ftp site at host (host[:port]), as its anonymous user. */
	public void openFtp(String host) {
		listFiles("ftp://" + host + "/");
	}
}
