/*
 * Builds and paints one data item as a solid column with an elliptical cross-section. buildPoints
 * samples a flattened ellipse into two matching rings of 3D points, one at each end of the column.
 * initialize then picks the style indices, rotates a reference centre and finds the two outline
 * points that span the widest angle (findSpanIndices). It also builds the end lines and outlines
 * (buildArcs) and shades the facets (applyColors). paint uses sectorIndices to choose which side
 * facets and which end caps to draw, clears per-column side flags for caps it left out, then draws
 * the outlines; paintHandles and getHandlePoint also read sectorIndices and shapes, so initialize
 * must run before any of them.
 */
package app.chart.handle;

import app.chart.view.Point3D;
import app.chart.view.SeriesColors;
import app.util.ChartMath;
import app.util.ColorUtil;
import emo.chart.control.HandlePainter;
import emo.chart.control.ChartSettings;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.awt.geom.PathIterator;

/**
 * 极坐标系渲染器.
 * 由椭圆轮廓上的控点生成立体的柱形，顶面位于数据值处，底面位于原点处.
 */
public class PolarSeriesRenderer extends BarShape {
	
	/** 居中控点的三维坐标，数组中只存放一个元素 */
	protected Point3D[] centers;

	/** 极坐标系控点的索引，依次为开始和结束控点的索引，以及中点与中心
	 * 是否位于两端连线的同一侧(1代表同侧，0代表异侧). */
	protected int[] sectorIndices;

	/** 两端的竖线和上下两条轮廓线对象 */
	protected ArcSegment[] arcs;

	/**
	 * 构造函数.
	 */
	public PolarSeriesRenderer() {
		super();
		// Allocated here because initialize calls set on this element before replacing it with the
		// rotated copy.
		centers = new Point3D[1];
		centers[0] = new Point3D();
	}
	
	/**
	 * 构造函数.
	 * @param _series 数据系列对象
	 * @param _origin 图表中心原点
	 * @param _radius 图表半径
	 * @param _meanProperty 数据图表属性
	 * @param _seriesIndex 当前数据系列索引
	 * @param _itemIndex 当前数据项索引
	 */
	public PolarSeriesRenderer(ChartSeries _series, Point3D _origin, double _radius,
			int _meanProperty, int _seriesIndex, int _itemIndex) {
		// Same single-element centre as the no-argument constructor, needed before initialize
		// runs.
		super(_series, _origin, _radius, _meanProperty, _seriesIndex, _itemIndex);
		centers = new Point3D[1];
		centers[0] = new Point3D();
	}
	
