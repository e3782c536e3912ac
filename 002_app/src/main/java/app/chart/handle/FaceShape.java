package app.chart.handle;

import app.chart.view.Point3D;
import app.chart.view.SeriesColors;

import emo.chart.control.ChartSettings;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * One face of a 3D chart shape: a polygon of projected points, shown at the view's origin and
 * scale, filled and outlined in the colours set on it or else in those of the chart's attributes.
 */
public class FaceShape {
	private Point3D[] points;
	private final double originX, originY, scale;
	private Color fillColor, lineColor;

	public FaceShape(Point3D[] points, double originX, double originY, double scale) {
		this.points = points;
		this.originX = originX;
		this.originY = originY;
		this.scale = scale;
	}

	public Point3D[] getPoints() {
		return points;
	}

	public Color getFillColor() {
		return fillColor;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setFillColor(Color c) {
		fillColor = c;
	}

	public void setLineColor(Color c) {
		lineColor = c;
	}

	/** Its points' mean depth. */
	public double getDepth() {
		double sum = 0;
		for (Point3D p : points) {
			sum += p.getZ();
		}
		return sum / points.length;
	}

	/** Whether it turns its front to the viewer: its points run anticlockwise on the plane. */
	public boolean isFacing() {
		double area = 0;
		for (int i = 0; i < points.length; i++) {
			Point3D a = points[i], b = points[(i + 1) % points.length];
			area += a.getX() * b.getY() - b.getX() * a.getY();
		}
		return area > 0;
	}

	/**
	 * The light a side gets at the rotation: 1 the front and back, 0.5 the side turned from the
	 * light, 0.75 the other.
	 */
	public double getShade(int rotation, int face) {
		if (face % 2 == 0) {
			return 1.0;
		}
		return (Math.floorMod(rotation, 360) < 180) == (face == 1) ? 0.5 : 0.75;
	}

	private Polygon toScreen(float hScale, float vScale) {
		Polygon polygon = new Polygon();
		for (Point3D p : points) {
			polygon.addPoint((int) Math.round((p.getX() * scale + originX) * hScale), (int) Math.round((originY - p.getY() * scale) * vScale));
		}
		return polygon;
	}

	/** Outlines it in the line attribute's colour (its own line colour when set). */
	public void paint(int container, int object, Graphics g, int series, int kind, int line, boolean selected, int deep, int mode,
			float hScale, float vScale) {
		paint(container, object, g, series, kind, -2, line, selected, deep, mode, hScale, vScale, true, false);
	}

	/** Fills it and, when outlined, draws its edges. */
	public void paint(int container, int object, Graphics g, int series, int kind, int fill, int line, boolean selected, int deep,
			int mode, float hScale, float vScale, boolean outlined) {
		paint(container, object, g, series, kind, fill, line, selected, deep, mode, hScale, vScale, outlined, true);
	}

	/**
	 * When filled, fills it in its own fill colour, else the fill attribute's (-1: the series', or
	 * the walls' grey for a series below 0; -2: none); when outlined (and the paint mode is not 1,
	 * no outlines), draws its edges in the line colour or attribute's. A round shape's sides are
	 * filled only: their rim and edges draw its outline.
	 */
	public void paint(int container, int object, Graphics g, int series, int kind, int fill, int line, boolean selected, int deep,
			int mode, float hScale, float vScale, boolean outlined, boolean filled) {
		ChartSettings settings = ChartSettings.find(container, object);
		int colors = settings == null ? 0 : settings.getMainType();
		Polygon polygon = toScreen(hScale, vScale);
		Color f = fillColor != null ? fillColor : series < 0 && fill == -1 ? new Color(0xe8e8e8)
				: SeriesColors.getColor(settings, series, fill, colors, true);
		if (filled && f != null) {
			g.setColor(f);
			g.fillPolygon(polygon);
			g.drawPolygon(polygon);
		}
		Color l = lineColor != null ? lineColor : series < 0 && line == -1 ? Color.gray : SeriesColors.getColor(settings, series, line, colors, false);
		if (outlined && mode != 1 && l != null) {
			g.setColor(l);
			g.drawPolygon(polygon);
		}
	}

	public boolean containsPoint(Point point, float hScale, float vScale) {
		return toScreen(hScale, vScale).contains(point);
	}

	public void release() {
		points = null;
	}
}
