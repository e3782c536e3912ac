package app.page.model;

import java.io.Serializable;

/** The columns of a section's text: their widths and the spacings between them, in points. */
public class GridInfo implements Serializable {

	/** The space between two columns a new grid gets: two characters of the body text. */
	public static final float DEFAULT_SPACING = 21;

	private final float[] widths;
	private final float[] spacings;

	public GridInfo(float[] widths, float[] spacings) {
		this.widths = widths;
		this.spacings = spacings;
	}

	public float[] getWidths() {
		return widths;
	}

	/** The spacings between the columns, one fewer than the columns. */
	public float[] getSpacings() {
		return spacings;
	}
}