	/**
	 * 绘制数据.
	 * @param g 图形对象
	 * @param plotOpen 绘图区是否打开
	 * @param sw 多重数据序列模式下的序列宽度
	 */
	@Override
	public void paint(Graphics g, boolean plotOpen, int sw, float zoomX, float zoomY) {
		ChartSeries cs = series;
		ChartSettings cv = cs.getSettings();
		
		// The paint mode decides at the end whether the outlines are drawn: mode 1 skips them when
		// borderIndex is negative.
		int type = ChartMath.getPaintMode(cv.containerId, cv.objectId);
		// 控点数
		int controls = points[0].length;
		boolean leftDrawed = false;
		boolean rightDrawed = false;
		
		// 开始绘图
		if (shapes[0].getLineColor() == null
			&& shapes[0].getFillColor() == null) {
			shapes[controls].paint(cv.containerId,
					cv.objectId, g, seriesIndex, -9, borderIndex, plotOpen, sw, type, zoomX, zoomY);
			shapes[controls + 1].paint(cv
					.containerId, cv.objectId, g, seriesIndex, -9, borderIndex, plotOpen, sw,
					type, zoomX, zoomY);
		} else {
			// Flag 1 means the visible facets run contiguously from start to stop - 1; otherwise
			// they wrap around index 0. Example with 40 points, start 10 and stop 30: facets
			// 10..29 in the first case, else 9 down to 0 and then 30..39.
			if (sectorIndices[2] == 1) {
				for (int i = sectorIndices[0]; i < sectorIndices[1]; i++) {
					shapes[i].paint(cv.containerId, cv.objectId, g, seriesIndex, -9,
							fillIndex, borderIndex, plotOpen, sw, type, zoomX, zoomY,
							false, true);
				}
			} else {
				for (int i = sectorIndices[0] - 1; i >= 0; i--) {
					shapes[i].paint(cv.containerId, cv.objectId, g, seriesIndex, -9,
							fillIndex, borderIndex, plotOpen, sw, type, zoomX, zoomY,
							false, true);
				}
				for (int i = sectorIndices[1]; i < controls; i++) {
					shapes[i].paint(cv.containerId, cv.objectId, g, seriesIndex, -9,
							fillIndex, borderIndex, plotOpen, sw, type, zoomX, zoomY,
							false, true);
				}
			}
			
			// 根据数据值相对于数据轴原点的位置，决定绘制哪一端的端面
			double axisValue = cs.getSettings().getAxisGroup()
			.getAxis(0).getBaseValue();
			// True when the value lies on the increasing side of the axis base value once reversal
			// is taken into account, e.g. value 5 with base 0 on a normal axis, or value -5 with
			// base 0 on a reversed axis.
			if ((value >= axisValue && !cs
					.getSettings().getAxisGroup().getAxis(0).isReversed())
					|| (value < axisValue && cs
							.getSettings().getAxisGroup().getAxis(0)
							.isReversed())) {
				// For types 1 and 2, shapes[controls + 1] is painted when facing unless elevation
				// is -90, and always at 90; shapes[controls] when not facing unless elevation is
				// 90, and always at -90. Each counts as drawn only if isVisibleSide also reports
				// that end.
				if (cs.getSettings().getChartType() == 1
						|| cs.getSettings().getChartType() == 2) {
					if ((shapes[controls + 1].isFacing() && cs
							.getView()
							.getElevation() != -90)
							|| cs.getView().getElevation() == 90) {
						shapes[controls + 1].paint(cv
								.containerId, cv.objectId, g, seriesIndex, -9, fillIndex,
								borderIndex, plotOpen, sw, type, zoomX, zoomY,
								true, true);
						rightDrawed = isVisibleSide(true);
					}
					if ((!shapes[controls].isFacing() && cs
							.getView()
							.getElevation() != 90)
							|| cs.getView().getElevation() == -90) {
						shapes[controls].paint(cv.containerId,
								cv.objectId, g, seriesIndex, -9, fillIndex,
								borderIndex, plotOpen, sw, type, zoomX, zoomY,
								true, true);
						leftDrawed = isVisibleSide(false);
					}
				} else if (cs.getSettings()
						.getChartType() == 3) {
					// Type 3 always paints this cap and counts it as drawn; types 4 and 5 also
					// always paint it but let isVisibleSide decide the flag.
					shapes[controls + 1].paint(
							cv.containerId, cv.objectId, g, seriesIndex, -9, fillIndex,
							borderIndex, plotOpen, sw, type, zoomX, zoomY,
							true, true);
					rightDrawed = true;
				} else if (cs.getSettings()
						.getChartType() == 4
						|| cs.getSettings()
						.getChartType() == 5) {
					shapes[controls + 1].paint(
							cv.containerId, cv.objectId, g, seriesIndex, -9, fillIndex,
							borderIndex, plotOpen, sw, type, zoomX, zoomY,
							true, true);
					rightDrawed = isVisibleSide(true);
				} else {
					if ((shapes[controls + 1].isFacing()
							&& cs.getView()
							.getElevation() != -90)
							|| cs.getView().getElevation() == 90) {
						shapes[controls + 1].paint(cv
								.containerId, cv.objectId, g, seriesIndex, -9, fillIndex,
								borderIndex, plotOpen, sw, type, zoomX, zoomY,
								true, true);
						rightDrawed = true;
					}
					if ((!shapes[controls].isFacing() && cs
							.getView()
							.getElevation() != 90)
							|| cs.getView().getElevation() == -90) {
						shapes[controls].paint(cv.containerId,
								cv.objectId, g, seriesIndex, -9, fillIndex,
								borderIndex, plotOpen, sw, type, zoomX, zoomY,
								true, true);
						leftDrawed = true;
					}
				}
			} else {

				// Value on the other side of the base: types 1 and 2 consider only
				// shapes[controls], painted when facing unless elevation is -90, and always at 90.
				if (cs.getSettings().getChartType() == 1
						|| cs.getSettings().getChartType() == 2) {
					if ((shapes[controls].isFacing() && cs
							.getView()
							.getElevation() != -90)
							|| cs.getView().getElevation() == 90) {
						shapes[controls].paint(cv.containerId,
								cv.objectId, g, seriesIndex, -9, fillIndex,
								borderIndex, plotOpen, sw, type, zoomX, zoomY,
								true, true);
						if (isVisibleSide(false)) {
							leftDrawed = true;
						}
					}
				} else if (cs.getSettings()
						.getChartType() == 3) {
					shapes[controls].paint(cv.containerId,
							cv.objectId, g, seriesIndex, -9, fillIndex,
							borderIndex, plotOpen, sw, type, zoomX, zoomY,
							true, true);
					leftDrawed = true;
				} else if (cs.getSettings()
						.getChartType() == 4
						|| cs.getSettings()
						.getChartType() == 5) {
					shapes[controls].paint(cv.containerId,
							cv.objectId, g, seriesIndex, -9, fillIndex,
							borderIndex, plotOpen, sw, type, zoomX, zoomY,
							true, true);
					if (isVisibleSide(false)) {
						leftDrawed = true;
					}
				} else {
					// Remaining types test both caps with the facing and elevation rules swapped
					// relative to the increasing-value branch, and mark each painted cap as drawn.
					if ((!shapes[controls + 1].isFacing()
							&& cs.getView()
							.getElevation() != 90)
							|| cs.getView().getElevation() == -90) {
						shapes[controls + 1].paint(cv
								.containerId, cv.objectId, g, seriesIndex, -9, fillIndex,
								borderIndex, plotOpen, sw, type, zoomX, zoomY,
								true, true);
						rightDrawed = true;
					}
					if ((shapes[controls].isFacing() && cs
							.getView()
							.getElevation() != -90)
							|| cs.getView().getElevation() == 90) {
						shapes[controls].paint(cv.containerId,
								cv.objectId, g, seriesIndex, -9, fillIndex,
								borderIndex, plotOpen, sw, type, zoomX, zoomY,
								true, true);
						leftDrawed = true;
					}
				}
			}
			// Each end whose cap was not recorded as drawn has its side flag for this column
			// cleared: 0 for shapes[controls], 1 for shapes[controls + 1]; paintHandles reads
			// these flags through getSideFlags.
			if (!leftDrawed) {
				cs.clearSideFlag(columnIndex, 0);
			}
			if (!rightDrawed) {
				cs.clearSideFlag(columnIndex, 1);
			}			
		}

		// 完成数据绘图
		if (type != 1 || (type == 1 && borderIndex >= 0)) {
			int cct = arcs.length;
			for (int i = 0; i < cct; i++) {
				arcs[i].paint(g, cv.containerId, -9,
						borderIndex, plotOpen, sw, type, zoomX, zoomY);
			}
		}
	}
	
