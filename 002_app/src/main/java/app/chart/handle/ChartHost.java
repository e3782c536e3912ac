package app.chart.handle;

import app.chart.view.Point3D;
import app.chart.view.SeriesColors;
import app.chart.view.ViewTransform;

import emo.chart.control.AxisSet;
import emo.chart.control.ChartSettings;
import emo.chart.control.HandlePainter;
import emo.chart.dialog.format.DataLabelSettings;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JComponent;

/**
 * The chart view: draws a chart object (ChartSettings) as a 3D column chart. Its plot box (sizeX
 * wide, sizeY high, sizeZ deep, centred on 0) holds a shape for each data point in the chart's
 * shape (BarHandles a box, Bar3D a pyramid, PieSeriesRenderer a cone, PolarSeriesRenderer a
 * cylinder), the floor (BoxHandles), the back and side walls and their gridlines (PlaneHandle: 0
 * the categories', 1 the values', 4 the series'), turned and raised as the chart's view says and
 * painted far to near. It keeps what is selected: a series, the floor, the walls or a gridline.
 */
public class ChartHost extends JComponent {
	/** What is selected (getChartType): nothing, a series, the walls, the floor, or major gridlines of categories, values, series; minor ones are these plus 100. */
	public static final int NONE = 0, SERIES = 1, WALLS = 2, FLOOR = 4, CATEGORY_GRID = 11, VALUE_GRID = 10, SERIES_GRID = 35;
	private static final int[] PLANES = { 0, 1, 4 }, GRID_CODES = { CATEGORY_GRID, VALUE_GRID, SERIES_GRID };

	protected ChartSettings settings;
	protected final List<BarShape> bars = new ArrayList<BarShape>();
	protected BoxHandles floor;
	protected FaceShape[] walls;
	protected PlaneHandle[] planes;
	private double sizeX = 200, sizeY = 120, sizeZ, originX, originY, scale = 1;
	private int group;
	private int[] sideFlags = new int[0];
	protected int selected = NONE, selectedSeries = -1;
	protected PlaneHandle selectedPlane;

	public ChartHost(ChartSettings settings) {
		setSettings(settings);
		setOpaque(true);
		setBackground(Color.white);
	}

	public void setSettings(ChartSettings settings) {
		this.settings = settings;
		settings.addView(() -> {
			if (this.settings == settings) {
				bars.clear();
				repaint();
			}
		});
		bars.clear();
	}

	public ChartSettings getSettings() {
		return settings;
	}

	/** The view settings (rotation, elevation, gaps...): the chart's. */
	public ChartSettings getView() {
		return settings;
	}

	/** The chart as the walls read it: its selection and axes. */
	public ChartHost getChart() {
		return this;
	}

	/** What is selected: NONE, SERIES, WALLS, FLOOR or a gridline code. */
	public int getChartType() {
		return selected;
	}

	public int getSelectedSeries() {
		return selectedSeries;
	}

	public AxisSet getAxisSet() {
		return settings.getAxisGroup();
	}

	public double getOriginX() {
		return originX;
	}

	public double getOriginY() {
		return originY;
	}

	public double getScale() {
		return scale;
	}

	public double getSizeX() {
		return sizeX;
	}

	public double getSizeY() {
		return sizeY;
	}

	public double getSizeZ() {
		return sizeZ;
	}

	/** A category's width (columns) or height (bars), and a row's depth. */
	public double getUnitWidth() {
		return sizeX / Math.max(1, settings.getCategoryCount());
	}

	public double getUnitHeight() {
		return sizeY / Math.max(1, settings.getCategoryCount());
	}

	public double getUnitDepth() {
		return sizeZ / settings.getRowCount();
	}

	/** Where the value lies on the value axis of the group being laid out. */
	public double valueToPosition(double value) {
		AxisSet.Axis axis = settings.getAxisGroup().getValueAxis(group);
		double f = (value - axis.getMinimum()) / (axis.getMaximum() - axis.getMinimum());
		return -sizeY / 2 + (axis.isReversed() ? 1 - f : f) * sizeY;
	}

	/** Where a stacked block starts and ends: the series' total below it, and with its value. */
	public double[] getStackPositions(double value, int order, int point) {
		double below = order > 0 ? settings.stackTotal(point, order - 1) : 0;
		return new double[] { valueToPosition(below), valueToPosition(below + value) };
	}

