package emo.chart.dialog.format;

import emo.chart.control.ChartSettings;

/** The settings of an axis's tick labels. */
public class AxisSettings extends LabelSettings {
	/** Where the tick labels lie: 0 next to the axis, 2 low, 4 none. */
	public int tickLabelPosition;

	public AxisSettings(ChartSettings chart) {
		super(chart, -1);
	}
}
