/*
 * Models one flat quadrilateral spanning the series' size and paints it as a face with a grab
 * handle at each corner. It is a floor in the x–z plane, or, for subtypes above 2 other than 6
 * with a non-zero orientation, a wall in the y–z plane. initialize runs from the constructor and
 * from setModel; it rebuilds the points, wraps them in a FaceShape, decides visibility from facing
 * and elevation, and looks up the fill and border attributes. paint and paintHandles return early
 * and hitTest returns 0 while the face is hidden.
 */
package app.chart.handle;

import app.chart.view.Point3D;
import app.chart.view.ViewTransform;
import app.util.ChartMath;
import emo.chart.control.HandlePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A set of handles representing the bounding box of a series.
 */
public class BoxHandles extends ShapeBase {
	/**
	 * Face built from points[0]; it is null after release until initialize runs again.
	 */
	protected FaceShape handles;
	/**
	 * Set by initialize; false suppresses painting, handles and hits.
	 */
	protected boolean visible;

	/**
	 * Constructs a set of handles representing the bounding box of the
	 * specified series.
	 */
	public BoxHandles(ChartSeries series) {
		this.series = series;
		initialize();
	}

	/**
	 * Rebinds this object to another series and rebuilds all derived state from it.
	 */
	public void setModel(ChartSeries series) {
		this.series = series;
		initialize();
	}

	/**
	 * 获取空间系数
	 */
	@Override
	protected void loadMetrics() {
		// Origin and scale come from a new ViewTransform over the current series on each call.
		ViewTransform transform = new ViewTransform(series);
		originX = transform.getOriginX();
		originY = transform.getOriginY();
		scale = transform.getScale();
	}

	/**
	 * 根据条形外观计算各个顶点的坐标
	 */
	@Override
	protected void buildPoints() {
		if (points == null) {
			points = new Point3D[1][4];
		}
		if (points[0][0] == null) {
			points[0][0] = new Point3D();
			points[0][1] = new Point3D();
			points[0][2] = new Point3D();
			points[0][3] = new Point3D();
		}
		// Each value is a negated half size, so every coordinate is plus or minus size / 2 around
		// the center: sizeX 200 puts x at -100 and 100. getSizeZ feeds halfHeight and getSizeY
		// feeds halfDepth.
		double halfWidth = -this.series.getSizeX() / 2.0;
		double halfHeight = -this.series.getSizeZ() / 2.0;
		double halfDepth = -this.series.getSizeY() / 2.0;

		// Here x stays at -sizeX / 2 while the corners sweep y and z, giving a wall; otherwise y
		// stays at -sizeY / 2 while they sweep x and z.
		if ((this.series.getSettings().getSubType() > 2 && this.series.getSettings().getSubType() != 6) && this.series.getSettings().getOrientation() != 0) {
			points[0][0].set(halfWidth, halfDepth, halfHeight);
			points[0][1].set(halfWidth, halfDepth, -halfHeight);
			points[0][2].set(halfWidth, -halfDepth, -halfHeight);
			points[0][3].set(halfWidth, -halfDepth, halfHeight);
		} else {
			points[0][0].set(halfWidth, halfDepth, halfHeight);
			points[0][1].set(-halfWidth, halfDepth, halfHeight);
			points[0][2].set(-halfWidth, halfDepth, -halfHeight);
			points[0][3].set(halfWidth, halfDepth, -halfHeight);
		}
	}

	/**
	 * Updates the model data and generates faces.
	 */
	@Override
	public void initialize() {
		super.initialize();

		// points[0] must already be filled by the base initialize, since the face is built from it
		// here.
		handles = new FaceShape(points[0], this.series.getOriginX(), this.series.getOriginY(), scale);
		visible = true;

		// Only the floor case can be hidden: when it faces away while elevation is not 90 and axes
		// are not right-angled, or when axes are right-angled and elevation is negative.
		if ((this.series.getSettings().getSubType() <= 2 || this.series.getSettings().getSubType() == 6) || this.series.getSettings().getOrientation() == 0) {
			if (!handles.isFacing() && this.series.getView().getElevation() != 90 && !this.series.getView().isRightAngleAxes())
				visible = false;
			if (this.series.getView().isRightAngleAxes() && this.series.getView().getElevation() < 0)
				visible = false;
		}

		// Both lookups use key 262144 with point 0 rather than a per-point key.
		fillIndex = ChartMath.findAttribute(series.getSettings().containerId, series.getSettings().objectId, 262144, 0, 68);
		borderIndex = ChartMath.findAttribute(series.getSettings().containerId, series.getSettings().objectId, 262144, 0, 74);
	}

