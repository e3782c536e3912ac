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

	/** Starts in the user's folder; type is the kind of files asked for (8, documents to read styles from). */
	public FileChooserDialog(AppContext owner, Component parent, int type) {
		this(owner, parent, null, false);
	}

	/** Drops the filters, the one for every file too. */
	public void clearFilters() {
		chooser.resetChoosableFileFilters();
		chooser.setAcceptAllFileFilterUsed(false);
	}

	public void addFilter(ExtensionFilter filter) {
		chooser.addChoosableFileFilter(filter);
	}

	public void setApproveButton(String text, char mnemonic) {
		chooser.setApproveButtonText(text);
		chooser.setApproveButtonMnemonic(mnemonic);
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
