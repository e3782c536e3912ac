package emo.chart.dialog.format;

import emo.chart.control.ChartSettings;

/** The settings of a series' data labels (the values shown at its shapes). */
public class DataLabelSettings extends LabelSettings {
	/** Whether the labels show. */
	public boolean shown = true;

	public DataLabelSettings(ChartSettings chart, int series) {
		super(chart, series);
	}

	/** The element the labels belong to: 655360 (10&lt;&lt;16) a series. */
	public int getObjectType() {
		return 655360;
	}
}
