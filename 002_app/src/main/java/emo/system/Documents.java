package emo.system;

import emo.doors.AttributeUtil;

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
}