	/**
	 * 计算数据点的位置.
	 */
	@Override
	protected void buildPoints() {
		Ellipse2D.Double ellipse = null;
				
		// 获得当前图的逼近度
		double resolutions = 0.1;
		// Flatness for the ellipse approximation depends on grid size: up to 400 tiles uses 0.1,
		// up to 1600 uses 1, more uses 10; e.g. 30 x 30 = 900 tiles gives 1. A larger flatness
		// lets PathIterator emit fewer segments, so fewer ring points and facets.
		int tileCount = series.getView()
				.getColumnCount()
				* series.getView()
						.getRowCount();
		if (tileCount <= 400) {
			resolutions = 0.1;
		} else if (tileCount > 400 && tileCount <= 1600) {
			resolutions = 1;
		} else {
			resolutions = 10;
		}

		// 计算椭圆缩放值longPlatX和shortPlatY等辅助变量
		double tempScal = 0;
		double cX = 0d;
		double cY = 0d;
		double longPlatX = 0d;
		double shortPlatY = 0d;
		// Gap width and depth are read as percentages, e.g. 50 becomes 0.5, and enlarge the
		// divisors below, so a larger gap gives a thinner column.
		double udcLongPlatX = series.getView()
				.getGapWidth() / 100d;
		double udcShortPlatY = series.getView()
				.getGapDepth() / 100d;
		// Semi-axes per chart type: type 0 divides half the unit width by the column or row count
		// plus the gap; types 1, 2 and the fallback divide by gap + 1; types 3 to 5 use the unit
		// height and centre on centerY. Type 0 example: unit width 200, 4 columns, gap 50 gives
		// 100 / 4.5 ≈ 22.2.
		if (series.getSettings().getChartType() == 0) {
			tempScal = (0.5d * series.getUnitWidth())
					/ (series.getView().getColumnCount() + udcLongPlatX);
			longPlatX = tempScal;
			tempScal = (0.5d * series.getUnitWidth())
					/ (series.getView().getRowCount() + udcShortPlatY);
			shortPlatY = tempScal;
			cX = centerX();
			cY = centerZ();
		} else if (series.getSettings().getChartType() >= 1
				&& series.getSettings().getChartType() <= 2) {
			tempScal = (0.5d * series.getUnitWidth()) / (udcLongPlatX + 1);
			longPlatX = tempScal;
			tempScal = (0.5d * series.getUnitWidth()) / (udcShortPlatY + 1);
			shortPlatY = tempScal;
			cX = centerX();
			cY = centerZ();
		} else if (series.getSettings().getChartType() == 3) {
			tempScal = (0.5d * series.getUnitHeight())
			/ (series.getView().getColumnCount() + udcLongPlatX);
			longPlatX = tempScal;
			tempScal = (0.5d * series.getUnitHeight())
			/ (series.getView().getRowCount() + udcShortPlatY);
			shortPlatY = tempScal;
			cX = centerY();
			cY = centerZ();
		} else if (series.getSettings().getChartType() >= 4
				&& series.getSettings().getChartType() <= 5) {
			tempScal = (0.5d * series.getUnitHeight()) / (udcLongPlatX + 1);
			longPlatX = tempScal;
			tempScal = (0.5d * series.getUnitHeight()) / (udcShortPlatY + 1);
			shortPlatY = tempScal;
			cX = centerY();
			cY = centerZ();
		} else {
			tempScal = (0.5d * series.getUnitWidth()) / (udcLongPlatX + 1);
			longPlatX = tempScal;
			tempScal = (0.5d * series.getUnitWidth()) / (udcShortPlatY + 1);
			shortPlatY = tempScal;
			cX = centerX();
			cY = centerZ();
		}
		
		// 创建椭圆，用平坦化的路径逼近椭圆控点
		ellipse = new Ellipse2D.Double(cX - longPlatX, cY - shortPlatY
				* series.getView().getHeightPercent() / 100d,
				2d * longPlatX, 2d * shortPlatY);
		PathIterator pathIterator = ellipse.getPathIterator(null, resolutions);

		// This first pass only counts path records so the arrays can be sized; a PathIterator has
		// no way to restart, hence the second iterator below.
		int ccp = 0;
		while (!pathIterator.isDone()) {
			ccp++;
			pathIterator.next();
		}
		pathIterator = ellipse.getPathIterator(null, resolutions);
		double[] coords = new double[2];
		// Two rings of ccp - 1 points each, since the loop stops before the last record. points[0]
		// is the end at the axis base or stacked position, points[1] the end at centerY()
		// (centerX() for types 3 to 5).
		points = new Point3D[2][ccp - 1];
		int pindex = 0;
		double axisValue = series.getSettings().getAxisGroup().getAxis(0)
				.getBaseValue();
		double cy = 0;
		while (!pathIterator.isDone()) {
			pathIterator.currentSegment(coords);
			// 因为是闭合曲线，所以最后一个控点不要
			if (pindex == ccp - 1) {
				break;
			}
			if (series.getSettings().getChartType() == 0) {
				points[0][pindex] = new Point3D(coords[0], series.valueToPosition(axisValue), coords[1]);
				points[1][pindex] = new Point3D(coords[0], centerY(), coords[1]);
			} else if (series.getSettings().getChartType() >= 1
					&& series.getSettings().getChartType() <= 2) {
				// Stacked types: the first column starts at the position of value 0, later columns
				// at the first entry that getStackPositions returns for this value and item.
				if (columnIndex <= 0) {
					cy = series.valueToPosition(0);
				}else{
					cy = series.getStackPositions(value, columnIndex, itemIndex)[0];
				}
				points[0][pindex] = new Point3D(coords[0], cy, coords[1]);
				points[1][pindex] = new Point3D(coords[0], centerY(), coords[1]);
			} else if (series.getSettings().getChartType() == 3) {
				// Horizontal types put the value position on x, rescaled by getSizeX / getSizeY,
				// and the ellipse coordinates on y and z.
				points[0][pindex] = new Point3D(series.valueToPosition(axisValue) 
						* series.getSizeX() / series.getSizeY(), coords[0], coords[1]);
				points[1][pindex] = new Point3D(centerX(), coords[0], coords[1]);
			} else if (series.getSettings().getChartType() >= 4
					&& series.getSettings().getChartType() <= 5) {
				if (columnIndex <= 0) {	
					points[0][pindex] = new Point3D(series.valueToPosition(0) * series.getSizeX() / series.getSizeY(),
							coords[0], coords[1]);
					points[1][pindex] = new Point3D(centerX(), coords[0], coords[1]);
				}else{
					points[0][pindex] = new Point3D(series.getStackPositions(value, columnIndex, itemIndex)[0] * series.getSizeX() / series.getSizeY(),
							coords[0], coords[1]);
					points[1][pindex] = new Point3D(centerX(), coords[0], coords[1]);
				}				
			} else {
				points[0][pindex] = new Point3D(coords[0], series.valueToPosition(axisValue), coords[1]);
				points[1][pindex] = new Point3D(coords[0], centerY(), coords[1]);
			}
			pindex++;
			pathIterator.next();
		}
	}
	
