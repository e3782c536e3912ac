package app.chart.handle;

import app.chart.view.Point3D;
import app.chart.view.SeriesColors;
import app.chart.view.ViewTransform;

import emo.chart.control.ChartSettings;

import java.awt.Graphics;
import java.awt.Point;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A shape of a 3D chart (a data point's column, the floor, a wall's gridlines). Its entry,
 * initialize, takes the view's metrics (loadMetrics), builds its points in the plot box
 * (buildPoints), projects them and makes its faces (computeLayout), colours them (updateLayout) and
 * orders the sides far to near (sortFaces); then the chart view paints it, its handles when
 * selected, and asks it whether a click hits it.
 */
public abstract class ShapeBase {
	/** The chart view it belongs to, under the name each shape reads it by. */
	protected ChartHost host;
	protected ChartSeries series;
	/** Rows of points: row 0 at the base, row 1 at the value; projected once laid out. */
	protected Point3D[][] points;
	/** For n points a row: the n sides, then the base and the end. */
	protected FaceShape[] shapes;
	protected double originX, originY, scale, projection, viewport;
	/** The fill and line attributes (-1: the series' own). */
	protected int fillIndex = -1, borderIndex = -1;

	protected ChartHost model() {
		return host != null ? host : series;
	}

	public void initialize() {
		loadMetrics();
		buildPoints();
		computeLayout();
		updateLayout();
		sortFaces();
	}

	protected void loadMetrics() {
		ViewTransform transform = new ViewTransform(model());
		originX = transform.getOriginX();
		originY = transform.getOriginY();
		scale = transform.getScale();
		projection = transform.getProjection();
		viewport = transform.getViewport();
	}

	protected void buildPoints() {
	}

	/** Projects the points to the viewer. */
	protected void transformPoints() {
		ChartSettings view = model().getView();
		points = SeriesColors.transform(points, projection, viewport, view.getRotation(), view.getElevation(), view.getPerspective());
	}

	/** Projects the points and makes a face of each side between the two rows, then of each row. */
	protected void computeLayout() {
		transformPoints();
		if (points == null || points.length != 2) {
			return;
		}
		int n = points[0].length;
		shapes = new FaceShape[n + 2];
		for (int i = 0; i < n; i++) {
			Point3D[] side = { points[0][i], points[0][(i + 1) % n], points[1][(i + 1) % n], points[1][i] };
			shapes[i] = new FaceShape(side, model().getOriginX(), model().getOriginY(), scale);
		}
		shapes[n] = new FaceShape(points[0], model().getOriginX(), model().getOriginY(), scale);
		shapes[n + 1] = new FaceShape(points[1], model().getOriginX(), model().getOriginY(), scale);
	}

	protected void updateLayout() {
	}

	/** Orders the sides from the farthest to the nearest; the base and the end stay last. */
	protected void sortFaces() {
		if (shapes != null) {
			Arrays.sort(shapes, 0, shapes.length - 2, Comparator.comparingDouble(FaceShape::getDepth).reversed());
		}
	}

	/** How far the shape lies from the viewer: its points' mean depth. */
	public double getDepth() {
		double sum = 0;
		int count = 0;
		for (Point3D[] row : points) {
			for (Point3D p : row) {
				sum += p.getZ();
				count++;
			}
		}
		return count == 0 ? 0 : sum / count;
	}

	public void paint(Graphics g, boolean selected, int deep, float hScale, float vScale) {
	}

	public void paintHandles(Graphics g, float hScale, float vScale) {
	}

	/** 1 when the point lies on one of its faces, 0 otherwise. */
	public int hitTest(int deep, Point point, float hScale, float vScale) {
		for (int i = 0; shapes != null && i < shapes.length; i++) {
			if (shapes[i].containsPoint(point, hScale, vScale)) {
				return 1;
			}
		}
		return 0;
	}

	public void release() {
		if (shapes != null) {
			for (FaceShape face : shapes) {
				face.release();
			}
			shapes = null;
		}
		points = null;
	}
}
