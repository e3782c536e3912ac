package app.text.anchor;

import app.content.view.DocumentView;

/** A paragraph of a text: where it starts on the slide's run of texts and its length, its end mark included. */
public class Anchor {

	private final long position;
	private final int length;

	public Anchor(long position, int length) {
		this.position = position;
		this.length = length;
	}

	public long getPosition(DocumentView view) {
		return position;
	}

	public int getLength() {
		return length;
	}
}
