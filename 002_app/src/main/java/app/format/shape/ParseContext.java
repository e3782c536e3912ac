package app.format.shape;

import app.format.common.ShapeTable;

import java.util.Map;
import java.util.Vector;

/** What the animation reader of one slide shares: the record header and the slide it reads for. */
public class ParseContext {

	/** The last record header read (RecordIo.readHeader). */
	public final int[] header = new int[5];
	/** The slide's click groups (ShapeGroup) in click order; groups is the same list. */
	public Vector pages = new Vector();
	public Vector groups = pages;
	/** The list the last effect went into. */
	public Vector currentList;
	/** The slide being read: its shapes, their texts (strings, by shape id) and paragraphs. */
	public final ShapeTable document;
	public final ShapeTable strings;
	/** The paragraphs of grouped shapes, when they are kept apart; null here. */
	public ShapeTable altAnchors;
	public int textState;
	/** Path options by shape id ([0] effect on, [1] closed, [2] line style, [3] duration in ms); null for none. */
	public Map<Integer, int[]> shapeOptions;

	public ParseContext(ShapeTable slide) {
		document = slide;
		strings = slide;
	}

	public ShapeTable host() {
		return document;
	}
}
