package office.document.model;

import emo.system.AppContext;
import emo.system.link.ClipItem;
import emo.system.link.IClipBoard;

/** The current word processing document, and copy, cut and paste of its text through the clipboard manager. */
public class DocumentManager {

	/** The current document when it is a word processing one, else null. */
	public static Document2 getDocument(AppContext context) {
		return context == null ? null : (Document2) context.getService();
	}

	/** Copies the selected text (and cuts it) as the newest item of the clipboard. */
	public static void copy(AppContext context, boolean cut) {
		Document2 doc = getDocument(context);
		String text = doc == null ? null : doc.view.getSelectedText();
		if (text == null) {
			return;
		}
		IClipBoard clip = context.getClipBoard();
		ClipItem item = clip.createClipItem(context);
		item.setData(ClipItem.TEXT_DATAFLAVOR, text);
		item.setCut(cut);
		clip.addClip(context, item);
		if (cut) {
			doc.view.replaceSelection("");
		}
	}

	/** Pastes the item's text over the selection. */
	public static void paste(AppContext context, ClipItem item) {
		Document2 doc = getDocument(context);
		Object text = item == null ? null : item.getData(ClipItem.TEXT_DATAFLAVOR);
		if (doc != null && text instanceof String) {
			doc.view.replaceSelection((String) text);
		}
	}
}
