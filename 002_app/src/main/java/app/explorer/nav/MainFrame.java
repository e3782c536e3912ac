package app.explorer.nav;

import emo.system.AppContext;
import emo.system.SystemMessages;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * The program's file explorer, the open dialog of File > Open: the place bar, the address with its
 * buttons, the folder's files, the preview of the selected one and the type filter. The chosen
 * files open through the program's FileActions; each gets a link in the history folder.
 */
public class MainFrame extends JFrame {

	private static final String[] FILTERS = { "文档 (*.txt;*.csv;*.eio;*.ppt;*.docx;*.htm;*.html;*.pdf)", "所有文件 (*.*)" };

	public final AppContext context;
	public final FileList fileList;
	public final NavigationPanel navigation;
	/** The network neighborhood's root; there is none (see NavigationPanel). */
	public Object neighborhoodRoot;
	final ImageView imageView = new ImageView(this);
	public final JTextField address = new JTextField();
	public final JComboBox<String> filter = new JComboBox<>(FILTERS);
	private final FileTypeChecker typeChecker = new FileTypeChecker();

	public MainFrame(AppContext context) {
		super("打开");
		this.context = context;
		fileList = new FileList(this);
		navigation = new NavigationPanel(this, true);
		Insets in = navigation.getInsets();
		navigation.setPreferredSize(new Dimension(navigation.buttonWidth + in.left + in.right, 0));

		JButton add = new JButton("添加到位置栏");
		add.addActionListener(e -> addPlace());
		address.addActionListener(e -> fileList.listFiles(address.getText().trim()));
		JPanel top = new JPanel(new BorderLayout(4, 0));
		top.add(new JLabel("位置:"), BorderLayout.WEST);
		top.add(address);
		JPanel topButtons = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		topButtons.add(fileList.upButton);
		topButtons.add(add);
		top.add(topButtons, BorderLayout.EAST);

		JButton open = new JButton("打开");
		open.addActionListener(e -> openSelected());
		JButton cancel = new JButton("取消");
		cancel.addActionListener(e -> dispose());
		filter.addActionListener(e -> fileList.listFiles(fileList.folder));
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.add(new JLabel("文件类型:"));
		bottom.add(filter);
		bottom.add(open);
		bottom.add(cancel);

		add(top, BorderLayout.NORTH);
		add(navigation, BorderLayout.WEST);
		add(fileList);
		add(imageView, BorderLayout.EAST);
		add(bottom, BorderLayout.SOUTH);
		fileList.list.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (!handleShortcut(e) && e.getKeyCode() == KeyEvent.VK_ENTER) {
					openSelected();
				}
			}
		});
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				navigation.removeListeners();
			}
		});
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(760, 520);
		setLocationRelativeTo(context.frame);
		imageView.showDefaultImage();
		navigation.getDocumentsButton().doClick();
	}

	FileTypeChecker getFileTypeChecker() {
		return typeChecker;
	}

	/** The type filter lets files of the name through. */
	boolean accepts(String name) {
		return filter.getSelectedIndex() == 1 || typeChecker.matches(name, 1);
	}

	void showFolder(String path) {
		address.setText(path);
		setTitle("打开 - " + path);
	}

	/** Backspace goes up, F5 lists the folder again, Escape closes; true when the key was one of them. */
	public boolean handleShortcut(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE && fileList.upButton.isEnabled()) {
			fileList.upButton.doClick();
		} else if (e.getKeyCode() == KeyEvent.VK_F5) {
			fileList.listFiles(fileList.folder);
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			dispose();
		} else {
			return false;
		}
		return true;
	}

	/** Drops an address typed and not entered. */
	public void stopEditing() {
		address.setText(fileList.folder);
	}

	/** The view's state: the type filter. */
	public Object getViewState() {
		return filter.getSelectedItem();
	}

	/** The view as it starts in the history: every file. */
	public void clearViewState() {
		filter.setSelectedIndex(1);
	}

	public void restoreViewState(String state) {
		filter.setSelectedItem(state);
	}

	/** A button for the folder listed on the place bar: an ftp site's is named after its host. */
	void addPlace() {
		String path = fileList.folder;
		String name = path.startsWith("ftp:") ? path.substring(6, path.indexOf('/', 6)) : new File(path).getName();
		navigation.addPathButton(UIManager.getIcon("FileView.directoryIcon"), name.isEmpty() ? path : name, path, path);
		navigation.revalidate();
		navigation.repaint();
	}

	/** Lists the selected folder, or opens the selected files and closes. */
	public void openSelected() {
		java.util.List<String> paths = fileList.list.getSelectedValuesList();
		if (paths.size() == 1 && FileList.isFolder(paths.get(0))) {
			fileList.listFiles(paths.get(0));
			return;
		}
		dispose();
		for (String path : paths) {
			open(path);
		}
	}

	/** Opens the file (a file of an ftp site from a copy), with a link to it in the history. */
	private void open(String path) {
		try {
			Path file;
			if (path.startsWith("ftp:")) {
				file = Files.createTempDirectory("ftp").resolve(new File(path).getName());
				try (InputStream in = new URL(path).openStream()) {
					Files.copy(in, file);
				}
			} else {
				file = Paths.get(path).toRealPath();
			}
			Path link = Paths.get(navigation.cachePath, file.getFileName().toString());
			try {
				Files.deleteIfExists(link);
				Files.createSymbolicLink(link, file);
			} catch (IOException | UnsupportedOperationException ex) {
				// without its link in the history, the file still opens
			}
			context.fileActions.open(file.toString(), 1, 1, "");
		} catch (IOException ex) {
			SystemMessages.show(context.frame, "w10729", path, null);
		}
	}
}