	/**
	 * 布局.
	 */
	@Override
	public void initialize() {
		// 坐标系数据.
		ChartSettings cv = series
		.getSettings();

		// 先取数据项的样式值，取不到(-1)时使用所属数据系列的样式值.
		int index = (seriesIndex << 16) + itemIndex;
		// Each style lookup pairs an item-level key, packed as (seriesIndex << 16) + itemIndex
		// (series 2, item 5 gives 131077), with a series-level key; the item value wins unless it
		// is -1.
		int tshiftZ = ChartMath.findAttribute(cv.containerId,
				cv.objectId, 655360, seriesIndex, 66);
		int shiftZ = ChartMath.findAttribute(cv.containerId, cv.objectId, 327680, index,
				68);
		if (!(shiftZ == -1)) {
			fillIndex = shiftZ;
		} else {
			fillIndex = tshiftZ;
		}

		int tshiftDepth = ChartMath.findAttribute(cv.containerId, cv.objectId, 655360, seriesIndex,
				72);
		int shiftDepth = ChartMath.findAttribute(cv.containerId, cv.objectId, 327680, index,
				74);
		if (!(shiftDepth == -1)) {
			borderIndex = shiftDepth;
		} else {
			borderIndex = tshiftDepth;
		}
		loadMetrics();

		// 计算轴线各控点对应的空间原始坐标值.
		buildPoints();

		// The reference centre starts at (0, 0, -radius) and is rotated by the negated view
		// rotation, the elevation and the flip; findSpanIndices measures angles around its x and
		// z.
		centers[0].set(0, 0, -radius);
		centers[0] = SeriesColors.rotate(
				centers[0], origin, radius,
				-series.getView().getRotation(),
				series.getView().getElevation(), series.getView().isFlipped());

		// 获得起始点和结束点的位置
		if (!series.getView().isFlipped()) {
			// Not flipped, the span is found before computeLayout; flipped, after it, so
			// findSpanIndices then sees the points as computeLayout leaves them. buildArcs below
			// depends on the result.
			sectorIndices = findSpanIndices();
			computeLayout();
		} else {
			computeLayout();
			sectorIndices = findSpanIndices();
		}

		// 更新
		updateLayout();

		// 两端及轮廓线
		buildArcs();

		// 设置轴的颜色
		if (seriesIndex > -1) {
			// Skipped for a negative seriesIndex, so the facets keep whatever colours they already
			// have.
			applyColors();
		}
	}
	
