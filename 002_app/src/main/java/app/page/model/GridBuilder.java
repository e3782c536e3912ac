package app.page.model;

import java.util.Arrays;

/** Makes the columns of a page: equal widths in the text's span, the old grid's spacing kept. */
public class GridBuilder {

	/**
	 * The columns of a page of that size and margins. Text runs along the width in layout modes 0
	 * and 4, along the height otherwise; the indent (the gutter) takes from the width with margin
	 * mode 0, from the height with 1.
	 */
	public static GridInfo create(float pageWidth, float left, float right, float pageHeight, float top, float bottom,
			int columns, int layoutMode, int marginMode, float indent, GridInfo old) {
		boolean across = layoutMode == 0 || layoutMode == 4;
		float span = across ? pageWidth - left - right - (marginMode == 0 ? indent : 0)
				: pageHeight - top - bottom - (marginMode == 1 ? indent : 0);
		float spacing = old != null && old.getSpacings() != null && old.getSpacings().length > 0 ? old.getSpacings()[0]
				: GridInfo.DEFAULT_SPACING;
		float[] spacings = new float[Math.max(columns - 1, 0)];
		Arrays.fill(spacings, spacing);
		float[] widths = new float[Math.max(columns, 1)];
		Arrays.fill(widths, (span - spacing * spacings.length) / widths.length);
		return new GridInfo(widths, spacings);
	}
}
