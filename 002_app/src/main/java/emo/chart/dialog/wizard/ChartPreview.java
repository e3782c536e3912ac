package emo.chart.dialog.wizard;

import app.chart.handle.ChartSeries;

import emo.chart.control.ChartSettings;

/** A dialog's preview of a chart, drawn by the chart view from the chart settings it shows. */
public class ChartPreview extends ChartSeries {

	public ChartPreview(ChartSettings settings) {
		super(settings);
	}

	public ChartSettings getChartSettings() {
		return getSettings();
	}
}