	/**
	 * 绘制选中时的四个控点.
	 * @param g
	 */
	@Override
	public void paintHandles(Graphics g, float zoomX, float zoomY) {
		// Each handle is a square of twice this width, 6 by 6 before zoom, centred on its point.
		int handleWidth = 3;

		// 初始化坐标的索引
		int startLineIndex1 = shapes.length - 2;
		// By default the handles sit on vertex 0 and vertex 3 of the start and stop facets.
		int indexX = sectorIndices[0];
		int indexY = 0;
		int indexX2 = sectorIndices[0];
		int indexY2 = 3;
		int indexXX = sectorIndices[1];
		int indexYY = 0;
		int indexXX2 = sectorIndices[1];
		int indexYY2 = 3;

		double startX1 = 0.0D;
		double startY1 = 0.0D;
		double startX2 = 0.0D;
		double startY2 = 0.0D;
		double stopX1 = 0.0D;
		double stopY1 = 0.0D;
		double stopX2 = 0.0D;
		double stopY2 = 0.0D;

		// 非水平类型时，按数据系列的堆叠方式选择控点
		if (series.getSettings().getChartType() < 3
				|| series.getSettings().getChartType() > 5) {
			// Non-horizontal types let this column's side flag move the handles: the second pair
			// goes to the middle facet (start + stop) / 2 and the facet half the ring away from
			// it. Example: shapes.length 42, start 10, stop 30 gives middle 20 and opposite (20 +
			// 20) % 40 = 0. A flag ending in 0 uses vertex 0 for all four; a flag from 1 to 9 uses
			// vertex 3; other flags keep the defaults.
			int stackMode = series.getSideFlags()[columnIndex];
			if (stackMode % 10 == 0) {
				indexX = sectorIndices[0];
				indexX2 = (sectorIndices[1] + sectorIndices[0])/2;
				indexXX = sectorIndices[1];
				indexXX2 = (indexX2 + startLineIndex1 / 2) % startLineIndex1;
				indexYY2 = 0;
				indexYY = 0;
				indexY2 = 0;
				indexY = 0;
			} else if (stackMode / 10 == 0) {
				indexX = sectorIndices[0];
				indexX2 = (sectorIndices[1] + sectorIndices[0])/2;
				indexXX = sectorIndices[1];
				indexXX2 = (indexX2 + startLineIndex1 / 2) % startLineIndex1;
				indexYY2 = 3;
				indexYY = 3;
				indexY2 = 3;
				indexY = 3;
			}
		}
		// Projected points map to screen by scaling and adding the series origin; y is subtracted
		// from the origin, so a larger projected y lands higher on screen.
		startX1 = shapes[indexX].getPoints()[indexY].getProjectedX() * scale
		+ series.getOriginX();
		startX2 = shapes[indexX2].getPoints()[indexY2].getProjectedX() * scale
		+ series.getOriginX();
		stopX1 = shapes[indexXX].getPoints()[indexYY].getProjectedX() * scale
		+ series.getOriginX();
		stopX2 = shapes[indexXX2].getPoints()[indexYY2].getProjectedX() * scale
		+ series.getOriginX();
		startY1 = series.getOriginY() - shapes[indexX].getPoints()[indexY].getProjectedY()
		* scale;
		startY2 = series.getOriginY() - shapes[indexX2].getPoints()[indexY2].getProjectedY()
		* scale;
		stopY1 = series.getOriginY() - shapes[indexXX].getPoints()[indexYY].getProjectedY()
		* scale;
		stopY2 = series.getOriginY() - shapes[indexXX2].getPoints()[indexYY2]
				.getProjectedY() * scale;

		// 绘制控点
		HandlePainter.drawHandle(g, (int) ((startX1 - handleWidth) * zoomX),
				(int) ((startY1 - handleWidth) * zoomY),
				(int) (handleWidth * 2 * zoomX),
				(int) (handleWidth * 2 * zoomY));
		HandlePainter.drawHandle(g, (int) ((startX2 - handleWidth) * zoomX),
				(int) ((startY2 - handleWidth) * zoomY),
				(int) (handleWidth * 2 * zoomX),
				(int) (handleWidth * 2 * zoomY));
		HandlePainter.drawHandle(g, (int) ((stopX1 - handleWidth) * zoomX),
				(int) ((stopY1 - handleWidth) * zoomY),
				(int) (handleWidth * 2 * zoomX),
				(int) (handleWidth * 2 * zoomY));
		HandlePainter.drawHandle(g, (int) ((stopX2 - handleWidth) * zoomX),
				(int) ((stopY2 - handleWidth) * zoomY),
				(int) (handleWidth * 2 * zoomX),
				(int) (handleWidth * 2 * zoomY));
	}
	
