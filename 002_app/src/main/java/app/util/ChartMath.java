package app.util;

import emo.chart.control.ChartSettings;

/**
 * Reads a chart's attributes, found by the chart's container and object ids: a value stored under
 * the element kind (10&lt;&lt;16 a series, 5&lt;&lt;16 a data point, 2&lt;&lt;16 a wall,
 * 4&lt;&lt;16 the floor, 3&lt;&lt;16 an axis), the element's index and the attribute's number.
 */
public class ChartMath {

	/** The attribute's value, -1 when not set. */
	public static int findAttribute(int container, int object, int kind, int index, int attribute) {
		return getIntAttribute(container, object, kind, index, attribute, -1);
	}

	/** The attribute's value, Integer.MAX_VALUE when not set. */
	public static int getAttribute(int container, int object, int kind, int index, int attribute, boolean unused) {
		return getIntAttribute(container, object, kind, index, attribute, Integer.MAX_VALUE);
	}

	public static int getIntAttribute(int container, int object, int kind, int index, int attribute, int none) {
		ChartSettings chart = ChartSettings.find(container, object);
		Integer v = chart == null ? null : chart.getAttribute(kind, index, attribute);
		return v == null ? none : v;
	}

	/** How the chart's shapes are drawn: 0 filled and outlined, 1 with no outlines. */
	public static int getPaintMode(int container, int object) {
		return getIntAttribute(container, object, 0, 0, 1, 0);
	}

	/** The chart's colour scheme, -1 for a chart that has none (black lines). */
	public static int getColorScheme(int container, int object) {
		return ChartSettings.find(container, object) == null ? -1 : getIntAttribute(container, object, 0, 0, 2, 0);
	}

	/** Reads the chart's data from its cells again. */
	public static void refreshChart(int container, int object, boolean repaint) {
		ChartSettings chart = ChartSettings.find(container, object);
		if (chart != null) {
			chart.refresh();
			if (repaint) {
				chart.rebuild();
			}
		}
	}
}
