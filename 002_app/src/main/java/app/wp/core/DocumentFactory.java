package app.wp.core;

import emo.doors.AttributeUtil;

import java.util.ArrayList;
import java.util.List;

import office.document.model.Document2;

/** Makes word processing documents that no window shows, and keeps them until they are detached. */
public class DocumentFactory {

	public static final DocumentFactory OWNER = new DocumentFactory();
	private final List<Document2> documents = new ArrayList<>();

	/** A new empty document with the built-in styles. */
	public static Document2 createDocument() {
		Document2 document = new Document2(new AttributeUtil(null, 1, "", null, ""));
		OWNER.documents.add(document);
		return document;
	}

	public void detach(Document2 document) {
		documents.remove(document);
	}
}
