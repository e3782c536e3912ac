package app.text.anchor;

import app.content.view.DocumentView;

/** The paragraphs of one text: where the text starts and the indexes of its first and after its last paragraph. */
public class AnchorList {

	private final long position;
	private final int start, end;

	public AnchorList(long position, int start, int end) {
		this.position = position;
		this.start = start;
		this.end = end;
	}

	public long getPosition(DocumentView view) {
		return position;
	}

	public int getStart(DocumentView view) {
		return start;
	}

	public int getEnd(DocumentView view) {
		return end;
	}
}