	/**
	 * 找出圆周上相对中心张角最大的两个控点的索引.
	 * 如果是水平类型，找出投影后最上一点和最下一点的索引.
	 * @return 依次为开始和结束控点的索引，以及中点与中心是否位于
	 * 两端连线的同一侧(1代表同侧，0代表异侧).
	 */
	private int[] findSpanIndices() {
		
		int[] sectorIndices = new int[3];
		int startIndex = 0;
		int stopIndex = 0;
		double maxDistance = 0.0;
		double currentDistance = 0.0;

		int cct = points[0].length;
		for (int i = 0; i < cct - 1; i++) {
			
			// Horizontal types take the points with the smallest and largest projected y,
			// comparing indices 0 to cct - 2.
			if (series.getSettings().getChartType() >= 3
					&& series.getSettings().getChartType() <= 5) {
				if(points[0][i].getProjectedY() < points[0][startIndex].getProjectedY()){
					startIndex = i;
				}
				if(points[0][i].getProjectedY() > points[0][stopIndex].getProjectedY()){
					stopIndex = i;
				}
			}else{
				// Every pair is compared, so cost grows with the square of the control count. The
				// flatness chosen in buildPoints keeps that count down on large grids.
				for (int j = i + 1; j < cct; j++) {
					// Angle of each point around the reference centre in the x-z plane; the
					// difference is taken for every pair i < j.
					currentDistance = Math.abs(Math.atan2((points[0][i].getZ() - centers[0].getZ()),
							(points[0][i].getX() - centers[0].getX()))
							- Math.atan2((points[0][j].getZ() - centers[0].getZ()),
									(points[0][j].getX() - centers[0].getX())));
					// Differences over half a turn are folded back, giving the smaller angle
					// between the two points: 170° and -170° differ by 340°, which becomes 20°.
					currentDistance = (currentDistance < Math.PI) ? currentDistance : (2.0D * Math.PI - currentDistance);
		
					if (maxDistance < currentDistance) {
						maxDistance = currentDistance;
						startIndex = i;
						stopIndex = j;
					}
				}
			}
		}
		
		int tempStopIndex = stopIndex;
		
		// The swap keeps start <= stop, which the ascending loops in paint and buildArcs
		// rely on.
		stopIndex = Math.max(startIndex, stopIndex);
		startIndex = Math.min(startIndex, tempStopIndex);

		sectorIndices[0] = startIndex;
		sectorIndices[1] = stopIndex;

		double yBase = 0.0;
		double yPointOnAxis = 0.0;
		
		if (series.getSettings().getChartType() >= 3
				&& series.getSettings().getChartType() <= 5) {

			// Slope of the start-stop line in the y-z plane; when the two y values are within 0.01
			// the line is treated as nearly vertical with slope 100000 instead of dividing by
			// almost zero.
			double m = 0.0D;
			if (Math.abs(points[0][startIndex].getY() 
					- points[0][stopIndex].getY()) < 0.01) {
				m = 100000.0;
			} else {
				m = (points[0][startIndex].getZ() - points[0][stopIndex].getZ())
						/ (points[0][startIndex].getY() - points[0][stopIndex].getY());
			}

			// yBase is the line's z at the centre's y, yPointOnAxis its z at the middle point's y;
			// the offset of each real z from these tells the side of the line it lies on.
			yBase = points[0][startIndex].getZ() + m
					* (centers[0].getY() - points[0][startIndex].getY());
			yPointOnAxis = 
					points[0][startIndex].getZ()
							+ m
							* (points[0][(stopIndex + startIndex) / 2].getY() - points[0][startIndex]
									.getY());
		} else {

			// Same construction in the x-z plane for the non-horizontal types.
			double m = 0.0D;
			if (Math.abs(points[0][startIndex].getX() 
					- points[0][stopIndex].getX()) < 0.01) {
				m = 100000.0;
			} else {
				m = (points[0][startIndex].getZ() - points[0][stopIndex].getZ())
						/ (points[0][startIndex].getX() - points[0][stopIndex].getX());
			}

			yBase = points[0][startIndex].getZ() + m
					* (centers[0].getX() - points[0][startIndex].getX());
			yPointOnAxis = points[0][startIndex].getZ()
					+ m
					* (points[0][(stopIndex + startIndex) / 2].getX() - points[0][startIndex]
							.getX());
		}
		
		// Becomes 1 when the centre and the middle point lie on the same side of the start-stop
		// line, and 0 when they lie on opposite sides or either lies on it. Example: start (0, 0)
		// and stop (10, 0) in x-z give slope 0; centre z -5 and middle z -3 give (-5)(-3) = 15 >
		// 0, so 1.
		sectorIndices[2] = (((centers[0].getZ() - yBase) * (points[0][(stopIndex + startIndex) / 2].getZ() - yPointOnAxis)) > 0) ? 1
				: 0;
		return sectorIndices;
	}
	
