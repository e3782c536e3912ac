/*
 * Builds and paints one data point as a flattened ellipse turned into two rings of Point3D:
 * points[0] is the rim and points[1] is a second ring or a repeated centre, with orientation and
 * height chosen by the chart type from the settings. initialize runs a fixed sequence: it picks
 * fill and border attribute indices, builds the rings, derives sliceRange from the rim and the
 * leader ArcSegments from sliceRange, and then shades the shapes. paint, paintHandles and
 * getHandlePoint read the shared points, shapes and sliceRange arrays, so initialize must run
 * before any of them; release frees the leaders.
 */
package app.chart.handle;

import app.chart.view.Point3D;
import app.chart.view.SeriesColors;
import app.util.ChartMath;
import app.util.ColorUtil;
import emo.chart.control.ChartSettings;
import emo.chart.control.HandlePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;

public class PieSeriesRenderer extends BarShape {
	/**
	 * Four entries from computeSliceRange: start and end rim index (start <= end), 1 if the rim
	 * midway between them lies farther from the centre than both ends, and 1 if the centre lies
	 * inside the rim polygon.
	 */
	protected int[] sliceRange;
	/**
	 * Outline segments from buildLeaders: four when the centre is outside the rim, otherwise a
	 * single closed rim.
	 */
	protected ArcSegment[] leaders;

	public PieSeriesRenderer() {
	}

	public PieSeriesRenderer(ChartHost panel, Point3D location, double value, int col, int row, int subRow) {
		super(panel, location, value, col, row, subRow);
	}

