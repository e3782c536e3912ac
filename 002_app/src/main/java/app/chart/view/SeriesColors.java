package app.chart.view;

import emo.chart.control.ChartSettings;

import java.awt.Color;

/** The colours of a chart's series, and the turning of its points to the viewer. */
public class SeriesColors {
	/** The default colour of each series, in turn. */
	private static final Color[] PALETTE = { new Color(0x4f81bd), new Color(0xc0504d), new Color(0x9bbb59), new Color(0x8064a2),
			new Color(0x4bacc6), new Color(0xf79646) };

	/**
	 * The fill (fill true) or line colour of a series: the colour the attribute holds (an RGB value),
	 * the series' colour for -1 (none set), null for -2 (no fill or line). Lines default to the fill
	 * darkened. In colour mode 1 each series takes the palette from its end.
	 */
	public static Color getColor(ChartSettings settings, int series, int attribute, int mode, boolean fill) {
		if (attribute == -2) {
			return null;
		}
		Color c = attribute >= 0 ? new Color(attribute) : PALETTE[Math.floorMod(mode == 1 ? -1 - series : series, PALETTE.length)];
		return fill || attribute >= 0 ? c : c.darker();
	}

	/**
	 * The point turned back by elevation about the horizontal axis, then by rotation degrees about
	 * the vertical one through x = origin, mirrored when flipped: with the negated rotation, the
	 * place in the plot box of a point seen from the viewer (transform undone). The distance is the
	 * eye's, which the point already holds.
	 */
	public static Point3D rotate(Point3D p, double origin, double distance, int rotation, int elevation, boolean flipped) {
		double r = Math.toRadians(rotation), e = Math.toRadians(elevation);
		double x = p.getX() - origin;
		double y = p.getY() * Math.cos(e) - p.getZ() * Math.sin(e);
		double z = p.getY() * Math.sin(e) + p.getZ() * Math.cos(e);
		double x1 = x * Math.cos(r) + z * Math.sin(r);
		double z1 = -x * Math.sin(r) + z * Math.cos(r);
		return new Point3D(origin + (flipped ? -x1 : x1), y, z1);
	}

	/**
	 * The rows projected: each point turned by rotation and elevation, seen from the projection
	 * distance (0: parallel), its x and y then those on the plane and z its depth (the larger, the
	 * farther). The points given keep their place and learn the projected one.
	 */
	public static Point3D[][] transform(Point3D[][] rows, double projection, double viewport, int rotation, int elevation, int perspective) {
		if (rows == null) {
			return null;
		}
		double r = Math.toRadians(rotation), e = Math.toRadians(elevation);
		Point3D[][] out = new Point3D[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			out[i] = new Point3D[rows[i].length];
			for (int j = 0; j < rows[i].length; j++) {
				Point3D p = rows[i][j];
				if (p == null) {
					continue;
				}
				double x1 = p.getX() * Math.cos(r) + p.getZ() * Math.sin(r);
				double z1 = -p.getX() * Math.sin(r) + p.getZ() * Math.cos(r);
				double y2 = p.getY() * Math.cos(e) + z1 * Math.sin(e);
				double z2 = -p.getY() * Math.sin(e) + z1 * Math.cos(e);
				double f = perspective <= 0 || projection <= 0 ? 1 : viewport / (projection + z2);
				out[i][j] = new Point3D(x1 * f, y2 * f, z2);
				out[i][j].setProjected(x1 * f, y2 * f);
				p.setProjected(x1 * f, y2 * f);
			}
		}
		return out;
	}
}