	/** How wide a tapering stacked block is at its base and end: the share of the stack above each. */
	public double[] getShapeFactors(double value, int order, int point) {
		double total = settings.stackTotal(point, settings.getSeriesCount() - 1);
		double below = order > 0 ? settings.stackTotal(point, order - 1) : 0;
		return total == 0 ? new double[] { 1, 1 } : new double[] { 1 - below / total, 1 - (below + value) / total };
	}

	/** The point of the plot box where it shows on the plane. */
	public double[] projectPoint(double value, int order, int point, double x, double y, double z) {
		ViewTransform t = new ViewTransform(this);
		Point3D p = SeriesColors.transform(new Point3D[][] { { new Point3D(x, y, z) } }, t.getProjection(), t.getViewport(),
				settings.getRotation(), settings.getElevation(), settings.getPerspective())[0][0];
		return new double[] { p.getX(), p.getY() };
	}

	/** Whether a stacked block's end (top) or base is bare: no block with a value lies on it. */
	public boolean isStackEndShown(int series, int category, boolean top) {
		int type = settings.getChartType();
		if (type != 1 && type != 2 && type != 4 && type != 5) {
			return true;
		}
		for (int s = top ? series + 1 : 0; s < (top ? settings.getSeriesCount() : series); s++) {
			if (settings.values[s][category] != 0) {
				return false;
			}
		}
		return true;
	}

	/** Per series, a digit a shape end: units its base, tens its end; 1 while it is drawn. */
	public int[] getSideFlags() {
		return sideFlags;
	}

	/** Marks the series' base (slot 0) or end (slot 1) as not drawn. */
	public void clearSideFlag(int order, int slot) {
		if (order >= 0 && order < sideFlags.length) {
			sideFlags[order] = slot == 0 ? sideFlags[order] / 10 * 10 : sideFlags[order] % 10;
		}
	}

	/** Lays the chart out for the component's size: the box, the shapes, the scale. */
	protected void layoutChart() {
		bars.clear();
		int categories = settings.getCategoryCount(), count = settings.getSeriesCount();
		sizeZ = getUnitWidth() * settings.getDepthPercent() / 100.0 * settings.getRowCount();
		originX = 0;
		originY = 0;
		scale = 1;
		// the box's corners at scale 1 give the scale and origin that fit it in the component
		Point3D[][] corners = new Point3D[1][8];
		for (int i = 0; i < 8; i++) {
			corners[0][i] = new Point3D((i & 1) == 0 ? -sizeX / 2 : sizeX / 2, (i & 2) == 0 ? -sizeY / 2 : sizeY / 2, (i & 4) == 0 ? -sizeZ / 2 : sizeZ / 2);
		}
		ViewTransform t = new ViewTransform(this);
		corners = SeriesColors.transform(corners, t.getProjection(), t.getViewport(), settings.getRotation(), settings.getElevation(), settings.getPerspective());
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (Point3D p : corners[0]) {
			minX = Math.min(minX, p.getX());
			maxX = Math.max(maxX, p.getX());
			minY = Math.min(minY, p.getY());
			maxY = Math.max(maxY, p.getY());
		}
		scale = Math.max(0.1, Math.min((getWidth() - 100) / (maxX - minX), (getHeight() - 60) / (maxY - minY)));
		originX = getWidth() / 2.0 - (minX + maxX) / 2 * scale;
		originY = getHeight() / 2.0 - 10 + (minY + maxY) / 2 * scale;
		floor = new BoxHandles(this instanceof ChartSeries ? (ChartSeries) this : null);
		planes = new PlaneHandle[PLANES.length];
		for (int i = 0; i < planes.length; i++) {
			planes[i] = new PlaneHandle(this, PLANES[i], false);
		}
		// the walls on the far sides, as the gridlines turn with the view
		int turn = Math.floorMod(settings.getRotation(), 360);
		double x = turn < 180 ? -sizeX / 2 : sizeX / 2, z = turn >= 90 && turn < 270 ? -sizeZ / 2 : sizeZ / 2;
		Point3D[][] wallPoints = SeriesColors.transform(new Point3D[][] {
				{ new Point3D(-sizeX / 2, -sizeY / 2, z), new Point3D(sizeX / 2, -sizeY / 2, z), new Point3D(sizeX / 2, sizeY / 2, z),
						new Point3D(-sizeX / 2, sizeY / 2, z) },
				{ new Point3D(x, -sizeY / 2, -sizeZ / 2), new Point3D(x, -sizeY / 2, sizeZ / 2), new Point3D(x, sizeY / 2, sizeZ / 2),
						new Point3D(x, sizeY / 2, -sizeZ / 2) } },
				t.getProjection(), t.getViewport(), settings.getRotation(), settings.getElevation(), settings.getPerspective());
		walls = new FaceShape[] { new FaceShape(wallPoints[0], originX, originY, scale), new FaceShape(wallPoints[1], originX, originY, scale) };
		sideFlags = new int[count];
		double gap = settings.getGapWidth() / 100.0;
		int type = settings.getChartType();
		for (int s = 0; s < count; s++) {
			group = settings.axisGroups[s];
			for (int c = 0; c < categories; c++) {
				double value = settings.values[s][c];
				double left0 = -sizeX / 2 + getUnitWidth() * c;
				double px = type == 0 ? left0 + getUnitWidth() / (count + gap) * (gap / 2 + s + 0.5) : left0 + getUnitWidth() / 2;
				double pz = type == 6 ? -sizeZ / 2 + getUnitDepth() * (s + 0.5) : 0;
				boolean stacked = type == 1 || type == 2;
				Point3D position = new Point3D(px, valueToPosition(stacked ? settings.stackTotal(c, s) : value), pz);
				BarShape bar;
				switch (settings.shape) {
				case 1:
					bar = new Bar3D(this, position, value, s, c, s);
					break;
				case 2:
					bar = new PieSeriesRenderer(this, position, value, s, s, c);
					break;
				case 3:
					bar = new PolarSeriesRenderer((ChartSeries) this, position, value, s, s, c);
					break;
				default:
					bar = new BarHandles((ChartSeries) this, position, value, s, s, c);
				}
				bar.seriesNumber = s;
				bar.category = c;
				bar.initialize();
				bars.add(bar);
			}
		}
		group = 0;
		bars.sort(Comparator.comparingDouble(BarShape::getDepth).reversed());
	}

