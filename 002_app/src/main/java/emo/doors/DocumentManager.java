package emo.doors;

import emo.system.AppContext;

/** The documents open in all the program's main windows, by key (their name). */
public class DocumentManager {

	private static final DocumentManager instance = new DocumentManager();

	/** The program has one, whatever the source. */
	public static DocumentManager getInstance(Object source) {
		return instance;
	}

	/** The open document of that key; null for none. */
	public AttributeUtil getDocument(String key) {
		for (AppContext c : AppContext.instances) {
			if (c.documents.getBinder(key) != null) {
				return c.documents.getBinder(key);
			}
		}
		return null;
	}

	/** Opens the document its writer's bytes hold, under the key, in the newest main window. */
	public void openDocument(byte[] data, String key) throws java.io.IOException {
		AppContext c = AppContext.getInstance(null);
		c.windows.open(c.fileActions.read(data, key));
	}
}