	@Override
	protected void buildPoints() {
		// Total cell count of the view; for example 15 columns by 20 rows gives 300, which is at
		// most 400, so the finest step of 0.1 is used.
		int max = host.getView().getColumnCount() * host.getView().getRowCount();
		// flattening tolerance grows with the number of cells
		double angleStep = 1;
		if (max <= 20 * 20) {
			angleStep = 0.1;
		} else if (max > 20 * 20 && max <= 40 * 40) {
			angleStep = 1;
		} else {
			angleStep = 10;
		}
		double majorAxis = 0, px, pz, gapX, gapZ;
		double gap = 0;
		gapX = host.getView().getGapWidth() / 100.0;
		gapZ = host.getView().getGapDepth() / 100.0;
		if (host.getSettings().getChartType() == 0) {
			majorAxis = 0.5 * host.getUnitWidth() / (host.getView().getColumnCount() + gapX);
			gap = 0.5 * host.getUnitWidth() / (host.getView().getRowCount() + gapZ);
			px = centerX();
			pz = centerZ();
		} else if (host.getSettings().getChartType() >= 1
				&& host.getSettings().getChartType() <= 2) {
			majorAxis = 0.5 * host.getUnitWidth() / (gapX + 1);
			gap = 0.5 * host.getUnitWidth() / (gapZ + 1);
			px = centerX();
			pz = centerZ();
		} else if (host.getSettings().getChartType() == 3) {
			majorAxis = 0.5 * host.getUnitHeight() / (host.getView().getColumnCount() + gapX);
			gap = 0.5 * host.getUnitHeight() / (host.getView().getRowCount() + gapZ);
			px = centerY();
			pz = centerZ();
		} else if (host.getSettings().getChartType() >= 4
				&& host.getSettings().getChartType() <= 5) {
			majorAxis = 0.5 * host.getUnitHeight() / (gapX + 1);
			gap = 0.5 * host.getUnitHeight() / (gapZ + 1);
			px = centerY();
			pz = centerZ();
		} else {
			majorAxis = 0.5 * host.getUnitWidth() / (gapX + 1);
			gap = 0.5 * host.getUnitWidth() / (gapZ + 1);
			px = centerX();
			pz = centerZ();
		}
		Ellipse2D ellipse = new Ellipse2D.Double(px - majorAxis, pz - gap * host.getView().getHeightPercent() / 100,
				2 * majorAxis, 2 * gap);
		// A flattening iterator yields only MOVETO, LINETO and CLOSE segments, so two coordinates
		// per segment are enough for the beziers buffer below.
		PathIterator pi = ellipse.getPathIterator(null, angleStep);
		// A first pass counts the segments so the point arrays can be sized exactly; the iterator
		// cannot be rewound, so a fresh one is requested afterwards.
		int count0 = 0;
		while (!pi.isDone()) {
			count0++;
			pi.next();
		}
		pi = ellipse.getPathIterator(null, angleStep);
		double[] beziers = new double[2];
		int count = 0;
		// The last counted segment is the CLOSE, which has no coordinates, so one slot fewer than
		// count0 is allocated and the loop breaks when it reaches it.
		points = new Point3D[2][count0 - 1];
		double baseV = host.getSettings().getAxisGroup().getAxis(0).getBaseValue();
		double zvalue = 0;
		while (!pi.isDone()) {
			pi.currentSegment(beziers);
			if (count == count0 - 1)
				break;
			// Types 0 and the fallback lay the rim flat at the base value's position and collapse
			// the second ring to the single centre point.
			if (host.getSettings().getChartType() == 0) {
				points[0][count] = new Point3D(beziers[0], host.valueToPosition(baseV), beziers[1]);
				points[1][count] = new Point3D(px, centerY(), pz);
			} else if (host.getSettings().getChartType() >= 1
					&& host.getSettings().getChartType() <= 2) {
				// Index 0 or below starts at the zero position; later indices start where the
				// stack position for this value ends.
				if (pointIndex <= 0)
					zvalue = host.valueToPosition(0);
				else
					zvalue = host.getStackPositions(value, pointIndex, subIndex)[0];
				if (pointIndex >= 0) {
					// Each ring is scaled about the centre by its own shape factor, [0] for the
					// rim and [1] for the second ring, so the two rings can differ in size.
					points[0][count] = new Point3D(px + (beziers[0] - px) * host.getShapeFactors(value, pointIndex, subIndex)[0],
							zvalue, pz + (beziers[1] - pz) * host.getShapeFactors(value, pointIndex, subIndex)[0]);

					points[1][count] = new Point3D(px + (beziers[0] - px) * host.getShapeFactors(value, pointIndex, subIndex)[1],
							centerY(), pz + (beziers[1] - pz) * host.getShapeFactors(value, pointIndex, subIndex)[1]);
				} else {
					points[0][count] = new Point3D(1, 2, 3);
					points[1][count] = new Point3D(1, 2, 3);
				}
			} else if (host.getSettings().getChartType() == 3) {
				// Types 3 to 5 swap axes: the ellipse lies in the Y/Z plane, and the value
				// position is rescaled by sizeX/sizeY to suit the X axis.
				points[0][count] = new Point3D(host.valueToPosition(baseV) * host.getSizeX() / host.getSizeY(),
						beziers[0], beziers[1]);
				points[1][count] = new Point3D(centerX(), px, pz);
			} else if (host.getSettings().getChartType() >= 4
					&& host.getSettings().getChartType() <= 5) {
				if (pointIndex <= 0)
					zvalue = host.valueToPosition(0);
				else
					zvalue = host.getStackPositions(value, pointIndex, subIndex)[0];
				zvalue = zvalue * host.getSizeX() / host.getSizeY();
				if (pointIndex >= 0) {
					points[0][count] = new Point3D(zvalue, px + (beziers[0] - px) * host.getShapeFactors(value, pointIndex, subIndex)[0],
							pz + (beziers[1] - pz) * host.getShapeFactors(value, pointIndex, subIndex)[0]);

					points[1][count] = new Point3D(centerX(), px + (beziers[0] - px) * host.getShapeFactors(value, pointIndex, subIndex)[1],
							pz + (beziers[1] - pz) * host.getShapeFactors(value, pointIndex, subIndex)[1]);
				} else {
					points[0][count] = new Point3D(1, 2, 3);
					points[1][count] = new Point3D(1, 2, 3);
				}
			} else {
				points[0][count] = new Point3D(beziers[0], host.valueToPosition(baseV), beziers[1]);
				points[1][count] = new Point3D(px, centerY(), pz);
			}
			count++;
			pi.next();
		}
	}

