package app.chart.handle;

import app.chart.view.Point3D;

import java.awt.Color;
import java.awt.Graphics;

/** An outline of a round shape: a line through projected points (an edge, or a rim's visible arc). */
public class ArcSegment {
	private Point3D[] points;
	private final double originX, originY, scale;

	public ArcSegment(Point3D[] points, double originX, double originY, double scale) {
		this.points = points;
		this.originX = originX;
		this.originY = originY;
		this.scale = scale;
	}

	/** Draws it in the line attribute's colour (an RGB value; -1 dark grey; -2 none). */
	public void paint(Graphics g, int container, int kind, int line, boolean selected, int deep, int mode, float hScale, float vScale) {
		if (line == -2) {
			return;
		}
		g.setColor(line >= 0 ? new Color(line) : Color.darkGray);
		for (int i = 1; i < points.length; i++) {
			g.drawLine((int) Math.round((points[i - 1].getX() * scale + originX) * hScale), (int) Math.round((originY - points[i - 1].getY() * scale) * vScale),
					(int) Math.round((points[i].getX() * scale + originX) * hScale), (int) Math.round((originY - points[i].getY() * scale) * vScale));
		}
	}

	public void release() {
		points = null;
	}
}
