package emo.chart.dialog.format;

import emo.chart.control.ChartSettings;

/**
 * What the chart format dialog's tabs edit for a chart element's labels: their alignment
 * (horizontal and vertical: 0 left or top, 1 centre, 2 right or bottom), position, rotation in
 * degrees, automatic rotation and text, offset, and the axis group of the element's series. It
 * names the chart it belongs to by containerId and objectId.
 */
public class LabelSettings implements Cloneable {
	public int containerId, objectId;
	/** Whether the element's series may move to the other axis group. */
	public boolean axisSelectable = true;
	protected int horizontalAlign = 1, verticalAlign, labelPosition, rotation, textMode, offset, axisGroup;
	protected boolean autoRotate;
	protected int series = -1;

	public LabelSettings(ChartSettings chart, int series) {
		containerId = chart.containerId;
		objectId = chart.objectId;
		this.series = series;
	}

	/** A copy for the chart (a dialog's) by the ids given. */
	public LabelSettings copyFor(ChartSettings chart) {
		try {
			LabelSettings c = (LabelSettings) clone();
			c.containerId = chart.containerId;
			c.objectId = chart.objectId;
			return c;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	protected ChartSettings chart() {
		return ChartSettings.find(containerId, objectId);
	}

	public int getHorizontalAlign() {
		return horizontalAlign;
	}

	public void setHorizontalAlign(int align) {
		horizontalAlign = align;
	}

	public int getVerticalAlign() {
		return verticalAlign;
	}

	public void setVerticalAlign(int align) {
		verticalAlign = align;
	}

	public int getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(int position) {
		labelPosition = position;
	}

	public int getRotation() {
		return rotation;
	}

	public void setRotation(int degrees) {
		rotation = degrees;
	}

	public boolean isAutoRotate() {
		return autoRotate;
	}

	public void setAutoRotate(boolean auto) {
		autoRotate = auto;
		if (auto) {
			rotation = 0;
		}
	}

	/** 1 for automatic text, 0 otherwise. */
	public int getTextMode() {
		return textMode;
	}

	public void setTextMode(int mode) {
		textMode = mode;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	/** The axis group of the element's series: 0 primary, 1 secondary. */
	public int getAxisGroup() {
		ChartSettings chart = chart();
		return chart != null && series >= 0 && series < chart.axisGroups.length ? chart.axisGroups[series] : axisGroup;
	}

	/** Moves the element's series to the axis group in its chart. */
	public void setAxisGroup(int group) {
		axisGroup = group;
		ChartSettings chart = chart();
		if (chart != null && series >= 0 && series < chart.axisGroups.length) {
			chart.axisGroups[series] = group;
		}
	}

	/** The chart's kind: 0 columns, 1 bars. */
	public int getChartType() {
		ChartSettings chart = chart();
		return chart == null ? 0 : chart.getOrientation();
	}

	/** Its layout: 0 side by side (or in depth), 1 stacked, 2 stacked to 100%. */
	public int getSubType() {
		ChartSettings chart = chart();
		return chart == null || chart.getChartType() == 6 ? 0 : chart.getChartType() % 3;
	}
}