	/**
	 * 生成两端的竖线以及上下两条轮廓线.
	 */
	private void buildArcs() {

		// arcs[0] and arcs[1] join the two rings at the start and stop points; arcs[2] and arcs[3]
		// follow the visible outline along ring 0 and ring 1.
		arcs = new ArcSegment[4];

	    double currentOX = series.getOriginX();
	    double currentOY = series.getOriginY();

		Point3D[] curPoints = new Point3D[2];
		curPoints[0] = points[0][sectorIndices[0]];
		curPoints[1] = points[1][sectorIndices[0]];
		arcs[0] = new ArcSegment(
				curPoints, currentOX, currentOY, scale);
		curPoints = new Point3D[2];

		curPoints[0] = points[0][sectorIndices[1]];
		curPoints[1] = points[1][sectorIndices[1]];
		arcs[1] = new ArcSegment(curPoints,
				currentOX, currentOY, scale);

		if (sectorIndices[2] == 1) {
			// Same-side case: the outline is the points from start to stop inclusive, e.g. start
			// 10 and stop 30 give 21 points.
			int cpt = sectorIndices[1] - sectorIndices[0] + 1;
			Point3D[][] curves = new Point3D[2][cpt];
			for (int i = 0; i < cpt; i++) {
				curves[0][i] = points[0][sectorIndices[0]
						+ i];
				curves[1][i] = points[1][sectorIndices[0]
						+ i];
			}
			arcs[2] = new ArcSegment(
					curves[0], currentOX, currentOY, scale);
			arcs[3] = new ArcSegment(
					curves[1], currentOX, currentOY, scale);
		} else {
			// Wrap-around case: the outline covers start down to 0, then the end of the ring down
			// to stop. With 40 points, start 10 and stop 30, cpt is 40 - 30 + 10 + 1 = 21.
			int limit = points[0].length;
			int cpt = limit - sectorIndices[1] + sectorIndices[0]
					+ 1;
			Point3D[][] curves = new Point3D[2][cpt];
			// The first half walks backward from start to 0. The second half continues from
			// limit-1 down to stop, for example 39..30 in the example above. The order must match
			// the painting loops in paint.
			for (int i = 0; i <= sectorIndices[0]; i++) {
				curves[0][i] = points[0][sectorIndices[0] - i];
				curves[1][i] = points[1][sectorIndices[0] - i];
			}
			for (int i = sectorIndices[0] + 1; i < cpt; i++) {
				curves[0][i] = points[0][limit
						+ sectorIndices[0] - i];
				curves[1][i] = points[1][limit
						+ sectorIndices[0] - i];
			}
			arcs[2] = new ArcSegment(
					curves[0], currentOX, currentOY, scale);
			arcs[3] = new ArcSegment(
					curves[1], currentOX, currentOY, scale);
		}
	}
	
	/**
	 * 获得数据标签的显示位置，取两端控点的中点.
	 */
	@Override
	public Point getHandlePoint(boolean hadModify) {
		
		int startShape = sectorIndices[0];
		int startVertex = 0;
		int stopShape = sectorIndices[1];
		int stopVertex = 3;

		double xa = shapes[startShape].getPoints()[startVertex].getProjectedX() * scale
				+ series.getOriginX();
		double xc = shapes[stopShape].getPoints()[stopVertex].getProjectedX() * scale
				+ series.getOriginX();
		double ya = series.getOriginY() - shapes[startShape].getPoints()[startVertex].getProjectedY()
				* scale;
		double yc = series.getOriginY() - shapes[stopShape].getPoints()[stopVertex].getProjectedY()
				* scale;

		// Midpoint of vertex 0 of the start facet and vertex 3 of the stop facet in screen
		// coordinates, truncated to int; e.g. x values 100 and 140 give 120.
		xa = xc + (xa - xc) / 2.0D;
		ya = yc + (ya - yc) / 2.0D;
		return new Point((int) xa, (int) ya);
	}
	
