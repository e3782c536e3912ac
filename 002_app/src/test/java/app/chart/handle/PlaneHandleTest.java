package app.chart.handle;

import static org.junit.jupiter.api.Assertions.assertEquals;

import emo.chart.control.ChartSettings;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/** The value gridlines (minor ones only): the hit test and the handles of the line it selects. */
class PlaneHandleTest {

	@Test
	void minorLineZeroShowsItsOwnHandles() throws Exception {
		EventQueue.invokeAndWait(() -> {
			ChartSettings chart = new ChartSettings(null, 0, 0, 0, 0, 0);
			chart.values = new double[][] { { 5, 7 }, { 2, 8 } };
			chart.seriesNames = new String[] { "a", "b" };
			chart.categoryNames = new String[] { "1", "2" };
			chart.refresh();
			chart.getAxisGroup().getValueAxis(0).majorGridShown = false;
			chart.getAxisGroup().getValueAxis(0).minorGridShown = true;
			ChartSeries view = new ChartSeries(chart);
			view.setBounds(0, 0, 480, 320);
			view.layoutChart();
			PlaneHandle values = view.planes[1];
			// the minor line 0, halfway along its back part
			Point p = screen(view, values.transformedPoints[0][1], values.transformedPoints[0][2]);
			assertEquals(-1, values.hitTest(0, p, 1, 1));
			BufferedImage img = new BufferedImage(480, 320, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(Color.black);
			values.paintHandles(g, 1, 1);
			// a handle (white on black by XOR) at the line's far corner
			Point corner = screen(view, values.transformedPoints[0][2], values.transformedPoints[0][2]);
			assertEquals(0xffffff, img.getRGB(corner.x, corner.y) & 0xffffff);
		});
	}

	private static Point screen(ChartHost view, app.chart.view.Point3D a, app.chart.view.Point3D b) {
		return new Point((int) Math.round((a.getX() + b.getX()) / 2 * view.getScale() + view.getOriginX()),
				(int) Math.round(view.getOriginY() - (a.getY() + b.getY()) / 2 * view.getScale()));
	}
}
