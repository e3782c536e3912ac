package emo.doors;

import core.data.save.node.AttributeNode;
import core.data.sheet.SheetTable;
import emo.doors.binder.BinderEvent;
import emo.doors.binder.BinderListener;
import emo.system.AppContext;
import emo.system.FileActions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A document: its application (0 spreadsheet, 1 word processing, 2 presentation), its text (lines;
 * a spreadsheet's cells split by tabs), its file and its attributes by number: the tables
 * (AttributeRef) of its attribute library, its page setups and its sheets.
 */
public class AttributeUtil {

	public int appId;
	public String text;
	/** 0 while not shared; else the share flags the collaboration relay set. */
	public int shareState;
	/** A presentation's shapes, each on the slide its layout position gives. */
	public final java.util.List<office.draw.shape.ShapeObject> shapes = new java.util.ArrayList<>();
	/** The word processing text as read with its runs' attributes (a .docx), until its window takes them; else null. */
	public office.document.model.Document2 styledText;
	private final FileActions store;
	private final String name;
	private File file;
	private final HashMap<Integer, Object> attributes = new HashMap<>();
	private boolean changed;
	private final ArrayList<BinderListener> listeners = new ArrayList<>();
	private final AttributeLibrary library;
	private AttributeUtil helper;
	private SheetTable sheets;
	private AttributeNode node;
	/** The window that shows it, with the mark on what was cut or copied of it; null while none does. */
	public office.editor.control.EditorControl view;

	public AttributeUtil(FileActions store, int appId, String name, File file, String text) {
		this.store = store;
		this.appId = appId;
		this.name = name;
		this.file = file;
		this.text = text;
		library = new LibraryLoader(null).load(this);
	}

	/** The library row an object takes for its attributes: its own, else the shared library's row. */
	public static int copyLibrary(Object shared, int row, int own, boolean copy) {
		return own >= 0 ? own : row;
	}

	public String getName() {
		return name;
	}

	public void setText(String text) {
		this.text = text;
		changed = true;
		getNode().save();
	}

	public void setAttribute(int id, Object value) {
		attributes.put(id, value);
	}

	public void setChanged(boolean b) {
		changed = b;
		if (!b) {
			getNode().reset();
		}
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

	/** The file it was saved as. */
	public void setFile(File file) {
		this.file = file;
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

	public AttributeLibrary getAttributeLibrary() {
		return library;
	}

	/** The binder beside the document that keeps what is copied out of it, with a library of its own. */
	public AttributeUtil getHelperBinder() {
		if (helper == null) {
			helper = new AttributeUtil(store, appId, name, null, "");
		}
		return helper;
	}

	/** The table of the number; null if none. */
	public AttributeRef getAttributeRef(int id) {
		Object o = attributes.get(id);
		return o instanceof AttributeRef ? (AttributeRef) o : null;
	}

	/** The numbers of its tables, ascending. */
	public int[] getRowNumbers() {
		return attributes.keySet().stream().filter(k -> attributes.get(k) instanceof AttributeRef)
				.mapToInt(Integer::intValue).sorted().toArray();
	}

	/** A spreadsheet's sheets, made from its text the first time; null for other documents. */
	public SheetTable getSheetTable() {
		if (sheets == null && appId == 0) {
			sheets = new SheetTable(this);
			sheets.addSheet("Sheet1").setText(text);
		}
		return sheets;
	}

	/** The numbers of its sheets. */
	public int[] getSheetIndexes() {
		SheetTable t = getSheetTable();
		return t == null ? new int[0] : t.getSheets().stream().mapToInt(s -> s.getId()).toArray();
	}

	/** The cells of the sheet of the number. */
	public AttributeRef getSheet(int id) {
		return getSheetTable() != null ? sheets.getAttributeRef(id) : null;
	}

	/** What saves it instantly, as it changes. */
	public AttributeNode getNode() {
		if (node == null) {
			node = new AttributeNode(this);
		}
		return node;
	}

	public office.editor.control.EditorControl getView() {
		return view;
	}

	/** The context of the main window that shows it. */
	public AppContext getMainControl() {
		return AppContext.getInstance(view);
	}

	/** The sheet at the place (made up to it when the document has fewer), as the cell clipboard reads it. */
	public app.core.model.Worksheet2 getWorksheet(int index) {
		while (getSheetTable().getSheets().size() <= index) {
			sheets.addSheet("Sheet" + (sheets.getSheets().size() + 1));
		}
		return sheets.getWorksheet(index);
	}

	public CellStore getCellStore(int index) {
		return getWorksheet(index).getCellStore();
	}

	/** The document it is. */
	public AttributeUtil getDocument() {
		return this;
	}
}
