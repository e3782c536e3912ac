package emo.system.link;

import app.core.clip.ClipAssistant;

import emo.doors.AttributeUtil;
import emo.doors.LibraryLoader;
import emo.system.AppContext;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One entry of the clipboard manager's history: what was copied, by flavor (text, HTML, image, the
 * program's own item), where from (the source application and object type, -1 for the system
 * clipboard), the binder that keeps its data and the assistant that answers for it (a spreadsheet's
 * cells). It is the Transferable the system clipboard is given.
 */
public class ClipItem implements Transferable, Serializable {

	private static final long serialVersionUID = 1L;
	public static final DataFlavor TEXT_DATAFLAVOR = DataFlavor.stringFlavor;
	public static final DataFlavor HTML_DATAFLAVOR = DataFlavor.allHtmlFlavor;
	public static final DataFlavor IMAGE_DATAFLAVOR = DataFlavor.imageFlavor;
	public static final DataFlavor BMP_DATAFLAVOR = new DataFlavor("image/bmp; class=java.lang.String", "BMP");
	public static final DataFlavor EIO_DATAFLAVOR = new DataFlavor(ClipItem.class, "EIO");
	private static int lastID;

	private final Map<DataFlavor, Object> data = new LinkedHashMap<>();
	private transient AppContext mainControl;
	private transient AttributeUtil dataBinder;
	private ClipAssistant assistant;
	private int sourceApplicationType = -1, sourceObjectType = -1, shapeType, id;
	private boolean delayFlag, cut, canPasteLink, hasSaveToLocal;
	private String tooltip, binderFileName, sourceBinderName;
	private int[][][] roots = new int[][][] { {} };

	/** An item of the system clipboard. */
	public ClipItem() {
	}

	/** An item copied from the current document of the main window. */
	public ClipItem(AppContext mainControl) {
		this.mainControl = mainControl;
		sourceApplicationType = mainControl.getAppId();
		sourceObjectType = sourceApplicationType;
	}

	/** An item of the teaching mode, kept aside with the default library: no window, no binder. */
	public ClipItem(LibraryLoader loader) {
	}

	/** An item whose data the binder keeps. */
	public ClipItem(AttributeUtil binder) {
		this(binder.getMainControl());
		dataBinder = binder;
		sourceApplicationType = sourceObjectType = binder.appId;
		sourceBinderName = binder.getName();
	}

	public Object getData(DataFlavor flavor) {
		if (flavor == TEXT_DATAFLAVOR && data.get(flavor) == null && assistant != null) {
			data.put(flavor, assistant.queryValue(28, this));
		}
		return data.get(flavor);
	}

	/** What the item holds as it is: a flavor only marked present (TRUE) isn't fetched. */
	public Object getInnerData(DataFlavor flavor) {
		return data.get(flavor);
	}

	public void setData(DataFlavor flavor, Object value) {
		data.put(flavor, value);
	}

	public void deleteData(DataFlavor flavor) {
		data.remove(flavor);
	}

	/** The binder that keeps the copied data. */
	public Object getData() {
		return dataBinder;
	}

	public boolean hasContent() {
		return !data.isEmpty() || assistant != null;
	}

