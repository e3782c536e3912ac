package app.content.data;

import app.text.anchor.AnchorList;

import emo.interfaces.graphics.SolidContentInterface;

/** The text a shape holds, and its paragraphs. */
public class ShapeContent implements SolidContentInterface {

	public static final int TEXT = 7;

	private final String text;
	private final AnchorList anchors;

	public ShapeContent(String text, AnchorList anchors) {
		this.text = text;
		this.anchors = anchors;
	}

	public int getContentType() {
		return TEXT;
	}

	public String getText() {
		return text;
	}

	public AnchorList getAnchors() {
		return anchors;
	}

	/** 10 for the text of a group; 0 here, where shapes hold their own. */
	public int getKind() {
		return 0;
	}

	/** Its length in characters. */
	public int getCount() {
		return text.length();
	}
}