	/**
	 * 更改极坐标各数据显示颜色，以便立体的反差更加明显.
	 * 绘图时，正好处于太阳方向的扇片颜色保持不变，其余扇片从太阳方向开始到阴影方向颜色逐渐变暗(最低为64%).
	 * 具体方法为：
	 * <ol>
	 * <li>取出亮面和暗面的颜色.
	 * <li>将颜色设置为由在整个形状中最亮到最暗，由light-&gt;dark-&gt;light.
	 * </ol>
	 */
	private void applyColors() {
		
		// 控点数
		int controls = points[0].length;
		
		// 设置极坐标中正好处于阳光方向的控点索引.
		// 说明:按旋转角度划分扇区，扇区角度为90°，以30°为起点.
		int sectorIndex;
		// Sun index: the rotation minus 30 is rounded up to a 90° step, added to 225°, wrapped to
		// 360° and scaled to a ring index. With 40 points, rotation 20 gives step 0, 225° and
		// index 25; rotation 100 gives step 1, 315° and index 35.
		int handleIndex = (225
				+ (((series.getView().getRotation() - 30) / 90)
						+ (((series.getView().getRotation() - 30) % 90 > 0) ? 1: 0))
				* 90)
				% 360
				* controls / 360;

		// Half the ring; distances of half or more are measured the other way round the ring.
		int count = controls / 2;

		// 取出颜色
		ChartSettings cv = series.getSettings();
		Color lightColor = SeriesColors.getColor(cv, seriesIndex,
				fillIndex, series.getSettings().getMainType(),
				true);
		Color darkColor = SeriesColors.getColor(cv, seriesIndex, borderIndex,
				series.getSettings().getMainType(), false);

		// Fill colours come from the light colour; the block below repeats the same shading for
		// line colours from the dark colour.
		if (lightColor != null) {
			int topR = lightColor.getRed();
			int topG = lightColor.getGreen();
			int topB = lightColor.getBlue();

			// 顶部颜色设置为亮度值的75%
			int redTop = (int) (topR * 0.75 + 0.5);
			int greenTop = (int) (topG * 0.75 + 0.5);
			int blueTop = (int) (topB * 0.75 + 0.5);
			shapes[controls + 1].setFillColor(ColorUtil.rgb(redTop, greenTop, blueTop));

			// 底部颜色设置为黑色
			shapes[controls].setFillColor(Color.black);

			// 各索引到正好是阳光方向索引的距离
			int distance = 0;
			// 各索引对应颜色的亮度
			double bright = 1.0D;
			// 主体各扇区颜色
			for (int i = 0; i < controls; i++) {
				// 各索引到正好是阳光方向索引的距离
				distance = Math.abs(i - handleIndex);
				// Example with 40 points and sun index 25: i 20 is 5 away, giving brightness 1 -
				// 10/40 = 0.75; i 5 is 20 away, folded to 40 - 20 - 1 = 19, giving 0.05, which is
				// raised to the 0.64 floor.
				distance = (distance < count) ? distance: controls
				- distance - 1;
				
				bright = 1.0D - (distance * 2.0D) / (controls);
				bright = (bright > 0.64) ? bright : 0.64;

				redTop = (int) (topR * bright + 0.5);
				greenTop = (int) (topG * bright + 0.5);
				blueTop = (int) (topB * bright + 0.5);
				// 通过颜色值重新生成数据颜色值
				shapes[i].setFillColor(ColorUtil.rgb(redTop, greenTop, blueTop));
			}
		}

		// Line colours follow the same steps: 75% top cap, black bottom cap and distance-based
		// shading of each side facet.
		if (darkColor != null) {

			int topR = darkColor.getRed();
			int topG = darkColor.getGreen();
			int topB = darkColor.getBlue();

			// 顶部颜色设置为亮度值的75%
			int redTop = (int) (topR * 0.75 + 0.5);
			int greenTop = (int) (topG * 0.75 + 0.5);
			int blueTop = (int) (topB * 0.75 + 0.5);
			shapes[controls + 1].setLineColor(ColorUtil.rgb(redTop, greenTop, blueTop));

			// 底部颜色设置为黑色
			shapes[controls].setLineColor(Color.black);

			// 各索引到正好是阳光方向索引的距离
			int distance = 0;
			// 各索引对应颜色的亮度
			double bright = 1.0D;
			// 主体各扇区颜色
			for (int i = 0; i < controls; i++) {
				// 各索引到正好是阳光方向索引的距离
				distance = Math.abs(i - handleIndex);
				distance = (distance < count) ? distance: controls
				- distance - 1;

				bright = 1.0D - (distance * 2.0D) / (controls);
				bright = (bright > 0.64) ? bright : 0.64;

				redTop = (int) (topR * bright + 0.5);
				greenTop = (int) (topG * bright + 0.5);
				blueTop = (int) (topB * bright + 0.5);
				// 通过颜色值重新生成数据颜色值
				shapes[i].setLineColor(ColorUtil.rgb(
						redTop, greenTop, blueTop));
			}
		}
	}
	
	/**
	 * 释放资源.
	 */
	@Override
	public void release() {
		super.release();
		// Clears the single centre entry and releases each outline that buildArcs created.
		if (centers != null) {
			centers[0] = null;
		}
		if (arcs != null) {
			int cct = arcs.length;
			for (int i = 0; i < cct; i++) {
				arcs[i].release();
				arcs[i] = null;
			}
		}
	}
	
}