	@Override
	public void initialize() {
		ChartSettings settings = host.getSettings();
		// Packs the column into the upper 16 bits and the sub index into the lower bits; for
		// example col 2 and subIndex 5 give 131077.
		int dataIndex = (col << 16) + subIndex;

		int fPos = settings.containerId;
		int fType = settings.objectId;
		int fIndex = ChartMath.findAttribute(fPos, fType, 655360, col, 0x42);
		int dpfIndex = ChartMath.findAttribute(fPos, fType, 327680, dataIndex, 0x44);
		// An attribute found for the single data point overrides the series-wide one; -1 means
		// none was found, so the series value is kept.
		fillIndex = dpfIndex == -1 ? fIndex : dpfIndex;
		int sPos = settings.containerId;
		int sType = settings.objectId;
		int sIndex = ChartMath.findAttribute(sPos, sType,
				655360, col, 0x48);
		int dpsIndex = ChartMath.findAttribute(sPos, sType,
				327680, dataIndex, 0x4a);
		borderIndex = dpsIndex == -1 ? sIndex : dpsIndex;
		// The order matters: computeSliceRange reads points, buildLeaders reads sliceRange and
		// points, and applyColors writes into shapes by rim index.
		loadMetrics();
		buildPoints();
		computeLayout();
		sliceRange = computeSliceRange();
		updateLayout();
		buildLeaders();
		if (col > -1)
			applyColors();
	}

	@Override
	public void paintHandles(Graphics g, float scale, float delta) {
		int size = 3;
		// upBoard is the index of the last shape. It serves as a modulus to pick the point
		// opposite the middle of the slice.
		int upBoard = shapes.length - 1;

		int n1 = sliceRange[0], n2 = 0;
		int m1 = sliceRange[0], m2 = 3;
		int k1 = sliceRange[1], k2 = 0;
		int v1 = sliceRange[1], v2 = 3;
		double px0, px1, px2, px3, py0, py1, py2, py3;
		// The side flags for this point pick the handle layout: a value ending in 0 gives four
		// handles around the slice, and a tens digit of 1 gives a single handle.
		int first = host.getSideFlags()[pointIndex];
		if (first % 10 == 0) {
			n1 = sliceRange[0];
			n2 = 0;
			m1 = (sliceRange[1] + sliceRange[0]) / 2;
			m2 = 0;
			k1 = sliceRange[1];
			k2 = 0;
			// For example, with sliceRange {2,10} and 41 shapes, m1 is 6 and v1 is (6+20)%40 = 26.
			v1 = (m1 + upBoard / 2) % upBoard;
			v2 = 0;
		} else if (first / 10 == 1) {
			n1 = 0;
			n2 = 3;
			m1 = 0;
			m2 = 3;
			k1 = 0;
			k2 = 3;
			v1 = 0;
			v2 = 3;
		}
		// Model coordinates become screen coordinates by scaling with the field scale and adding
		// the origin; Y is subtracted from originY because screen Y grows downward.
		px0 = shapes[n1].getPoints()[n2].getX() * this.scale + host.getOriginX();
		px1 = shapes[m1].getPoints()[m2].getX() * this.scale + host.getOriginX();
		px2 = shapes[k1].getPoints()[k2].getX() * this.scale + host.getOriginX();
		px3 = shapes[v1].getPoints()[v2].getX() * this.scale + host.getOriginX();
		py0 = host.getOriginY() - shapes[n1].getPoints()[n2].getY() * this.scale;
		py1 = host.getOriginY() - shapes[m1].getPoints()[m2].getY() * this.scale;
		py2 = host.getOriginY() - shapes[k1].getPoints()[k2].getY() * this.scale;
		py3 = host.getOriginY() - shapes[v1].getPoints()[v2].getY() * this.scale;
		// When first is exactly 10, the four-handle indices are chosen, but only the handle at
		// point 0 of shape sliceRange[1] is drawn.
		if (first / 10 == 1) {
			HandlePainter.drawHandle(g, (int) ((px2 - size) * scale), (int) ((py2 - size) * delta),
					(int) (2 * size * scale), (int) (2 * size * delta));
			return;
		}
		HandlePainter.drawHandle(g, (int) ((px0 - size) * scale), (int) ((py0 - size) * delta),
				(int) (2 * size * scale), (int) (2 * size * delta));
		HandlePainter.drawHandle(g, (int) ((px1 - size) * scale), (int) ((py1 - size) * delta),
				(int) (2 * size * scale), (int) (2 * size * delta));

		HandlePainter.drawHandle(g, (int) ((px2 - size) * scale), (int) ((py2 - size) * delta),
				(int) (2 * size * scale), (int) (2 * size * delta));
		// The fourth handle is skipped when it would land exactly on the middle handle.
		if (px1 != px3 || py1 != py3)
			HandlePainter.drawHandle(g, (int) ((px3 - size) * scale), (int) ((py3 - size) * delta),
					(int) (2 * size * scale), (int) (2 * size * delta));
	}

