package app.shell.dialog.file;

import emo.system.AppContext;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/** The program's file dialog over a dialog or frame: filters, an approve button, the chosen file. */
public class FileChooserDialog {

	private final JFileChooser chooser = new JFileChooser();
	private final Component parent;
	private String title;
	private File chosen;

	/** type: the kind of files asked for (8, documents to read styles from). */
	public FileChooserDialog(AppContext context, Component parent, int type) {
		this.parent = parent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void clearFilters() {
		chooser.resetChoosableFileFilters();
		chooser.setAcceptAllFileFilterUsed(false);
	}

	public void addFilter(ExtensionFilter filter) {
		chooser.addChoosableFileFilter(filter);
	}

	public void setDefaultFilter(ExtensionFilter filter) {
		chooser.setFileFilter(filter);
	}

	public void setApproveButton(String text, char mnemonic) {
		chooser.setApproveButtonText(text);
		chooser.setApproveButtonMnemonic(mnemonic);
	}

	/** Shows the dialog modally; the file chosen, if any, is then getChosenFile. */
	public void show() {
		chooser.setDialogTitle(title);
		chosen = chooser.showDialog(parent, null) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}

	public File getChosenFile() {
		return chosen;
	}

	public void release() {
		chosen = null;
	}
}
