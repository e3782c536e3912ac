package emo.chart.model;

import emo.chart.control.ChartSettings;

/** Questions about a chart object found by its container and object ids. */
public class ChartQuery {

	/** Whether its axis is the series (depth) axis, which only a chart in depth (type 6) has. */
	public static boolean isSpecialAxis(int container, int object) {
		ChartSettings chart = ChartSettings.find(container, object);
		return chart != null && chart.getChartType() == 6;
	}

	/** The kind of its labelled axis: 0 categories, 1 values (bars lay them across), 2 series; -1 no chart. */
	public static int getAxisType(int container, int object) {
		ChartSettings chart = ChartSettings.find(container, object);
		return chart == null ? -1 : isSpecialAxis(container, object) ? 2 : chart.getOrientation();
	}
}
