/*
 * Builds the eight 3D corners of one bar from its series' gap, depth and size settings. It then
 * colors, orders and paints the faces held in the inherited shapes array, and places grab handles
 * and label anchors on them. initialize fixes the fill and border attribute indices, then runs
 * loadMetrics, buildPoints, computeLayout and updateLayout in that order; updateLayout colors the
 * faces that the earlier steps produced. paint draws the side faces plus whichever end faces the
 * current elevation shows, and clears the series side flag of any end face it does not count as
 * shown. paintHandles and getHandlePoint project face vertices to screen coordinates.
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

/**
 * A set of handles representing a bar shape.
 */
public class BarHandles extends BarShape {

	public BarHandles() {
	}

	/**
	 * Constructs a model of handles representing a bar shape in a bar series.
	 */
	public BarHandles(ChartSeries series, Point3D scheme, double value, int index1, int index2, int index3) {
		super(series, scheme, value, index1, index2, index3);
	}

	/**
	 * 根据条形外观计算各个顶点的坐标
	 */
	@Override
	protected void buildPoints() {
	// Get width ratio and depth ratio
	double widthRatio = 0.0d;
	double depthRatio = 0.0d;
	double heightRatio = 0.0d;

	// Gap width and depth are percentages: a gap width of 150 gives gapRatio 1.5, so in unitWidth
	// / (seriesCount + gapRatio) the gap counts as one and a half bar widths.
	double gapRatio = (double) this.series.getView().getGapWidth() / 100;
	double heightRatio2 = gapRatio;
	double depthRatio2 = (double) this.series.getView().getGapDepth() / 100;

	// Subtype 0, and subtype 3 with orientation 0, share each category's unit width among all
	// series plus the gap: unitWidth 40, three series and gap width 100 give 40 / (3 + 1) = 10 per
	// bar.
	if (this.series.getSettings().getSubType() == 0 || (this.series.getSettings().getSubType() == 3 && this.series.getSettings().getOrientation() == 0)) {
		widthRatio = this.series.getUnitWidth() / (this.series.getView().getSeriesCount() + gapRatio);
		depthRatio = this.series.getUnitDepth() / (1 + depthRatio2);
	} else if (this.series.getSettings().getSubType() == 1 || this.series.getSettings().getSubType() == 2 || ((this.series.getSettings().getSubType() == 4 || this.series.getSettings().getSubType() == 5) && this.series.getSettings().getOrientation() == 0)) {
		// Subtypes 1 and 2, and 4 and 5 with orientation 0, give a single bar the whole unit width
		// less the gap.
		widthRatio = this.series.getUnitWidth() / (1 + gapRatio);
		depthRatio = this.series.getUnitDepth() / (1 + depthRatio2);
	} else if (this.series.getSettings().getSubType() == 3 && this.series.getSettings().getOrientation() != 0) {
		// With a non-zero orientation, subtype 3 divides the unit height instead, because the loop
		// below spreads these bars along y; widthRatio stays 0.
		heightRatio = this.series.getUnitHeight() / (this.series.getView().getSeriesCount() + heightRatio2);
		depthRatio = this.series.getUnitDepth() / (1 + depthRatio2);
	} else if ((this.series.getSettings().getSubType() == 4 || this.series.getSettings().getSubType() == 5) && this.series.getSettings().getOrientation() != 0) {
		heightRatio = this.series.getUnitHeight() / (1 + heightRatio2);
		depthRatio = this.series.getUnitDepth() / (1 + depthRatio2);
	} else {
		// Any other subtype, 6 included, takes its depth from the view's depth percent of the unit
		// width: unitWidth 40, depth percent 100 and gap depth 100 give 40 / 2 = 20.
		widthRatio = this.series.getUnitWidth() / (1 + gapRatio);
		depthRatio = this.series.getUnitWidth() * this.series.getView().getDepthPercent() / 100.0 / (1 + depthRatio2);
	}
	// The point array is kept between calls; rows are allocated once and later calls only
	// overwrite coordinates through set.
	if (points == null) {
		points = new Point3D[2][4];
	}
	if (points[0][0] == null) {
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 4; j++) {
				points[i][j] = new Point3D();
			}
		}
	}
	
	// begin value of bar chart
	double minValue = this.series.getSettings().getAxisGroup().getAxis(0).getBaseValue();

	// Each corner is picked by row i and column j; which of them marks the base, the value end or
	// a side depends on the branch below.
	for (int i = 0; i < 2; i++) {
		for (int j = 0; j < 4; j++) {
			double resultX, resultY, resultZ;

			// Subtypes 0 and 6, and 3 with orientation 0: columns 0 and 3 sit at centerX minus
			// half the width, and 1 and 2 at plus half; row 0 is at the axis base value's position
			// and row 1 at centerY.
			if (this.series.getSettings().getSubType() == 0 || this.series.getSettings().getSubType() == 6	|| (this.series.getSettings().getSubType() == 3 && this.series.getSettings().getOrientation() == 0)) {
				resultX = (j == 0 || j == 3) ? (centerX() - widthRatio / 2) : (centerX() + widthRatio / 2);
				resultY = (i == 0) ? this.series.valueToPosition(minValue) : centerY();
			} else if ((this.series.getSettings().getSubType() == 4 || this.series.getSettings().getSubType() == 5)
					&& this.series.getSettings().getOrientation() == 0) {
				// Index 0 or below starts at value 0 rather than the axis base value; higher
				// indices start at the first element returned by getStackPositions for this value,
				// index and subIndex.
				if (index <= 0) {
					resultX = (j == 0 || j == 3) ? (centerX() - widthRatio / 2)
							: (centerX() + widthRatio / 2);
					resultY = (i == 0) ? this.series.valueToPosition(0) : centerY();
				} else {
					resultX = (j == 0 || j == 3) ? (centerX() - widthRatio / 2)
							: (centerX() + widthRatio / 2);
					resultY = (i == 0) ? this.series.getStackPositions(
							value, index, subIndex)[0] : centerY();
				}
			} else if (this.series.getSettings().getSubType() == 3 && this.series.getSettings().getOrientation() != 0) {
				// With a non-zero orientation the value runs along x: the base position is
				// rescaled by sizeX / sizeY, the value end is centerX, and the rows split by
				// height around centerY.
				resultX = (j == 0 || j == 3) ? this.series.valueToPosition(minValue)
						* this.series.getSizeX() / this.series.getSizeY() : centerX();
				resultY = (i == 0) ? centerY() - heightRatio / 2
						: centerY() + heightRatio / 2;
			} else {
				// Reached by subtypes 4 and 5 with a non-zero orientation and by any subtype that
				// no earlier test matches, 1 and 2 included. It follows the same start rule as the
				// orientation 0 branch, transposed to x and scaled by sizeX / sizeY.
				if (index <= 0) {
					resultX = (j == 0 || j == 3) ? this.series.valueToPosition(0)
							* this.series.getSizeX() / this.series.getSizeY() : centerX();
					resultY = (i == 0) ? centerY() - heightRatio / 2
							: centerY() + heightRatio / 2;
				} else {
					resultX = (j == 0 || j == 3) ? this.series.getStackPositions(value, index, subIndex)[0]
							* this.series.getSizeX() / this.series.getSizeY()
							: centerX();
					resultY = (i == 0) ? centerY() - heightRatio / 2
							: centerY() + heightRatio / 2;
				}
			}

			// In every branch, columns 0 and 1 take the lower z and columns 2 and 3 the higher.
			resultZ = (j < 2) ? centerZ() - depthRatio / 2 : centerZ() + depthRatio / 2;
			points[i][j].set(resultX, resultY, resultZ);
		}
	}
}

	/**
	 * Updates the colors of handles.
	 */
	@Override
	protected void updateLayout() {
		super.updateLayout();
		// A pointIndex below 0 skips applyColors, so face colors are not touched here.
		if (pointIndex > -1)
			applyColors();
	}

	/**
	 * Paints the shape handles.
	 */
	@Override
	public void paintHandles(Graphics g, float hScale, float vScale) {
		int brickHandles = 3;
		double arcHandles_x = 0;
		double arcHandles_x1 = 0;
		double arcHandles_x2 = 0;
		double arcHandles_x3 = 0;
		double arcHandles_y = 0;
		double arcHandles_y1 = 0;
		double arcHandles_y2 = 0;
		double arcHandles_y3 = 0;
		int shapeTableIndex = 3;

		// Except for subtypes 3 to 5 with orientation 1, the face comes from this bar's side
		// flags. A non-zero units digit gives face 3 and a zero digit gives 4, and a zero tens
		// digit overrides either with 5. So 11 gives 3, 10 gives 4, and 1 or 0 give 5.
		if (!(this.series.getSettings().getOrientation() == 1 && (this.series
				.getSettings().getSubType() >= 3 && this.series.getSettings().getSubType() <= 5))) {
			int t = this.series.getSideFlags()[index];
			if (t % 10 != 0)
				shapeTableIndex = 3;
			else
				shapeTableIndex = 4;
			if (t / 10 == 0)
				shapeTableIndex = 5;
		}

		// Model coordinates become pixels by scaling and offsetting from the series origin; y is
		// subtracted because screen y grows downward.
		arcHandles_x = shapes[shapeTableIndex].getPoints()[0].getX() * scale + this.series.getOriginX();
		arcHandles_x1 = shapes[shapeTableIndex].getPoints()[1].getX() * scale + this.series.getOriginX();
		arcHandles_x2 = shapes[shapeTableIndex].getPoints()[2].getX() * scale + this.series.getOriginX();
		arcHandles_x3 = shapes[shapeTableIndex].getPoints()[3].getX() * scale + this.series.getOriginX();
		arcHandles_y = this.series.getOriginY() - shapes[shapeTableIndex].getPoints()[0].getY() * scale;
		arcHandles_y1 = this.series.getOriginY() - shapes[shapeTableIndex].getPoints()[1].getY() * scale;
		arcHandles_y2 = this.series.getOriginY() - shapes[shapeTableIndex].getPoints()[2].getY() * scale;
		arcHandles_y3 = this.series.getOriginY() - shapes[shapeTableIndex].getPoints()[3].getY() * scale;
		
		// Each handle is a square of twice brickHandles, 6 by 6, centered on a vertex, with
		// position and size scaled by hScale and vScale and truncated to int.
		HandlePainter.drawHandle(g, (int) ((arcHandles_x - brickHandles) * hScale), (int) ((arcHandles_y - brickHandles) * vScale), (int) ((brickHandles * 2) * hScale), (int) ((brickHandles * 2) * vScale));
		HandlePainter.drawHandle(g, (int) ((arcHandles_x1 - brickHandles) * hScale), (int) ((arcHandles_y1 - brickHandles) * vScale), (int) ((brickHandles * 2) * hScale), (int) ((brickHandles * 2) * vScale));
		HandlePainter.drawHandle(g, (int) ((arcHandles_x2 - brickHandles) * hScale), (int) ((arcHandles_y2 - brickHandles) * vScale), (int) ((brickHandles * 2) * hScale), (int) ((brickHandles * 2) * vScale));
		HandlePainter.drawHandle(g, (int) ((arcHandles_x3 - brickHandles) * hScale), (int) ((arcHandles_y3 - brickHandles) * vScale), (int) ((brickHandles * 2) * hScale), (int) ((brickHandles * 2) * vScale));
	}

	/**
	 * Updates the shape data and generates faces.
	 */
	@Override
	public void initialize() {
		ChartSettings settings = this.series.getSettings();
		// Packs pointIndex into the upper 16 bits and subIndex into the lower ones: pointIndex 2
		// and subIndex 5 give 131077, the key for the custom lookups.
		int pn = (pointIndex << 16) + subIndex;
		int fillDefaultIndex = ChartMath.findAttribute(settings.containerId,
				settings.objectId, 655360, pointIndex,
				66);
		int fillCustomIndex = ChartMath.findAttribute(settings.containerId,
				settings.objectId, 327680, pn,
				68);

		// A custom attribute for this point and subIndex wins; -1 means none, so the per-point
		// default applies. Border indices below use the same rule.
		fillIndex = (fillCustomIndex == -1) ? fillDefaultIndex
				: fillCustomIndex;

		int borderDefaultIndex = ChartMath.findAttribute(settings.containerId,
				settings.objectId, 655360, pointIndex,
				72);
		int borderCustomIndex = ChartMath.findAttribute(settings.containerId,
				settings.objectId, 327680, pn,
				74);

		borderIndex = (borderCustomIndex == -1) ? borderDefaultIndex : borderCustomIndex;

		// Order matters: the points depend on the metrics, the layout is computed from the points,
		// and updateLayout then colors faces in the shapes array.
		loadMetrics();
		buildPoints();
		computeLayout();
		updateLayout();
		// For orientation 1 with a zero value, the first four faces are reversed (0 with 3, 1 with
		// 2) instead of being sorted.
		if (settings.getOrientation() == 1 && value == 0) {
			FaceShape shape0 = shapes[0];
			FaceShape shape1 = shapes[1];
			shapes[0] = shapes[3];
			shapes[1] = shapes[2];
			shapes[2] = shape1;
			shapes[3] = shape0;
		} else {
			sortFaces();
		}
	}

	/**
	 * Paints the shape.
	 */
	@Override
	public void paint(Graphics g, boolean selected, int deep, float hScale, float vScale) {
		ChartSettings settings = this.series.getSettings();
		int z = ChartMath.getPaintMode(settings.containerId, settings.objectId);
		
		double minValue;
		boolean itemnegative = false, itemPositiveNegative = false;
		boolean negative = true, positiveNegative = true;
		// When face 0 has neither a fill nor a line color, faces 0 to 3 are painted through the
		// overload without a fill index. Otherwise face 0 is skipped and faces 1 to 3 are painted
		// with fillIndex.
		if (shapes[0].getFillColor() == null && shapes[0].getLineColor() == null) {
			for (int i = 0; i < 4; i++) {
				shapes[i].paint(settings.containerId,
						settings.objectId, g, pointIndex, -9, borderIndex, selected, deep, z, hScale, vScale);
			}
		} else {
			for (int i = 1; i < 4; i++) {
				shapes[i].paint(settings.containerId,
						settings.objectId, g, pointIndex, -9, fillIndex, borderIndex, selected, deep, z, hScale, vScale, true);
			}
		}

		// The comparison value is 0 for subtypes 4 and 5 and the axis base value for all others.
		if (this.series.getSettings().getSubType() >= 4 && this.series.getSettings().getSubType() <= 5) {
			minValue = 0;
		} else {
			minValue = this.series.getSettings().getAxisGroup().getAxis(0).getBaseValue();
		}
		
		// negative and positiveNegative start as true; only subtypes 4 and 5 with orientation 0
		// ask isVisibleSide whether each end may count as shown.
		if (this.series.getSettings().getOrientation() == 0) {
			if (this.series.getSettings().getSubType() == 4 || this.series.getSettings().getSubType() == 5) {
				negative = isVisibleSide(false);
				positiveNegative = isVisibleSide(true);
			}

			// The bar points the axis's way when its value is at or above minValue on a normal
			// axis, or below it on a reversed one; the two end faces swap their tests between the
			// cases.
			if ((value >= minValue && !this.series.getSettings().getAxisGroup().getAxis(0).isReversed()) || (value < minValue && this.series.getSettings().getAxisGroup().getAxis(0).isReversed())) {
				// This reads as (not facing and elevation not 90) or elevation -90. So at -90 face
				// 4 is painted whatever its facing, and at 90 it is never painted here.
				if (!shapes[4].isFacing() && this.series.getView().getElevation() != 90 || this.series.getView().getElevation() == -90) {
					shapes[4].paint(settings.containerId,
							settings.objectId, g, pointIndex, -9, fillIndex, borderIndex, selected, deep, z, hScale, vScale, true);
					itemnegative = negative;
				}

				// Face 5 is painted when facing unless elevation is -90, and always at 90.
				if (shapes[5].isFacing() && this.series.getView().getElevation() != -90 || this.series.getView().getElevation() == 90) {
					shapes[5].paint(settings.containerId,
							settings.objectId, g, pointIndex, -9, fillIndex, borderIndex, selected, deep, z, hScale, vScale, true);
					itemPositiveNegative = positiveNegative;
				}
			} else {
				if (shapes[4].isFacing() && this.series.getView().getElevation() != -90 || this.series.getView().getElevation() == 90) {
					shapes[4].paint(settings.containerId,
							settings.objectId, g, pointIndex, -9, fillIndex, borderIndex, selected, deep, z, hScale, vScale, true);
					itemnegative = negative;
				}

				if (!shapes[5].isFacing() && this.series.getView().getElevation() != 90 || this.series.getView().getElevation() == -90) {
					shapes[5].paint(settings.containerId,
							settings.objectId, g, pointIndex, -9, fillIndex, borderIndex, selected, deep, z, hScale, vScale, true);
					itemPositiveNegative = positiveNegative;
				}
			}
		} else {
			// With a non-zero orientation, face 5 is always painted but counts as shown only at a
			// positive elevation.
			shapes[5].paint(settings.containerId,
					settings.objectId, g, pointIndex, -9, fillIndex, borderIndex, selected, deep, z, hScale, vScale, true);
			itemPositiveNegative = (this.series.getView().getElevation() > 0) ? positiveNegative : false;
		}

		// An end face that was not painted, or was painted but not counted as shown, has its side
		// flag cleared for this bar: side 0 for face 4 and side 1 for face 5.
		if (!itemnegative) {
			this.series.clearSideFlag(index, 0);
		}

		if (!itemPositiveNegative) {
			this.series.clearSideFlag(index, 1);
		}
	}

	/**
	 * Returns the mid-point position of the shape on the specified face.
	 */
	@Override
	public Point getHandlePoint(boolean asPointOfLabel) {
		// Face 3 is the default. For a label, face 2 is used when the bar points the axis's way
		// (value at or above the base on a normal axis, or below it on a reversed one), and face 1
		// otherwise.
		int polyFaceVertexNum = 3;
		if (asPointOfLabel) {
			boolean positive = !this.series.getSettings().getAxisGroup().getAxis(0).isReversed();
	        double baseline = this.series.getSettings().getAxisGroup().getAxis(0).getBaseValue();

	        if ((value >= baseline && positive) || (value < baseline && !positive)) {
	            polyFaceVertexNum = 2;
	        } else {
	            polyFaceVertexNum = 1;
	        }
		}
		double y1, y2, x1, x2;
		
		// The result is the midpoint of vertices 1 and 3 of that face: with x1 = 10 and x2 = 30, x
		// is 30 + (10 - 30) / 2 = 20.
		x1 = shapes[polyFaceVertexNum].getPoints()[1].getX() * scale + this.series.getOriginX();
		x2 = shapes[polyFaceVertexNum].getPoints()[3].getX() * scale + this.series.getOriginX();
		y1 = this.series.getOriginY() - shapes[polyFaceVertexNum].getPoints()[1].getY() * scale;
		y2 = this.series.getOriginY() - shapes[polyFaceVertexNum].getPoints()[3].getY() * scale;
		
		return new Point((int) (x2 + (x1 - x2) / 2), (int) (y2 + (y1 - y2) / 2));
	}

	/**
	 * Derives the face colors from the series color for this point. Shade 1.0 keeps the color, 0.5
	 * halves each channel, and any other shade gives three quarters; integer division turns red
	 * 255 into 127 or 191.
	 */
	private void applyColors() {
		ChartSettings settings = this.series.getSettings();
		Color cf = SeriesColors.getColor(settings, pointIndex,
				fillIndex, this.series.getSettings().getOrientation(), true);
		Color cb = SeriesColors.getColor(settings, pointIndex,
				borderIndex, this.series.getSettings().getOrientation(), false);
		int r, g, b;

		if (cf != null) {
			r = cf.getRed();
			g = cf.getGreen();
			b = cf.getBlue();
			for (int i = 0; i < 4; i++) {
				// Shades are compared for exact equality, so only the values 1.0 and 0.5 select
				// the first two cases.
				if (shapes[i].getShade(this.series.getView().getRotation(), i) == 1.0) {
					shapes[i].setFillColor(cf);
				} else if (shapes[i].getShade(this.series.getView().getRotation(), i) == 0.5) {
					shapes[i].setFillColor(ColorUtil.rgb(r / 2, g / 2, b / 2));
				} else {
					shapes[i].setFillColor(ColorUtil.rgb(r * 3 / 4, g * 3 / 4, b * 3 / 4));
				}
			}
			// Face 5 gets the three-quarter tone and face 4 black; subtypes 3 to 5 with a non-zero
			// orientation instead make face 3 black and face 4 the three-quarter tone.
			shapes[5].setFillColor(ColorUtil.rgb(r * 3 / 4, g * 3 / 4, b * 3 / 4));
			shapes[4].setFillColor(Color.black);
			if ((this.series.getSettings().getSubType() >= 3 && this.series.getSettings().getSubType() <= 5) && (this.series.getSettings().getOrientation() != 0)) {
				shapes[3].setFillColor(Color.black);
				shapes[4].setFillColor(ColorUtil.rgb(r * 3 / 4, g * 3 / 4, b * 3 / 4));
			}
		}

		// Line colors follow the same shading rules; a null color leaves that kind of color
		// unchanged on every face.
		if (cb != null) {
			r = cb.getRed();
			g = cb.getGreen();
			b = cb.getBlue();
			for (int i = 0; i < 4; i++) {
				if (shapes[i].getShade(this.series.getView().getRotation(), i) == 1.0) {
					shapes[i].setLineColor(cb);
				} else if (shapes[i].getShade(this.series.getView().getRotation(), i) == 0.5) {
					shapes[i].setLineColor(ColorUtil.rgb(r / 2, g / 2, b / 2));
				} else {
					shapes[i].setLineColor(ColorUtil.rgb(r * 3 / 4, g * 3 / 4, b * 3 / 4));
				}
			}
			shapes[5].setLineColor(ColorUtil.rgb(r * 3 / 4, g * 3 / 4, b * 3 / 4));
			shapes[4].setLineColor(Color.black);
			if ((this.series.getSettings().getSubType() >= 3 && this.series.getSettings().getSubType() <= 5) && (this.series.getSettings().getOrientation() != 0)) {
				shapes[3].setLineColor(Color.black);
				shapes[4].setLineColor(ColorUtil.rgb(r * 3 / 4, g * 3 / 4, b * 3 / 4));
			}
		}
	}
}
