package app.shell.dialog.file;

import emo.system.AppContext;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/** The program's dialog to choose a file or a folder: prepared, shown, then its choice read. */
public class FileChooserDialog {

	private final Component parent;
	private final JFileChooser chooser;
	private File chosen;

	/** Starts in path; folders alone when directories is set. */
	public FileChooserDialog(AppContext owner, Component parent, String path, boolean directories) {
		this.parent = parent;
		chooser = new JFileChooser(path);
		if (directories) {
			useDirectorySelection();
		}
	}

	public void setFileFilter(ExtensionFilter filter) {
		chooser.setFileFilter(filter);
	}

	public void setCurrentPath(String path) {
		chooser.setCurrentDirectory(new File(path));
	}

	public void setCaption(String caption) {
		chooser.setDialogTitle(caption);
	}

	/** Ready to show: the chooser is built with the dialog, nothing is left to do. */
	public void prepare() {
	}

	public void useDirectorySelection() {
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	}

	/** Shows the dialog until the user chooses or cancels. */
	public void show() {
		chosen = chooser.showDialog(parent, null) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	/** The file or folder chosen; null when cancelled. */
	public File getChosenFile() {
		return chosen;
	}

	public void release() {
		chosen = null;
	}
}
