package emo.doors;

import emo.doors.binder.BinderEvent;
import emo.doors.binder.BinderListener;
import emo.system.AppContext;
import emo.system.FileActions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A document: its application (0 spreadsheet, 1 word processing, 2 presentation), its text (lines;
 * a spreadsheet's cells split by tabs), its file and its attributes by number.
 */
public class AttributeUtil {

	public int appId;
	public String text;
	/** 0 while not shared; else the share flags the collaboration relay set. */
	public int shareState;
	private final FileActions store;
	private final String name;
	private final File file;
	private final HashMap<Integer, Object> attributes = new HashMap<>();
	private boolean changed;
	private final ArrayList<BinderListener> listeners = new ArrayList<>();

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

	/** The context of the main window the document belongs to. */
	public AppContext getOwner() {
		return store.context;
	}

	public int getShareState() {
		return shareState;
	}

	public void addBinderListener(BinderListener l) {
		listeners.add(l);
	}

	/** Tells the listeners that the document closes (event 25). */
	public void close() {
		attributes.clear();
		for (BinderListener l : new ArrayList<>(listeners)) {
			l.binderChanged(new BinderEvent(25, this));
		}
	}
}
