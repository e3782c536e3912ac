package app.shell.dialog.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** Files of one extension ("*" every file), and the folders to reach them. */
public class ExtensionFilter extends FileFilter {

	private final String extension, description;

	public ExtensionFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File f) {
		return f.isDirectory() || extension.equals("*") || f.getName().toLowerCase().endsWith("." + extension);
	}

	public String getDescription() {
		return description;
	}
}
