package app.chart.handle;

import app.chart.view.Point3D;

import java.awt.Point;

/**
 * A data point's shape in a 3D column chart (box, pyramid, cone or cylinder): its centre at the
 * value's end, its value, and the series, point and stacking order each shape reads under its own
 * names. The constructor's three indexes fill them: the first is seriesIndex, col and index, the
 * second pointIndex and columnIndex, the third subIndex, seriesOrder and itemIndex; each shape's
 * caller orders its own.
 */
public abstract class BarShape extends ShapeBase {
	protected Point3D position;
	protected double value;
	protected int seriesIndex, col, index, pointIndex, columnIndex, subIndex, seriesOrder, itemIndex;
	/** The series and category the view made it for. */
	int seriesNumber, category;
	/** The x of the vertical axis the view is turned about, and the eye's distance from it. */
	protected double origin, radius;

	public BarShape() {
	}

	public BarShape(ChartHost model, Point3D position, double value, int a, int b, int c) {
		this.host = model;
		this.series = model instanceof ChartSeries ? (ChartSeries) model : null;
		this.position = position;
		this.value = value;
		seriesIndex = col = index = a;
		pointIndex = columnIndex = b;
		subIndex = seriesOrder = itemIndex = c;
	}

	@Override
	protected void loadMetrics() {
		super.loadMetrics();
		radius = projection > 0 ? projection : 100 * (model().getSizeX() + model().getSizeY() + model().getSizeZ());
	}

	protected double centerX() {
		return position.getX();
	}

	protected double centerY() {
		return position.getY();
	}

	protected double centerZ() {
		return position.getZ();
	}

	/** Where its handles or (asPointOfLabel) its value label go. */
	public Point getHandlePoint(boolean asPointOfLabel) {
		return null;
	}

	/**
	 * Whether the shape's end (top) or base shows: a stacked block's base is covered by the block
	 * below it and its end by the block above, unless that block's value is 0.
	 */
	protected boolean isVisibleSide(boolean top) {
		return model().isStackEndShown(seriesNumber, category, top);
	}
}
