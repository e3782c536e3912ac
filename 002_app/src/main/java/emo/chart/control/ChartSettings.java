package emo.chart.control;

import emo.chart.dialog.format.DataLabelSettings;
import emo.ss1.SheetInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A chart object of a spreadsheet, kept in its sheet (SheetInfo.charts): the cells it plots (a row
 * a series, a column a category; a first row or column of text names them), its layout (chart type
 * 0 clustered, 1 stacked, 2 100% stacked columns; 3 to 5 the same as bars; 6 in depth) and shape
 * (0 box, 1 pyramid, 2 cone, 3 cylinder), the view (rotation, elevation, perspective, gaps and
 * depth), its axes and each series' axis group and data labels, and the attributes set on its
 * elements. It is found by its container (the sheet's id) and object id.
 */
public class ChartSettings {
	private static final List<ChartSettings> charts = new ArrayList<ChartSettings>();

	public int containerId, objectId;
	public int chartType, orientation, mainType, shape;
	public int rotation = 20, elevation = 15, perspective = 30, depthPercent = 100, gapWidth = 150, gapDepth = 150, heightPercent = 100;
	public boolean rightAngleAxes, flipped;
	public SheetInfo sheet;
	public int firstRow, firstColumn, lastRow, lastColumn;
	public double[][] values = new double[0][0];
	public String[] seriesNames = new String[0], categoryNames = new String[0];
	public int[] axisGroups = new int[0];
	public DataLabelSettings[] labels = new DataLabelSettings[0];
	private AxisSet axes = new AxisSet();
	private Map<String, Integer> attributes = new HashMap<String, Integer>();
	private final Vector<Runnable> views = new Vector<Runnable>();

	/** A chart of the sheet's cells in the range, registered under the sheet's id. */
	public ChartSettings(SheetInfo sheet, int firstRow, int firstColumn, int lastRow, int lastColumn, int shape) {
		this.sheet = sheet;
		this.firstRow = firstRow;
		this.firstColumn = firstColumn;
		this.lastRow = lastRow;
		this.lastColumn = lastColumn;
		this.shape = shape;
		containerId = sheet == null ? -1 : sheet.getId();
		// every wall shows a gridline at each category and series
		for (int wall = 0; wall < 5; wall++) {
			setAttribute(131072, wall, 29, 1);
		}
		register();
		refresh();
	}

	/** Gives it an object id of its own, by which it is found. */
	public void register() {
		synchronized (charts) {
			objectId = charts.size();
			charts.add(this);
		}
	}

	/** Drops it from the charts found by id (a dialog's copy, once closed). */
	public void unregister() {
		synchronized (charts) {
			charts.set(objectId, null);
		}
	}

	public static ChartSettings find(int containerId, int objectId) {
		synchronized (charts) {
			ChartSettings chart = objectId >= 0 && objectId < charts.size() ? charts.get(objectId) : null;
			return chart != null && chart.containerId == containerId ? chart : null;
		}
	}

	/** A second chart like this one (a dialog's preview), with an id of its own. */
	public ChartSettings copy() {
		ChartSettings c = new ChartSettings(sheet, firstRow, firstColumn, lastRow, lastColumn, shape);
		c.take(this);
		return c;
	}

	/** Takes the other chart's values, settings, series axis groups and labels. */
	public void take(ChartSettings other) {
		values = other.values;
		seriesNames = other.seriesNames;
		categoryNames = other.categoryNames;
		chartType = other.chartType;
		orientation = other.orientation;
		mainType = other.mainType;
		shape = other.shape;
		rotation = other.rotation;
		elevation = other.elevation;
		perspective = other.perspective;
		attributes = new HashMap<String, Integer>(other.attributes);
		axisGroups = other.axisGroups.clone();
		labels = new DataLabelSettings[other.labels.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = (DataLabelSettings) other.labels[i].copyFor(this);
		}
		refresh();
	}

	/** Reads the values from the cells again and scales the axes to them. */
	public void refresh() {
		if (sheet != null) {
			boolean namedSeries = false, namedCategories = false;
			for (int c = firstColumn + (lastColumn > firstColumn ? 1 : 0); c <= lastColumn; c++) {
				namedCategories |= sheet.getCellValue(firstRow, c) instanceof String;
			}
			for (int r = firstRow + (lastRow > firstRow ? 1 : 0); r <= lastRow; r++) {
				namedSeries |= sheet.getCellValue(r, firstColumn) instanceof String;
			}
			int row0 = firstRow + (namedCategories && lastRow > firstRow ? 1 : 0);
			int col0 = firstColumn + (namedSeries && lastColumn > firstColumn ? 1 : 0);
			values = new double[lastRow - row0 + 1][lastColumn - col0 + 1];
			seriesNames = new String[values.length];
			categoryNames = new String[values[0].length];
			for (int s = 0; s < values.length; s++) {
				seriesNames[s] = col0 > firstColumn ? SheetInfo.toText(sheet.getCellValue(row0 + s, firstColumn)) : "Series" + (s + 1);
				for (int c = 0; c < values[s].length; c++) {
					Object v = sheet.getCellValue(row0 + s, col0 + c);
					values[s][c] = v instanceof Number ? ((Number) v).doubleValue() : 0;
				}
			}
			for (int c = 0; c < categoryNames.length; c++) {
				categoryNames[c] = row0 > firstRow ? SheetInfo.toText(sheet.getCellValue(firstRow, col0 + c)) : String.valueOf(c + 1);
			}
		}
		if (axisGroups.length != values.length) {
			axisGroups = java.util.Arrays.copyOf(axisGroups, values.length);
			labels = java.util.Arrays.copyOf(labels, values.length);
		}
		for (int s = 0; s < labels.length; s++) {
			if (labels[s] == null) {
				labels[s] = new DataLabelSettings(this, s);
			}
		}
		// each group's value axis holds its series' values (their stacks' totals when stacked);
		// a secondary group with no series takes the primary's range
		double[] low = new double[2], high = new double[2];
		boolean[] used = new boolean[2];
		boolean stacked = chartType == 1 || chartType == 2 || chartType == 4 || chartType == 5;
		for (int s = 0; s < values.length; s++) {
			int group = axisGroups[s];
			used[group] = true;
			for (int c = 0; c < values[s].length; c++) {
				double v = stacked ? stackTotal(c, s) : values[s][c];
				low[group] = Math.min(low[group], v);
				high[group] = Math.max(high[group], v);
			}
		}
		axes.getValueAxis(0).scale(low[0], high[0]);
		axes.getValueAxis(1).scale(used[1] ? low[1] : low[0], used[1] ? high[1] : high[0]);
	}

	/** The sum of the values of the series up to and with the last at the category. */
	public double stackTotal(int category, int last) {
		double sum = 0;
		for (int s = 0; s <= last && s < values.length; s++) {
			sum += values[s][category];
		}
		return sum;
	}

	/** Redraws every view that shows it. */
	public void rebuild() {
		for (Runnable view : new ArrayList<Runnable>(views)) {
			view.run();
		}
	}

	public void addView(Runnable view) {
		views.add(view);
	}

	public Integer getAttribute(int kind, int index, int attribute) {
		return attributes.get(kind + ":" + index + ":" + attribute);
	}

	public void setAttribute(int kind, int index, int attribute, int value) {
		attributes.put(kind + ":" + index + ":" + attribute, value);
	}

	public int getChartType() {
		return chartType;
	}

	/**
	 * The layout as the box shapes and the floor read it, with the orientation: 3 side by side, 4
	 * stacked, 5 stacked to 100%, 6 in depth.
	 */
	public int getSubType() {
		return chartType == 6 ? 6 : chartType % 3 + 3;
	}

	/** 0 columns, 1 bars (chart types 3 to 5). */
	public int getOrientation() {
		return orientation;
	}

	/** Its colour mode: 0 a colour a series from the palette's start, 1 from its end. */
	public int getMainType() {
		return mainType;
	}

	public AxisSet getAxisGroup() {
		return axes;
	}

	public int getSeriesCount() {
		return values.length;
	}

	public int getCategoryCount() {
		return values.length == 0 ? 0 : values[0].length;
	}

	/** The shapes side by side in a category: every series when clustered, else one. */
	public int getColumnCount() {
		return chartType == 0 || chartType == 3 ? getSeriesCount() : 1;
	}

	/** The rows of shapes in depth: every series for chart type 6, else one. */
	public int getRowCount() {
		return chartType == 6 ? getSeriesCount() : 1;
	}

	public int getRotation() {
		return rotation;
	}

	public int getElevation() {
		return elevation;
	}

	public int getPerspective() {
		return perspective;
	}

	public int getDepthPercent() {
		return depthPercent;
	}

	public int getGapWidth() {
		return gapWidth;
	}

	public int getGapDepth() {
		return gapDepth;
	}

	public int getHeightPercent() {
		return heightPercent;
	}

	public boolean isRightAngleAxes() {
		return rightAngleAxes;
	}

	public boolean isFlipped() {
		return flipped;
	}
}
