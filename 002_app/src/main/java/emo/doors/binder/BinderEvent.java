package emo.doors.binder;

import emo.doors.AttributeUtil;

/** What happened to a document: its type (25: the document closes) and the document. */
public class BinderEvent {

	private final int type;
	private final AttributeUtil document;

	public BinderEvent(int type, AttributeUtil document) {
		this.type = type;
		this.document = document;
	}

	public int getType() {
		return type;
	}

	public AttributeUtil getDocument() {
		return document;
	}
}