	@Override
	public void paint(Graphics g, boolean vert, int margin, float scale, float delta) {
		ChartSettings settings = host.getSettings();
		double base;
		// Base is 0 for types 1, 2, 4 and 5 and the axis base value otherwise; buildLeaders uses
		// the same rule, so the two methods choose the same arc.
		if (host.getSettings().getChartType() == 1
				|| host.getSettings().getChartType() == 2
				|| host.getSettings().getChartType() == 4
				|| host.getSettings().getChartType() == 5)
			base = 0;
		else {
			base = host.getSettings().getAxisGroup().getAxis(0).getBaseValue();
		}
		int shlen = ChartMath.getPaintMode(settings.containerId, settings.objectId);
		// Shapes 0 to index0-1 are the side segments, one per rim point, and shapes index0 and
		// index0+1 are the two ends.
		int index0 = points[0].length;
		int border = -9;
		// With neither fill nor line colour on the first side shape, only the two end shapes are
		// painted, through the shorter paint overload.
		if (shapes[0].getFillColor() == null && shapes[0].getLineColor() == null) {
			shapes[index0].paint(settings.containerId, settings.objectId, g, col, border, borderIndex, vert,
					margin, shlen, scale, delta);
			shapes[index0 + 1].paint(settings.containerId, settings.objectId, g, col, border, borderIndex,
					vert, margin, shlen, scale, delta);
		} else {
			// With the centre outside the rim, only one part of the side is painted. The range
			// itself is painted when the value lies on the positive side of the axis (with
			// reversal taken into account) and the big-arc flag matches the sign of the elevation;
			// otherwise the complement is painted, from start-1 down to 0 and then from end to the
			// last segment.
			if (sliceRange[3] == 0) {
				if (((value >= base && !host.getSettings().getAxisGroup().getAxis(0).isReversed())
						|| (value < base && host.getSettings().getAxisGroup().getAxis(0).isReversed()))
						&& (sliceRange[2] == 1 && host.getView().getElevation() > 0
								|| sliceRange[2] == 0 && host.getView().getElevation() < 0))
					for (int i = sliceRange[0]; i < sliceRange[1]; i++)
						shapes[i].paint(settings.containerId, settings.objectId, g, col, border,
								fillIndex, borderIndex, vert, margin, shlen, scale, delta, false, true);
				else {
					for (int i = sliceRange[0] - 1; i >= 0; i--)
						shapes[i].paint(settings.containerId, settings.objectId, g, col, border,
								fillIndex, borderIndex, vert, margin, shlen, scale, delta, false, true);
					for (int i = sliceRange[1]; i < index0; i++)
						shapes[i].paint(settings.containerId, settings.objectId, g, col, border,
								fillIndex, borderIndex, vert, margin, shlen, scale, delta, false, true);
				}
			} else {

				for (int i = 0; i < index0; i++) {
					shapes[i].paint(settings.containerId, settings.objectId, g, col, border,
							fillIndex, borderIndex, vert, margin, shlen, scale, delta, false, true);
				}
			}
			boolean draw = false;
			// Types 3 to 5 and types above 6 paint only the first end, and only for values on the
			// negative side of the axis.
			if (host.getSettings().getChartType() > 2
					&& host.getSettings().getChartType() != 6) {
				if (((value < base && !host.getSettings().getAxisGroup().getAxis(0).isReversed())
						|| (value >= base && host.getSettings().getAxisGroup().getAxis(0).isReversed()))
						&& (host.getSettings().getChartType() == 3
								|| isVisibleSide(false))) {
					shapes[index0].paint(settings.containerId, settings.objectId, g, col, border,
							fillIndex, borderIndex, vert, margin, shlen, scale, delta, true, true);
					draw = true;
				}
			} else if (((value >= base && !host.getSettings().getAxisGroup().getAxis(0).isReversed())
					|| (value < base && host.getSettings().getAxisGroup().getAxis(0).isReversed()))) {
				if (host.getSettings().getChartType() != 1
						&& host.getSettings().getChartType() != 2) {
					// && binds tighter than ||, so an elevation of -90 paints this end whatever
					// its facing.
					if (!shapes[index0].isFacing()
							&& host.getView().getElevation() != 90
							|| host.getView().getElevation() == -90) {
						shapes[index0].paint(settings.containerId, settings.objectId, g, col,
								border, fillIndex, borderIndex, vert, margin, shlen, scale, delta, true, true);
						draw = true;
					}
				} else {
					// Types 1 and 2 may paint both ends. draw is set only when
					// isVisibleSide(false) also holds.
					if (!shapes[index0].isFacing()
							&& host.getView().getElevation() != 90
							|| host.getView().getElevation() == -90) {
						shapes[index0].paint(settings.containerId, settings.objectId, g, col,
								border, fillIndex, borderIndex, vert, margin, shlen, scale, delta, true, true);
						if (isVisibleSide(false)) {
							draw = true;
						}
					}
					if (shapes[index0 + 1].isFacing()
							&& host.getView().getElevation() != -90
							|| host.getView().getElevation() == 90)
						shapes[index0 + 1].paint(settings.containerId, settings.objectId, g, col,
								border, fillIndex, borderIndex, vert, margin, shlen, scale, delta, true, true);
				}
			} else if (host.getSettings().getChartType() != 1
					&& host.getSettings().getChartType() != 2) {
				if (shapes[index0].isFacing()
						|| host.getView().getElevation() == 90) {
					shapes[index0].paint(settings.containerId, settings.objectId, g, col,
							border, fillIndex, borderIndex, vert, margin, shlen, scale, delta, true, true);
					draw = true;
				}
			} else {
				if (shapes[index0].isFacing()
						|| host.getView().getElevation() == 90) {
					shapes[index0].paint(settings.containerId, settings.objectId, g, col,
							border, fillIndex, borderIndex, vert, margin, shlen, scale, delta, true, true);
					if (isVisibleSide(false)) {
						draw = true;
					}
				}
				if (!shapes[index0 + 1].isFacing()
						|| host.getView().getElevation() == -90)
					shapes[index0 + 1].paint(settings.containerId, settings.objectId, g, col,
							border, fillIndex, borderIndex, vert, margin, shlen, scale, delta, true, true);
			}
			// If no end was painted, side flag 0 is cleared for this point, and flag 1 is cleared
			// when the centre lies inside the rim. These are the flags that paintHandles reads.
			if (!draw)
				host.clearSideFlag(pointIndex, 0);
			if (sliceRange[3] == 1)
				host.clearSideFlag(pointIndex, 1);
		}
		// Leaders are painted in both branches above, but they are skipped when the paint mode is
		// 1 and no border attribute was found.
		if (shlen == 1 && borderIndex < 0)
			return;
		int length = leaders.length;
		for (int i = 0; i < length; i++) {
			leaders[i].paint(g, settings.containerId, border, borderIndex,
					vert, margin, shlen, scale, delta);
		}
	}

