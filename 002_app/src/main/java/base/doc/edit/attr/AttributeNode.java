package base.doc.edit.attr;

import emo.doors.AttributeUtil;
import emo.system.AppContext;

/** Makes attribute documents and tells which application a document may become. */
public class AttributeNode {

	private final AppContext context;

	public AttributeNode(AppContext context) {
		this.context = context;
	}

	/** A new, empty attribute document, shown as text. */
	public AttributeUtil create(Object data) {
		return new AttributeUtil(context.fileActions, 1, "", null, "");
	}

	/** The three built-in applications take each other's documents. */
	public static boolean canConvert(AttributeUtil document, int appId) {
		return appId >= 0 && appId < 3;
	}
}
