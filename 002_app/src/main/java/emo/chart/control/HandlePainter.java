package emo.chart.control;

import java.awt.Graphics;

/** Draws a selection handle of a chart element: a small filled square. */
public class HandlePainter {

	public static void drawHandle(Graphics g, int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}
}