	// finds the two rim points spanning the widest angle around the centre
	private int[] computeSliceRange() {
		// Types divisible by 3 use the first point of the second ring as the centre; the others
		// project the model centre through the host.
		double pcx, pcy;
		double m = 0;
		double x1, y1;
		int p1 = 0, p2 = 0;
		if (host.getSettings().getChartType() % 3 == 0) {
			pcx = points[1][0].getX();
			pcy = points[1][0].getY();
		} else {
			pcx = host.projectPoint(value, pointIndex, subIndex, centerX(),
					centerY(), centerZ())[0];
			pcy = host.projectPoint(value, pointIndex, subIndex, centerX(),
					centerY(), centerZ())[1];
		}
		int length = points[0].length;
		// All pairs are compared, so this is quadratic in the rim size. The angular gap is folded
		// into 0..π, so bearings of 170° and -170° count as 20° apart. Because the test is strict,
		// the first widest pair found wins, and if every point coincides, the result stays 0,0.
		for (int i = 0; i < length - 1; i++) {
			for (int j = i + 1; j < length; j++) {
				x1 = Math.atan2(points[0][i].getY() - pcy, points[0][i].getX() - pcx);
				y1 = Math.atan2(points[0][j].getY() - pcy, points[0][j].getX() - pcx);
				double diff = Math.abs(y1 - x1);
				if (diff > Math.PI)
					diff = Math.PI * 2 - diff;
				if (diff > m) {
					m = diff;
					p1 = i;
					p2 = j;
				}
			}
		}
		int lo = Math.min(p1, p2);
		p2 = Math.max(p1, p2);
		p1 = lo;
		double x3 = points[0][p1].getX(), y3 = points[0][p1].getY(), x4 = points[0][p2].getX(), y4 = points[0][p2].getY();
		// The rim point midway in index between the two ends is compared by squared distance from
		// the centre; if it is farther than both ends, the arc between them is marked big.
		double x5 = points[0][(p1 + p2) / 2].getX(), y5 = points[0][(p1 + p2) / 2].getY();
		double r1 = Math.pow(x3 - pcx, 2) + Math.pow(y3 - pcy, 2);
		double r2 = Math.pow(x4 - pcx, 2) + Math.pow(y4 - pcy, 2);
		double r3 = Math.pow(x5 - pcx, 2) + Math.pow(y5 - pcy, 2);
		int bigArc = 0;
		if (r3 > r1 && r3 > r2) {
			bigArc = 1;
		}
		// Joins the rim points into a polygon so the non-zero winding test can tell whether the
		// centre lies inside it.
		GeneralPath path = new GeneralPath(GeneralPath.WIND_NON_ZERO);
		path.moveTo((float) points[0][0].getX(), (float) points[0][0].getY());
		for (int i = 1; i < length; i++)
			path.lineTo((float) points[0][i].getX(), (float) points[0][i].getY());
		path.closePath();
		boolean contained = false;
		if (path.contains(pcx, pcy))
			contained = true;
		int[] range = new int[4];
		range[0] = p1;
		range[1] = p2;
		range[2] = bigArc;
		range[3] = contained ? 1 : 0;
		return range;
	}