	@Override
	protected void paintComponent(Graphics g0) {
		Graphics2D g = (Graphics2D) g0.create();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		if (settings.getSeriesCount() == 0) {
			g.dispose();
			return;
		}
		if (bars.isEmpty() || floor == null) {
			layoutChart();
		}
		int c = settings.containerId, o = settings.objectId;
		for (FaceShape wall : walls) {
			wall.paint(c, o, g, -1, -10, settings.getAttribute(131072, 0, 68) == null ? -1 : settings.getAttribute(131072, 0, 68), -1, false, 0, 0, 1, 1, true);
		}
		floor.paint(g, false, 0, 1, 1);
		for (PlaneHandle plane : planes) {
			plane.paint(g, false, 0, 1, 1);
		}
		paintAxes(g);
		java.util.Arrays.fill(sideFlags, 11);
		for (BarShape bar : bars) {
			bar.paint(g, false, 0, 1, 1);
		}
		paintLabels(g);
		paintSelection(g);
		g.dispose();
	}

	/** The value axis's numbers by the side wall's front edge (the secondary's on the right), the categories' names under the floor. */
	private void paintAxes(Graphics2D g) {
		g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 11));
		FontMetrics fm = g.getFontMetrics();
		g.setColor(Color.darkGray);
		for (int grp = 0; grp < 2; grp++) {
			boolean used = grp == 0;
			for (int s : settings.axisGroups) {
				used |= s == grp;
			}
			if (!used) {
				continue;
			}
			group = grp;
			AxisSet.Axis axis = settings.getAxisGroup().getValueAxis(grp);
			for (double v = axis.getMinimum(); v <= axis.getMaximum() + axis.getMajorUnit() / 1000; v += axis.getMajorUnit()) {
				Point p = toScreen(grp == 0 ? -sizeX / 2 : sizeX / 2, valueToPosition(v), -sizeZ / 2);
				String text = emo.ss1.SheetInfo.toText(Math.round(v * 1e6) / 1e6);
				g.drawString(text, grp == 0 ? p.x - fm.stringWidth(text) - 6 : p.x + 6, p.y + fm.getAscent() / 2);
			}
		}
		group = 0;
		for (int cat = 0; cat < settings.getCategoryCount(); cat++) {
			Point p = toScreen(-sizeX / 2 + getUnitWidth() * (cat + 0.5), -sizeY / 2, -sizeZ / 2);
			g.drawString(settings.categoryNames[cat], p.x - fm.stringWidth(settings.categoryNames[cat]) / 2, p.y + fm.getHeight());
		}
	}

	/** Each series' values at its shapes, as its data labels are aligned and turned. */
	private void paintLabels(Graphics2D g) {
		g.setColor(Color.black);
		for (BarShape bar : bars) {
			DataLabelSettings label = settings.labels[bar.seriesNumber];
			Point p = bar.getHandlePoint(true);
			if (label.shown && p != null) {
				drawLabel(g, emo.ss1.SheetInfo.toText(bar.value), p.x, p.y - label.getOffset(), label);
			}
		}
	}

	/** Draws the text at the point, aligned (0 left of it, 1 centred, 2 right; 0 above, 1 centred, 2 below) and turned. */
	private void drawLabel(Graphics2D g, String text, int x, int y, DataLabelSettings label) {
		FontMetrics fm = g.getFontMetrics();
		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(x, y);
		g2.rotate(-Math.toRadians(label.getRotation()));
		int w = fm.stringWidth(text);
		int dx = label.getHorizontalAlign() == 0 ? -w : label.getHorizontalAlign() == 2 ? 0 : -w / 2;
		int dy = label.getVerticalAlign() == 0 ? -fm.getDescent() : label.getVerticalAlign() == 2 ? fm.getAscent() : fm.getAscent() / 2;
		g2.drawString(text, dx, dy);
		g2.dispose();
	}

	private void paintSelection(Graphics2D g0) {
		Graphics2D g = (Graphics2D) g0.create();
		g.setColor(Color.black);
		if (selected == SERIES) {
			for (BarShape bar : bars) {
				if (bar.seriesNumber == selectedSeries) {
					bar.paintHandles(g, 1, 1);
				}
			}
		} else if (selected == FLOOR) {
			floor.paintHandles(g, 1, 1);
		} else if (selected == WALLS) {
			for (FaceShape wall : walls) {
				for (Point3D p : wall.getPoints()) {
					HandlePainter.drawHandle(g, (int) (p.getX() * scale + originX) - 3, (int) (originY - p.getY() * scale) - 3, 6, 6);
				}
			}
		} else if (selectedPlane != null) {
			selectedPlane.paintHandles(g, 1, 1);
		}
		g.dispose();
	}

	private Point toScreen(double x, double y, double z) {
		double[] p = projectPoint(0, 0, 0, x, y, z);
		return new Point((int) Math.round(p[0] * scale + originX), (int) Math.round(originY - p[1] * scale));
	}

	/**
	 * Selects what lies under the point, nearest first: a series' shape, a gridline, the floor or
	 * a wall; nothing when the point misses them all. Returns what is selected.
	 */
	public int select(Point point) {
		if (bars.isEmpty() || floor == null) {
			layoutChart();
		}
		selected = NONE;
		selectedSeries = -1;
		selectedPlane = null;
		for (int i = bars.size() - 1; i >= 0 && selected == NONE; i--) {
			if (bars.get(i).hitTest(0, point, 1, 1) != 0) {
				selected = SERIES;
				selectedSeries = bars.get(i).seriesNumber;
			}
		}
		for (int i = 0; i < planes.length && selected == NONE; i++) {
			int hit = planes[i].hitTest(0, point, 1, 1);
			if (hit != 0) {
				selected = GRID_CODES[i] + (hit < 0 ? 100 : 0);
				selectedPlane = planes[i];
			}
		}
		if (selected == NONE && floor.isVisible() && floor.hitTest(0, point, 1, 1) != 0) {
			selected = FLOOR;
		}
		if (selected == NONE && (walls[0].containsPoint(point, 1, 1) || walls[1].containsPoint(point, 1, 1))) {
			selected = WALLS;
		}
		repaint();
		return selected;
	}
}
