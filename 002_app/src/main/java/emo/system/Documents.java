package emo.system;

import emo.doors.AttributeRegistry;
import emo.doors.AttributeUtil;

import java.util.Vector;

/** The open documents as a whole: whether they are busy, and their conversion. */
public class Documents {

	private final AppContext context;

	public Documents(AppContext context) {
		this.context = context;
	}

	public boolean isBusy(Object document) {
		return SystemState.isBusy(document);
	}

	/** Only the three built-in applications are installed; others are disabled for any action. */
	public boolean isDisabled(Object document, int appId, int action) {
		return appId < 0 || appId >= 3;
	}

	/** Makes the document one of another application; its windows show it anew. */
	public void convert(AttributeUtil document, int appId) {
		document.appId = appId;
		for (AppWindow win : context.windows.windows) {
			if (win.document == document) {
				win.setView();
			}
		}
	}

	/** The open documents: those of the windows, then those open without one. */
	public Vector<AttributeUtil> getBinders() {
		Vector<AttributeUtil> v = new Vector<>();
		for (AppWindow win : context.windows.windows) {
			if (!v.contains(win.document)) {
				v.add(win.document);
			}
		}
		v.addAll(AttributeRegistry.getBinders());
		return v;
	}

	/** The open document of the name; null if none. */
	public AttributeUtil getBinder(String name) {
		for (AttributeUtil doc : getBinders()) {
			if (doc.getName().equals(name)) {
				return doc;
			}
		}
		return null;
	}

	/** A new spreadsheet document no window shows, that keeps copied cells. */
	public AttributeUtil createDataBinder() {
		return new AttributeUtil(context.fileActions, 0, "clip", null, "");
	}
}