	public DataFlavor[] getTransferDataFlavors() {
		convertDalayFlavors();
		return data.keySet().toArray(new DataFlavor[0]);
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor == TEXT_DATAFLAVOR && assistant != null || data.containsKey(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		Object value = getData(flavor);
		if (value == null) {
			throw new UnsupportedFlavorException(flavor);
		}
		return value;
	}

	/** Makes the flavors given later, the text of an assistant's cells, now. */
	public void convertDalayFlavors() {
		getData(TEXT_DATAFLAVOR);
	}

	public ClipAssistant getAssistant() {
		return assistant;
	}

	public void setAssistant(ClipAssistant assistant) {
		this.assistant = assistant;
	}

	public AppContext getMainControl() {
		return mainControl;
	}

	public AttributeUtil getDataBinder() {
		return dataBinder;
	}

	/** The binder the copied cells are kept in. */
	public void setSSDataBinder(AttributeUtil binder) {
		dataBinder = binder;
	}

	/** The assistant keeps its cells in a new binder, apart from the document that may change. */
	public void updateSSData() {
		if (assistant != null && mainControl != null) {
			assistant.dispatch(3, mainControl, this);
		}
	}

	/** The assistant keeps its cells in the binder. */
	public void updateSSData(AttributeUtil binder) {
		if (assistant != null) {
			assistant.dispatch(4, this, binder);
		}
	}

	/** The ranges the item keeps, by group: each {id, kind, sheet, start column, start row, end column, end row}. */
	public int[][][] getRoots() {
		return roots;
	}

	public void setRoots(int[][][] roots) {
		this.roots = roots;
	}

	/** 0 spreadsheet, 1 word processing, 2 presentation; -1 the system clipboard. */
	public int getSourceApplicationType() {
		return sourceApplicationType;
	}

	/** What was copied: 0 a sheet's cells, 1 text, 2 shapes; -1 the system clipboard's data. */
	public int getSourceObjectType() {
		return sourceObjectType;
	}

	public void setSourceObjectType(int type) {
		sourceObjectType = type;
	}

	public int getShapeType() {
		return shapeType;
	}

	public void setShapeType(int type) {
		shapeType = type;
	}

	/** Whether shapes were copied. */
	public boolean isCopyAutoShape() {
		return shapeType > 0;
	}

	public boolean isCut() {
		return cut;
	}

	public void setCut(boolean cut) {
		this.cut = cut;
	}

	/** Whether the item is given to the system clipboard only later (when the window loses focus). */
	public boolean getDelayFlag() {
		return delayFlag;
	}

	public void setDelayFlag(boolean delay) {
		delayFlag = delay;
	}

	public boolean canPasteLink() {
		return canPasteLink;
	}

	public void setCanPasteLink(boolean b) {
		canPasteLink = b;
	}

	/** Numbers the item as the newest. */
	public void setID() {
		id = ++lastID;
	}

	public String getTooltip() {
		if (tooltip == null && isDataFlavorSupported(TEXT_DATAFLAVOR) && getData(TEXT_DATAFLAVOR) instanceof String) {
			String text = ((String) getData(TEXT_DATAFLAVOR)).trim().replaceAll("\\s+", " ");
			return text.length() > 60 ? text.substring(0, 60) + "..." : text;
		}
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public String getSourceBinderName() {
		return sourceBinderName;
	}

	public void setSourceBinderName(String name) {
		sourceBinderName = name;
	}

	public String getBinderFileName() {
		return binderFileName;
	}

	public void setBinderFileName(String name) {
		binderFileName = name;
	}

	public boolean isHasSaveToLocal() {
		return hasSaveToLocal;
	}

	/** Writes the binder's text to a file of its own, so an older item keeps it without its document. */
	public void saveBinerToFile(AttributeUtil binder) {
		if (binder == null) {
			return;
		}
		try {
			File file = File.createTempFile("clip" + id, ".dat");
			file.deleteOnExit();
			Files.write(file.toPath(), binder.text.getBytes(StandardCharsets.UTF_8));
			binderFileName = file.getPath();
			hasSaveToLocal = true;
		} catch (IOException ex) {
			emo.system.Logger.log(ex);
		}
	}

	/** Gives the binder its text back from its file. */
	public void restoreBinder() {
		try {
			if (dataBinder != null && binderFileName != null) {
				dataBinder.text = new String(Files.readAllBytes(new File(binderFileName).toPath()), StandardCharsets.UTF_8);
			}
		} catch (IOException ex) {
			emo.system.Logger.log(ex);
		}
	}

	/** Lets go of what the item holds. */
	public void dispose() {
		data.clear();
		dataBinder = null;
		if (binderFileName != null) {
			new File(binderFileName).delete();
		}
	}
}
