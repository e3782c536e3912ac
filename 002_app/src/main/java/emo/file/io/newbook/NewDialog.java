package emo.file.io.newbook;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.GraphicsUtil;
import app.ui.ToolButton;

import emo.doors.AttributeUtil;
import emo.system.AppContext;
import emo.system.ImageResources;
import emo.system.StringTable;
import emo.system.SystemMessages;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * The "New" dialog: the templates of the templates folder, one tab for the folder itself (first the
 * blank documents of the applications, then its templates) and one for each of its subfolders, in
 * an icon list, with a preview of the one selected. OK or a double click opens a new document from
 * it; a right click on a template offers New, Delete and Properties.
 */
public class NewDialog extends BaseDialog implements ActionListener {

	/** The selected item is a folder. */
	public boolean isDirectory;
	/** The tab shown and the item selected in it. */
	public int tabIndex, iconIndex = -1;
	/** The template file selected; null for a blank document. */
	public String previewPath;
	private final AppContext context;
	private final AttributeUtil document;
	private final File[] folders;
	private final List<File> files = new ArrayList<>();
	private final IconListView list;
	private final JTextArea preview = new JTextArea();
	private final int[] blanks;

	public NewDialog(AppContext context, Frame parent, boolean modal, String title, int index, AttributeUtil document, Object data) {
		super(parent, modal);
		setTitle(title);
		this.context = context;
		this.document = document;
		// The blank documents of the application index names (-1 all), or of the one the program runs as.
		int app = index >= 0 && index < 3 ? index : AppContext.appType;
		blanks = app >= 0 && app < 3 ? new int[] { app } : new int[] { 1, 0, 2 };
		File root = context.getWorkspace().getTemplates();
		File[] sub = root.listFiles(File::isDirectory);
		sub = sub == null ? new File[0] : sub;
		Arrays.sort(sub);
		folders = new File[sub.length + 1];
		folders[0] = root;
		System.arraycopy(sub, 0, folders, 1, sub.length);
		JTabbedPane tabs = new JTabbedPane();
		for (File f : folders) {
			tabs.addTab(f == root ? "常用" : f.getName(), new JPanel());
		}
		tabs.addChangeListener(e -> showTab(tabs.getSelectedIndex()));
		GraphicsUtil.place(tabs, contentPanel, 0, 0, 600, 26);
		list = new IconListView(424, 300, true, this);
		list.installInto(contentPanel, 0, 28, this);
		list.setActionListener(e -> select(e.getID()));
		preview.setEditable(false);
		preview.setLineWrap(true);
		preview.setFont(contentPanel.getFont());
		JScrollPane pane = new JScrollPane(preview);
		pane.setBorder(javax.swing.BorderFactory.createTitledBorder("预览"));
		GraphicsUtil.place(pane, contentPanel, 432, 28, 168, 300);
		ToolButton large = ToolButton.create("大图标", 'L', 4, this), rows = ToolButton.create("列表", 'I', 5, this);
		GraphicsUtil.place(large, contentPanel, 0, 338, 80, 22);
		GraphicsUtil.place(rows, contentPanel, 84, 338, 80, 22);
		okButton = new DialogButton("确定");
		okButton.addActionListener(this);
		GraphicsUtil.place(okButton, contentPanel, 446, 338, 74, 22);
		cancelButton = new DialogButton("取消");
		GraphicsUtil.place(cancelButton, contentPanel, 526, 338, 74, 22);
		showTab(0);
		init(-1, 600, 360);
		setDefaultFocus(list);
		setVisible(true);
	}

	/** The items before the templates of the first tab: the blank documents. */
	public int sortIndex() {
		return blanks.length;
	}

	/** Whether the file is a template of another office program's. */
	public static boolean isMSTemplate(String path) {
		return path != null && path.toLowerCase().matches(".*\\.(dot|dotx|xlt|xltx|pot|potx)");
	}

	private void showTab(int tab) {
		tabIndex = tab;
		list.clearItems();
		files.clear();
		if (tab == 0) {
			for (int app : blanks) {
				files.add(null);
				list.addItem(ImageResources.get(new int[] { 1069, 1071, 1067 }[app]), "空白" + StringTable.get(new int[] { 1092, 1091, 1093 }[app]));
			}
		}
		File[] f = folders[tab].listFiles(file -> file.isFile()
				&& (file.getName().toLowerCase().endsWith(".eit") || isMSTemplate(file.getPath())));
		if (f != null) {
			Arrays.sort(f);
			for (File file : f) {
				files.add(file);
				String name = file.getName();
				list.addItem(ImageResources.get(1071), name.substring(0, name.lastIndexOf('.')));
			}
		}
		list.revalidate();
		list.repaint();
		select(files.isEmpty() ? -1 : 0);
		list.selectItem(iconIndex);
	}

	/** Shows the item's preview: the template's text, or what the blank document is. */
	private void select(int index) {
		iconIndex = index;
		File file = index >= 0 && index < files.size() ? files.get(index) : null;
		previewPath = file != null ? file.getPath() : null;
		isDirectory = file != null && file.isDirectory();
		String text = index < 0 ? "" : list.getItemText(index);
		if (file != null) {
			try {
				AttributeUtil doc = context.fileActions.read(file);
				text = doc == null ? file.getName() : doc.text.length() > 400 ? doc.text.substring(0, 400) : doc.text;
			} catch (IOException ex) {
				text = file.getName();
			}
		}
		preview.setText(text);
		preview.setCaretPosition(0);
		if (okButton != null) {
			okButton.setEnabled(index >= 0);
		}
	}

	/** OK and New open a new document from the item; Delete and Properties act on the template; 4 and 5 change the view. */
	public void actionPerformed(ActionEvent e) {
		int command = e.getSource() == okButton ? 1 : ((ToolButton) e.getSource()).command;
		File file = iconIndex >= 0 && iconIndex < files.size() ? files.get(iconIndex) : null;
		if (command == 1 && iconIndex >= 0) {
			close();
			if (file == null) {
				context.createNew(document, blanks[iconIndex]);
				return;
			}
			try {
				context.fileActions.create(file);
			} catch (IOException ex) {
				SystemMessages.show("w10272");
			}
		} else if (command == 2 && file != null) {
			if (JOptionPane.showConfirmDialog(this, "删除模板“" + file.getName() + "”吗？", getTitle(),
					JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION && file.delete()) {
				files.remove(iconIndex);
				list.removeItem(iconIndex);
				select(list.getSelectedIndex());
			}
		} else if (command == 3 && file != null) {
			JOptionPane.showMessageDialog(this, file.getPath() + "\n" + file.length() + " 字节\n"
					+ new Date(file.lastModified()), "属性", JOptionPane.INFORMATION_MESSAGE);
		} else if (command == 4 || command == 5) {
			list.updateMetrics(command == 4);
			list.revalidate();
			list.repaint();
		}
	}
}
