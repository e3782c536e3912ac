package office.common;

/** The layout's units: the text views lay out in pixels of 72 dpi, one a point. */
public class Units {

	/** Layout units per point. */
	public static final float SCALE = 1;
}