	private void buildLeaders() {
		double x2 = host.getOriginX();
		double y2 = host.getOriginY();
		double d;
		if (host.getSettings().getChartType() == 1
				|| host.getSettings().getChartType() == 2
				|| host.getSettings().getChartType() == 4
				|| host.getSettings().getChartType() == 5)
			d = 0;
		else {
			d = host.getSettings().getAxisGroup().getAxis(0).getBaseValue();
		}
		// With the centre outside, leaders 0 and 1 join each end's rim point to the matching
		// second-ring point, and leaders 2 and 3 trace the arc on each ring.
		if (sliceRange[3] == 0) {
			leaders = new ArcSegment[4];
			Point3D[] p2 = new Point3D[2];
			Point3D[] p4 = new Point3D[2];

			p2[0] = points[0][sliceRange[0]];
			p2[1] = points[1][sliceRange[0]];
			leaders[0] = new ArcSegment(p2, x2, y2, this.scale);
			p4[0] = points[0][sliceRange[1]];
			p4[1] = points[1][sliceRange[1]];
			leaders[1] = new ArcSegment(p4, x2, y2, this.scale);
			// Same test as in paint, so the arc drawn as outline is the same part of the side that
			// paint fills.
			if (((value >= d && !host.getSettings().getAxisGroup().getAxis(0).isReversed())
					|| (value < d && host.getSettings().getAxisGroup().getAxis(0).isReversed()))
					&& (sliceRange[2] == 1 && host.getView().getElevation() > 0
							|| sliceRange[2] == 0 && host.getView().getElevation() < 0)) {

				// Inclusive range: start 2 and end 10 give 9 points.
				int n = sliceRange[1] - sliceRange[0] + 1;
				Point3D[][] p3 = new Point3D[2][n];
				for (int i = 0; i < n; i++) {
					p3[0][i] = points[0][sliceRange[0] + i];
					p3[1][i] = points[1][sliceRange[0] + i];
				}
				leaders[2] = new ArcSegment(p3[0], x2, y2, this.scale);
				leaders[3] = new ArcSegment(p3[1], x2, y2, this.scale);
			} else {
				int length = points[0].length;
				// The complementary arc runs from start down to 0 and then from the last index
				// down to end. With 40 points and range {2,10}, this gives 3 + 30 = 33 entries, at
				// indices 0..2 and 3..32.
				Point3D[][] p3 = new Point3D[2][length - sliceRange[1] + sliceRange[0] + 1];
				for (int i = sliceRange[0]; i >= 0; i--) {
					p3[0][sliceRange[0] - i] = points[0][i];
					p3[1][sliceRange[0] - i] = points[1][i];
				}
				for (int i = length - 1; i >= sliceRange[1]; i--) {
					p3[0][sliceRange[0] + length - i] = points[0][i];
					p3[1][sliceRange[0] + length - i] = points[1][i];
				}
				leaders[2] = new ArcSegment(p3[0], x2, y2, this.scale);
				leaders[3] = new ArcSegment(p3[1], x2, y2, this.scale);
			}
		} else {
			// With the centre inside the rim, the whole rim forms one outline.
			leaders = new ArcSegment[1];
			leaders[0] = new ArcSegment(points[0], x2, y2, this.scale);
		}
	}