	/**
	 * Paints the box handles.
	 */
	@Override
	public void paintHandles(Graphics g, float hScale, float vScale) {
		if (!isVisible())
			return;
		// XOR with white makes a second draw of a handle restore the pixels beneath it; the mode
		// stays set on g after this method returns.
		g.setXORMode(Color.white);
		int handleHalfSize = 3;
		// Handles sit on the last row of points, which is row 0 as buildPoints fills it.
		int line = points.length - 1;
		double plotHandles_x = points[line][0].getX() * scale
				+ this.series.getOriginX(), plotHandles_y = this.series.getOriginY() - points[line][0].getY() * scale;
		double plotHandles_x1 = points[line][1].getX() * scale
				+ this.series.getOriginX(), plotHandles_y1 = this.series.getOriginY() - points[line][1].getY() * scale;
		double plotHandles_x2 = points[line][2].getX() * scale
				+ this.series.getOriginX(), plotHandles_y2 = this.series.getOriginY() - points[line][2].getY() * scale;
		double plotHandles_x3 = points[line][3].getX() * scale
				+ this.series.getOriginX(), plotHandles_y3 = this.series.getOriginY() - points[line][3].getY() * scale;

		// Each square is 6 by 6 around a corner, scaled by hScale and vScale.
		HandlePainter.drawHandle(g, (int) ((plotHandles_x - handleHalfSize) * hScale), (int) ((plotHandles_y - handleHalfSize) * vScale), (int) ((handleHalfSize * 2) * hScale), (int) ((handleHalfSize * 2) * vScale));
		HandlePainter.drawHandle(g, (int) ((plotHandles_x1 - handleHalfSize) * hScale), (int) ((plotHandles_y1 - handleHalfSize) * vScale), (int) ((handleHalfSize * 2) * hScale), (int) ((handleHalfSize * 2) * vScale));
		HandlePainter.drawHandle(g, (int) ((plotHandles_x2 - handleHalfSize) * hScale), (int) ((plotHandles_y2 - handleHalfSize) * vScale), (int) ((handleHalfSize * 2) * hScale), (int) ((handleHalfSize * 2) * vScale));
		HandlePainter.drawHandle(g, (int) ((plotHandles_x3 - handleHalfSize) * hScale), (int) ((plotHandles_y3 - handleHalfSize) * vScale), (int) ((handleHalfSize * 2) * hScale), (int) ((handleHalfSize * 2) * vScale));
	}

	/**
	 * Paints the shape.
	 */
	@Override
	public void paint(Graphics g, boolean selected, int deep, float hScale, float vScale) {
		if (!visible)
			return;

		int z = ChartMath.getPaintMode(series.getSettings().containerId, series.getSettings().objectId);

		// The face is painted with point index -1, code -11, and the fill and border indices found
		// by initialize.
		handles.paint(series.getSettings().containerId, series.getSettings().objectId, g,
				-1, -11, fillIndex, borderIndex, selected, deep, z, hScale, vScale, true);
	}

	/**
	 * Whether the handles will be visible when painted.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 *
	 * Tests whether the specified point hits the handles of the shape.
	 *
	 * @param deep
	 *            - The depth according to the camera.
	 * @param point
	 *            - The point to test.
	 * @param hScale
	 *            - Scales of horizontal direction.
	 * @param vScale
	 *            - Scales of vertical direction.
	 *
	 * @return Whether the specified point hits the handles of the shape.
	 */
	@Override
	public int hitTest(int deep, Point point, float hScale, float vScale) {
		// Returns 1 on a hit, and 0 for a miss or while the face is hidden.
		if (visible && this.handles.containsPoint(point, hScale, vScale)) {
			return 1;
		}
		return 0;
	}

	/**
	 * Releases some resources occupied by the object.
	 */
	@Override
	public void release() {
		super.release();
		// After this, handles is null, so initialize or setModel must run again before paint or
		// hitTest use it.
		handles.release();
		handles = null;
	}
}
