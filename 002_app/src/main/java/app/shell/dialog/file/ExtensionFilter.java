package app.shell.dialog.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** A file chooser's filter: the files of one extension ("*" for all) and folders. */
public class ExtensionFilter extends FileFilter {

	private final String extension;
	private final String description;

	public ExtensionFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f) {
		return f.isDirectory() || extension.equals("*") || f.getName().toLowerCase().endsWith("." + extension);
	}

	public String getDescription() {
		return extension.equals("*") ? description : description + " (*." + extension + ")";
	}
}