	@Override
	public Point getHandlePoint(boolean overlap) {
		int p1 = sliceRange[0], n1 = 0;
		int p2 = sliceRange[1], n2 = 3;
		double px0 = shapes[p1].getPoints()[n1].getX() * this.scale + host.getOriginX();
		double px1 = shapes[p2].getPoints()[n2].getX() * this.scale + host.getOriginX();
		double py0 = host.getOriginY() - shapes[p1].getPoints()[n1].getY() * this.scale;
		double py1 = host.getOriginY() - shapes[p2].getPoints()[n2].getY() * this.scale;
		// Returns the screen midpoint between point 0 of the start segment and point 3 of the end
		// segment, using the same origin and Y flip as paintHandles.
		return new Point((int) (px1 + (px0 - px1) / 2), (int) (py1 + (py0 - py1) / 2));
	}

	private void applyColors() {
		int cindex = points[0].length;
		// index of the brightest rim segment, derived from the start angle
		int sa = (host.getView().getRotation() - 30) / 90;
		sa = (sa + (host.getView().getRotation() - sa * 90 > 30 ? 1 : 0)) * 90 + 225;
		sa = sa % 360 * cindex / 360;
		
		ChartSettings settings = host.getSettings();

		Color c1 = SeriesColors.getColor(settings, col, fillIndex,
				host.getSettings().getMainType(), true);
		Color c2 = SeriesColors.getColor(settings, col, borderIndex,
				host.getSettings().getMainType(), false);
		if (c1 != null) {
			int red1 = c1.getRed();
			int green1 = c1.getGreen();
			int blue1 = c1.getBlue();
			// The first end is always black, and the second end gets 75% of each channel, rounded
			// to the nearest value by the +0.5.
			shapes[cindex].setFillColor(Color.black);
			shapes[cindex + 1].setFillColor(ColorUtil.rgb((int) (red1 * 0.75 + 0.5),
					(int) (green1 * 0.75 + 0.5), (int) (blue1 * 0.75 + 0.5)));
			int dis;
			double factor;
			for (int i = 0; i < cindex; i++) {
				// The distance to the brightest index wraps around the ring. Brightness falls
				// linearly and is floored at 0.64: with 40 points and sa 25, i=20 gives factor
				// 0.75, while i=5 wraps to 19 and is clamped to 0.64.
				dis = Math.abs(i - sa);
				if (dis >= cindex / 2)
					dis = cindex - dis - 1;
				factor = 1 - dis * 2.0 / cindex;
				factor = factor > 0.64 ? factor : 0.64;
				shapes[i].setFillColor(ColorUtil.rgb((int) (red1 * factor + 0.5),
						(int) (green1 * factor + 0.5), (int) (blue1 * factor + 0.5)));
			}
		}

		// Line colours get the same shading as fill, independently; a null colour leaves that
		// property unchanged.
		if (c2 != null) {
			int red2 = c2.getRed();
			int green2 = c2.getGreen();
			int blue2 = c2.getBlue();
			shapes[cindex].setLineColor(Color.black);
			shapes[cindex + 1].setLineColor(ColorUtil.rgb((int) (red2 * 0.75 + 0.5),
					(int) (green2 * 0.75 + 0.5), (int) (blue2 * 0.75 + 0.5)));
			int dis;
			double factor;
			for (int i = 0; i < cindex; i++) {
				dis = Math.abs(i - sa);
				if (dis >= cindex / 2)
					dis = cindex - dis - 1;
				factor = 1 - dis * 2.0 / cindex;
				factor = factor > 0.64 ? factor : 0.64;
				shapes[i].setLineColor(ColorUtil.rgb((int) (red2 * factor + 0.5),
						(int) (green2 * factor + 0.5), (int) (blue2 * factor + 0.5)));
			}
		}
	}

	@Override
	public void release() {
		super.release();
		// leaders stays null until buildLeaders runs, so release before initialize only releases
		// the superclass. Entries are nulled after release so they are not freed twice.
		if (leaders != null) {
			int length = leaders.length;
			for (int i = 0; i < length; i++) {
				leaders[i].release();
				leaders[i] = null;
			}
		}
	}
}
