package app.chart.draw;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/** Draws a chart line (a gridline, an axis) as its line style says. */
public class PathRenderer {

	/**
	 * Strokes the path in the colour given, else in the style's (an RGB value; below 0 grey), as
	 * wide as given (below 0: one pixel at the zoom).
	 */
	public static void drawPath(int container, int kind, int style, Graphics g, GeneralPath path, float width, int dash, Color color,
			int arrowStart, int arrowEnd, int cap, boolean selected, int opacity, float zoom) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setColor(color != null ? color : style >= 0 ? new Color(style) : Color.gray);
		g2.setStroke(new BasicStroke(width < 0 ? Math.max(1f, zoom) : width * zoom, cap == 2 ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER));
		g2.draw(path);
		g2.dispose();
	}
}
