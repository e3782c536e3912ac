package emo.doors;

import emo.system.FileActions;

import java.io.File;
import java.util.HashMap;

/**
 * A document: its application (0 spreadsheet, 1 word processing, 2 presentation), its text (lines;
 * a spreadsheet's cells split by tabs), its file and its attributes by number.
 */
public class AttributeUtil {

	public int appId;
	public String text;
	private final FileActions store;
	private final String name;
	private final File file;
	private final HashMap<Integer, Object> attributes = new HashMap<>();
	private boolean changed;

	public AttributeUtil(FileActions store, int appId, String name, File file, String text) {
		this.store = store;
		this.appId = appId;
		this.name = name;
		this.file = file;
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public void setText(String text) {
		this.text = text;
		changed = true;
	}

	public void setAttribute(int id, Object value) {
		attributes.put(id, value);
	}

	public void setChanged(boolean b) {
		changed = b;
	}

	public boolean isChanged() {
		return changed;
	}

	public boolean hasFile() {
		return file != null;
	}

	public String getFilePath() {
		return file.getPath();
	}

	/** What saves the document. */
	public FileActions getStore() {
		return store;
	}

	public void close() {
		attributes.clear();
	}
}
