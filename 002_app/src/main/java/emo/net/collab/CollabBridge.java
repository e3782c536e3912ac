package emo.net.collab;

import emo.doors.AttributeUtil;
import emo.doors.DocumentManager;
import emo.system.AppWindow;
import emo.system.StringTable;

import java.util.HashMap;
import java.util.TreeSet;

/**
 * The program's side of the collaboration relay (app.relay): the share state of its documents and
 * the other users that opened each from here, shown in the title of the document's windows.
 * Shared documents themselves arrive through DocumentManager.openDocument.
 */
public class CollabBridge {

	/** The other users with a shared document open, by the document's key (its name). */
	private static final HashMap<String, TreeSet<String>> users = new HashMap<>();

	/**
	 * What the relay brings: 6 the user (data) opened the shared document of the key, 7 the user
	 * left it; 0 edit bytes (data), which no part of the program sends yet: nothing is applied.
	 */
	public static void receive(int type, String key, Object data) {
		if (type == 6) {
			users.computeIfAbsent(key, k -> new TreeSet<>()).add((String) data);
		} else if (type == 7 && users.containsKey(key)) {
			users.get(key).remove(data);
		}
		show(key);
	}

	/** The document of the key is shared with the flags, or (shared false) no longer. */
	public static void share(String key, boolean shared, int flags) {
		AttributeUtil doc = DocumentManager.getInstance(null).getDocument(key);
		if (doc != null) {
			doc.shareState = shared ? flags : 0;
		}
		if (!shared) {
			users.remove(key);
		}
		show(key);
	}

	private static void show(String key) {
		AttributeUtil doc = DocumentManager.getInstance(null).getDocument(key);
		if (doc == null) {
			return;
		}
		TreeSet<String> others = users.get(key);
		String title = doc.shareState == 0 ? key : key + " (" + StringTable.text("shared")
				+ (others == null || others.isEmpty() ? "" : ": " + String.join(", ", others)) + ")";
		for (AppWindow win : doc.getOwner().windows.windows) {
			if (win.document == doc) {
				win.setTitle(title);
			}
		}
	}
}
