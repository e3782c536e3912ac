/*
 * Builds and paints one 3D bar-like solid in a chart. buildPoints fills a 2x4 grid: row 0 is the
 * four base corners and row 1 the four top corners. It sizes them from the host's unit sizes, gap
 * settings and axis base value, with a layout chosen by the chart type. initialize resolves fill
 * and border style indexes, preferring the point's own style, then runs the parent initialize and
 * caches isFlat from the points, so buildPoints must already have filled them. updateLayout shades
 * the face colors from those indexes, and paint draws the four side shapes and then the end
 * shapes, clearing side flags on the host afterwards.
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
 * Bar in the 3D chart,4 vertexes bar and the 6 faces bar depend on the different chart style.
 */
public class Bar3D extends BarShape {

    /**
     * Cached in initialize from the points at that time; it is not updated by buildPoints.
     */
    private boolean flat;

    public Bar3D() {
        super();
    }

    public Bar3D(ChartHost host, Point3D pos, double offsetRatio, int series, int category, int draworder) {
        super(host, pos, offsetRatio, series, category, draworder);
    }

    /**
     * Works out the bar's extent on each axis from the chart type, then writes the eight corners
     * into the existing Point3D objects by calling set on them, so repeated calls reuse the same
     * instances.
     */
    @Override
    protected void buildPoints() {
        // dz is assigned in every branch below; dx stays 0 for types 3 to 5 and dy stays 0 for the
        // others, since each layout only reads the one it set.
        double dx = 0, dy = 0, dz;

        // base points (dx0, dy0, dz0) and top points (dx1, dy1, dz1)
        double dx0 = 1, dy0 = 2, dz0 = 3, dx1 = 1, dy1 = 2, dz1 = 3;
        double percent = 0;

        // Converts the gap width percentage to a fraction: a gap of 150 gives 1.5.
        final double dx_baseValue = host.getView().getGapWidth() / 100.0;
        final double dy_baseValue = dx_baseValue;
        final double dz_baseValue = host.getView().getGapDepth() / 100.0;

        // size of the bar on each axis, depending on the chart type
        if (host.getSettings().getChartType() == 0) {
            // The unit width is shared by all series plus one gap: width 90, 3 series and gap 1.5
            // give 90 / 4.5 = 20.
            dx = host.getUnitWidth() / (host.getView().getSeriesCount() + dx_baseValue);
            // Depth is one unit plus a depth gap: depth 10 and gap depth 100 (1.0) give 10 / 2 =
            // 5.
            dz = (host.getUnitDepth()) / (1 + dz_baseValue);

        } else if (host.getSettings().getChartType() >= 1 && host.getSettings().getChartType() <= 2) {
            dx = host.getUnitWidth() / (1 + dx_baseValue);
            dz = (host.getUnitDepth()) / (1 + dz_baseValue);

        } else if (host.getSettings().getChartType() == 3) {
            // Like type 0, but the series share the unit height, because the bar's thickness runs
            // along y in this layout.
            dy = host.getUnitHeight() / (host.getView().getSeriesCount() + dy_baseValue);
            dz = (host.getUnitDepth()) / (1 + dz_baseValue);

        } else if (host.getSettings().getChartType() >= 4 && host.getSettings().getChartType() <= 5) {
            dy = host.getUnitHeight() / (1 + dy_baseValue);
            dz = (host.getUnitDepth()) / (1 + dz_baseValue);
        } else {
            dx = host.getUnitWidth() / (1 + dx_baseValue);
            // Depth here comes from the unit width scaled by the depth percent: width 60, depth
            // percent 100 and gap depth 50 give 60 * 1 / 1.5 = 40.
            dz = host.getUnitWidth() * host.getView().getDepthPercent() / 100d / (1 + dz_baseValue);
        }
        // Allocates lazily; only points[0][0] is checked before filling every slot, so the grid is
        // assumed to be either fully populated or empty.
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

        // The axis base value is where the bar starts for types 0, 3, 6 and other types not
        // handled below; types 1, 2, 4 and 5 use 0 or the stack position instead.
        double min = host.getSettings().getAxisGroup().getAxis(0).getBaseValue();
        switch (host.getSettings().getChartType()) {
        case 0:
        case 6:

            // Vertices 0 and 3 lie on the -x side and 1 and 2 on the +x side. Vertices 0 and 1 lie
            // at -z and 2 and 3 at +z, so 0-1-2-3 runs around the base. All four top points
            // collapse to the center point, giving an apex.
            for (int i = 0; i < 4; i++) {
                if (i == 0 || i == 3) {
                    dx0 = centerX() - dx / 2d;
                } else {

                    dx0 = centerX() + dx / 2d;
                }
                // Every base corner shares the y of the axis base value, so the base is a flat
                // rectangle at that level.
                dy0 = host.valueToPosition(min);
                if (i < 2) {
                    dz0 = centerZ() - dz / 2d;
                } else {
                    dz0 = centerZ() + dz / 2d;
                }
                points[0][i].set(dx0, dy0, dz0);
                dx1 = centerX();
                dy1 = centerY();
                dz1 = centerZ();
                points[1][i].set(dx1, dy1, dz1);
            }
            break;
        case 1:
        case 2:
            for (int i = 0; i < 4; i++) {
                // Index [0] of the shape factors scales the base footprint and index [1] the top,
                // so the top can be narrower than the base. With dx 20 and factors 1 and 0.5, the
                // base spans centerX ± 10 and the top centerX ± 5.
                if (seriesOrder >= 0) {
                    if (i == 0 || i == 3) {
                        dx0 = centerX() - dx * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    } else {
                        dx0 = centerX() + dx * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    }
                    if (i == 0 || i == 3) {
                        dx1 = centerX() - dx * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    } else {
                        dx1 = centerX() + dx * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    }
                    // The top sits at the center's height, so the bar rises from its stack base up
                    // to centerY.
                    dy1 = centerY();

                    if (i < 2) {
                        dz0 = centerZ() - dz * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    } else {
                        dz0 = centerZ() + dz * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    }

                    if (i < 2) {
                        dz1 = centerZ() - dz * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    } else {
                        dz1 = centerZ() + dz * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    }
                    // the lowest block of a stack starts at zero
                    if (seriesOrder == 0) {
                        dy0 = host.valueToPosition(0);
                    } else {
                        // Higher blocks in a stack start at index [0] of the host's stack
                        // positions for this point.
                        dy0 = host.getStackPositions(value, seriesOrder, pointIndex)[0];
                    }
                }
                points[0][i].set(dx0, dy0, dz0);
                points[1][i].set(dx1, dy1, dz1);
            }

            break;
        case 3:
            for (int i = 0; i < 4; i++) {
                // The value runs along x here, so the axis position is rescaled by sizeX / sizeY:
                // position 50 with sizes 200 and 100 gives x 100.
                dx0 = host.valueToPosition(min) * host.getSizeX() / host.getSizeY();
                if (i == 0 || i == 3) {
                    // Corners 0 and 3 get +dy/2 here, mirroring the ±x order of type 0, so the
                    // corner winding stays consistent after the swap of axes.
                    dy0 = centerY() + dy / 2d;
                } else {
                    dy0 = centerY() - dy / 2d;
                }
                if (i < 2) {
                    dz0 = centerZ() - dz / 2d;
                } else {
                    dz0 = centerZ() + dz / 2d;
                }
                points[0][i].set(dx0, dy0, dz0);
                // As in types 0 and 6, all four top corners collapse to the center point.
                points[1][i].set(centerX(), centerY(), centerZ());
            }
            break;
        case 4:
        case 5:
            for (int i = 0; i < 4; i++) {
                if (seriesOrder >= 0) {
                    if (i == 0 || i == 3) {
                        // Same scheme as types 1 and 2 with x and y exchanged: shape factors
                        // narrow the y extent and depth, and the top sits at centerX.
                        dy0 = centerY() - dy * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    } else {
                        dy0 = centerY() + dy * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    }
                    if (i == 0 || i == 3) {
                        dy1 = centerY() - dy * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    } else {
                        dy1 = centerY() + dy * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    }
                    dx1 = centerX();

                    if (i < 2) {
                        dz0 = centerZ() - dz * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    } else {
                        dz0 = centerZ() + dz * host.getShapeFactors(value, seriesOrder, pointIndex)[0] / 2d;
                    }

                    if (i < 2) {
                        dz1 = centerZ() - dz * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    } else {
                        dz1 = centerZ() + dz * host.getShapeFactors(value, seriesOrder, pointIndex)[1] / 2d;
                    }

                    // the lowest block of a stack starts at zero
                    if (seriesOrder == 0) {
                        // The stack start is a value-axis position, so it gets the same sizeX /
                        // sizeY rescaling as type 3.
                        dx0 = host.valueToPosition(0) * host.getSizeX() / host.getSizeY();
                    } else {
                        dx0 = host.getStackPositions(value, seriesOrder, pointIndex)[0] * host.getSizeX()
                                / host.getSizeY();
                    }

                }
                points[0][i].set(dx0, dy0, dz0);
                points[1][i].set(dx1, dy1, dz1);
            }
            break;
        default:
            // Types not matched above get the type 0 and 6 layout, though their dx and dz came
            // from the last sizing branch.
            for (int i = 0; i < 4; i++) {
                if (i == 0 || i == 3) {
                    dx0 = centerX() - dx / 2d;
                } else {
                    dx0 = centerX() + dx / 2d;
                }
                dy0 = host.valueToPosition(min);
                if (i < 2) {
                    dz0 = centerZ() - dz / 2d;
                } else {
                    dz0 = centerZ() + dz / 2d;
                }
                points[0][i].set(dx0, dy0, dz0);
                points[1][i].set(centerX(), centerY(), centerZ());
            }
            break;
        }

    }

    /**
     * Colors are applied only for a real series, once the parent has updated the layout.
     */
    @Override
    protected void updateLayout() {
        super.updateLayout();
        if(seriesIndex > -1){
            applyColors();
        }
    }

    /**
     * Resolves the style indexes used by applyColors and paint before the parent initialization
     * runs.
     */
    @Override
    public void initialize() {
        final ChartSettings settings = host.getSettings();
        // Packs the series into the upper 16 bits and the point into the lower bits: series 2,
        // point 5 gives 131077.
        int seriesPlusCategory = (seriesIndex << 16) + pointIndex;
        // a style set on the single point overrides the series style
        int seriesPrimary = ChartMath.findAttribute(settings.containerId, settings.objectId, 655360,
                seriesIndex, 66);
        int pointPrimary = ChartMath.findAttribute(settings.containerId, settings.objectId, 327680,
                seriesPlusCategory, 68);
        // A result of -1 means no style was found on the point, so the series style is used.
        fillIndex = pointPrimary == -1 ? seriesPrimary : pointPrimary;
        int seriesSecondary = ChartMath.findAttribute(settings.containerId, settings.objectId, 655360,
                seriesIndex, 72);
        int pointSecondary = ChartMath.findAttribute(settings.containerId, settings.objectId, 327680,
                seriesPlusCategory, 74);
        // The border index follows the same point-over-series fallback as the fill index.
        borderIndex = pointSecondary == -1 ? seriesSecondary : pointSecondary;
        super.initialize();
        // isFlat reads the points, so buildPoints must have run before initialize; otherwise
        // this throws.
        this.flat = isFlat();
    }

    /**
     * draw barshape handler
     */
    @Override
    public void paintHandles(Graphics g, float scaleX, float scaleY) {
        int hLen = 3;
        int index = 3;
        // The ones digit of the series' side flag selects the shape: 0 picks shapes[4], anything
        // else shapes[3].
        int type = host.getSideFlags()[seriesOrder];
        if (type % 10 == 0) {
            index = 4;
        }
        double x2 = shapes[index].getPoints()[0].getX() * this.scale + this.host.getOriginX();
        double x4 = shapes[index].getPoints()[1].getX() * this.scale + this.host.getOriginX();
        double x0 = shapes[index].getPoints()[2].getX() * this.scale + this.host.getOriginX();
        double x6 = shapes[index].getPoints()[3].getX() * this.scale + this.host.getOriginX();
        // Subtracting from originY flips y: originY 200, model y 10 and scale 2 give screen y 180.
        double y2 = host.getOriginY() - shapes[index].getPoints()[0].getY() * this.scale;
        double y4 = host.getOriginY() - shapes[index].getPoints()[1].getY() * this.scale;
        double y0 = host.getOriginY() - shapes[index].getPoints()[2].getY() * this.scale;
        double y6 = host.getOriginY() - shapes[index].getPoints()[3].getY() * this.scale;

        // With shapes[3] and a tens digit of 1, only the single handle at corner 2 is drawn.
        if (index != 4 && type / 10 == 1) {
            // The box starts hLen before the corner and is 2 * hLen wide, both multiplied by the
            // paint scale and truncated to int.
            HandlePainter.drawHandle(g, (int) ((x0 - hLen) * scaleX), (int) ((y0 - hLen) * scaleY), (int) (hLen * 2 *scaleX), (int) (hLen * 2 *scaleY));
        } else {
            HandlePainter.drawHandle(g, (int) ((x2 - hLen) * scaleX), (int) ((y2 - hLen) * scaleY), (int) (hLen * 2 *scaleX), (int) (hLen * 2 *scaleY));
            HandlePainter.drawHandle(g, (int) ((x4 - hLen) * scaleX), (int) ((y4 - hLen) * scaleY), (int) (hLen * 2 *scaleX), (int) (hLen * 2 *scaleY));
            HandlePainter.drawHandle(g, (int) ((x0 - hLen) * scaleX), (int) ((y0 - hLen) * scaleY), (int) (hLen * 2 *scaleX), (int) (hLen * 2 *scaleY));
            // The fourth handle is skipped when corner 3 lands exactly on corner 2, as it does
            // when the shape has only three distinct corners.
            if (x0 != x6 || y0 != y6) {
                HandlePainter.drawHandle(g, (int) ((x6 - hLen) * scaleX), (int) ((y6 - hLen) * scaleY), (int) (hLen * 2 *scaleX), (int) (hLen * 2 *scaleY));
            }
        }
    }

    /**
     * Paints the four side shapes, then chooses the end shapes by the sign of the value against
     * the base and by the axis direction, then clears host side flags.
     */
    @Override
    public void paint(Graphics g, boolean toFill, int fillType, float scaleX, float scaleY) {
        ChartSettings styleReader = host.getSettings();
        int orientation = ChartMath.getPaintMode(styleReader.containerId, styleReader.objectId);
        // If applyColors set no colors on shapes[0], the sides are painted through the overload
        // that takes no fill index.
        if ( shapes[0].getFillColor() == null && shapes[0].getLineColor() == null) {
            for (int i = 0; i < 4; i++) {
                shapes[i].paint(styleReader.containerId, styleReader.objectId, g, seriesIndex, -9, borderIndex,
                        toFill, fillType, orientation, scaleX, scaleY);
            }
        } else {
            for (int i = 0; i < 4; i++) {
                shapes[i].paint(styleReader.containerId, styleReader.objectId, g, seriesIndex, -9, fillIndex, borderIndex,
                        toFill, fillType, orientation, scaleX, scaleY, true);
            }
        }

        // 画top面和bottom面
        double min = 0;
        boolean isFillRangeArea = false;
        // Types 1, 2, 4 and 5 keep min at 0, matching buildPoints, where the lowest stacked block
        // starts at position 0.
        if (host.getSettings().getChartType() != 1
                && host.getSettings().getChartType() != 2
                && host.getSettings().getChartType() != 4
                && host.getSettings().getChartType() != 5) {
            min = host.getSettings().getAxisGroup().getAxis(0).getBaseValue();
        }

        // Types 3, 4, 5 and any type above 6 paint exactly one end shape here, with no facing
        // test.
        if (host.getSettings().getChartType() > 2
                && host.getSettings().getChartType() != 6) {
            // Below the base on a normal axis, or at or above it on a reversed axis, selects
            // shapes[4]: value -3 with min 0 and no reversal paints shapes[4].
            if (value < min && !host.getSettings().getAxisGroup().getAxis(0).isReversed() || value >= min
                    && host.getSettings().getAxisGroup().getAxis(0).isReversed()) {
                shapes[4].paint(styleReader.containerId, styleReader.objectId, g, seriesIndex,
                        -9, fillIndex, borderIndex, toFill, fillType, orientation, scaleX, scaleY, true);
                // Only type 3 or a visible side marks the range area as filled; otherwise flag 0
                // is cleared below.
                if (host.getSettings().getChartType() == 3 || isVisibleSide(false)) {
                    isFillRangeArea = true;
                }
            } else {
                shapes[5].paint(styleReader.containerId, styleReader.objectId, g, seriesIndex,
                        -9, fillIndex, borderIndex, toFill, fillType, orientation, scaleX, scaleY, true);
            }
        } else {
            // For types 0 and 6 isFill stays true; types 1 and 2 depend on side visibility.
            boolean isFill = true;
            if (host.getSettings().getChartType() == 1 || host.getSettings().getChartType() == 2) {
                isFill = isVisibleSide(false);
            }

            if (value >= min && !host.getSettings().getAxisGroup().getAxis(0).isReversed() || value < min
                    && host.getSettings().getAxisGroup().getAxis(0).isReversed()) {
                // && binds tighter than ||, so an elevation of -90 paints shapes[4] regardless of
                // facing, and an elevation of 90 suppresses it otherwise.
                if (!shapes[4].isFacing()
                        && host.getView().getElevation() != 90 || host.getView().getElevation() == -90) {
                    shapes[4].paint(styleReader.containerId, styleReader.objectId, g, seriesIndex,
                            -9, fillIndex, borderIndex, toFill, fillType, orientation, scaleX, scaleY, true);
                    if (isFill) {
                        isFillRangeArea = true;
                    }
                }
                // Likewise, an elevation of 90 forces shapes[5] and an elevation of -90 suppresses
                // it unless the other clause holds.
                if (shapes[5].isFacing() && host.getView().getElevation() != -90 || host.getView().getElevation() == 90) {
                    shapes[5].paint(styleReader.containerId, styleReader.objectId, g, seriesIndex,
                            -9, fillIndex, borderIndex, toFill, fillType, orientation, scaleX, scaleY, true);
                }
            } else {
                // On the opposite side of the base only shapes[4] can be drawn, when it faces the
                // viewer or the elevation is 90.
                if (shapes[4].isFacing() || host.getView().getElevation() == 90) {
                    shapes[4].paint(styleReader.containerId, styleReader.objectId, g, seriesIndex,
                            -9, fillIndex, borderIndex, toFill, fillType, orientation, scaleX, scaleY, true);
                    isFillRangeArea = true;
                }
            }
        }

        if (!isFillRangeArea) { // 判断是否需要画范围区域
            // Clears side flag 0 for this series when no end shape marked the range area.
            host.clearSideFlag(seriesOrder, 0);
        }
        // flat was cached in initialize, so a later buildPoints call does not change this
        // decision.
        if (flat) {
            host.clearSideFlag(seriesOrder, 1);
        }
    }

    /**
     * get barshapes center
     *
     * @return barshapes center point
     */
    @Override
    public Point getHandlePoint(boolean toFill) {
        int index = 3;
        double x1 = shapes[index].getPoints()[0].getX() * this.scale + this.host.getOriginX();
        double x2 = shapes[index].getPoints()[3].getX() * this.scale + this.host.getOriginX();
        double y1 = host.getOriginY() - shapes[index].getPoints()[0].getY() * this.scale;
        double y2 = host.getOriginY() - shapes[index].getPoints()[3].getY() * this.scale;
        return new Point((int) (x2 + (x1 - x2) / 2), (int) (y2 + (y1 - y2) / 2));

    }

    /**
     * Whether the top points meet in one point that lies strictly between the base points.
     *
     * @return 是否是扁平图形
     */
    public boolean isFlat() {
        // The two products are negative only when the apex lies strictly between base points 0
        // and 2 on that axis. With base x 0 and 10 and apex x 5, the product is 5 * -5 = -25. Z is
        // not compared.
        if (points[1][0].getX() == points[1][2].getX() && points[1][0].getY() == points[1][2].getY()
                && (points[1][0].getX() - points[0][0].getX()) * (points[1][0].getX() - points[0][2].getX()) < 0
                && (points[1][0].getY() - points[0][0].getY()) * (points[1][0].getY() - points[0][2].getY()) < 0) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same shading rule to the fill color and the line color; a null color leaves that
     * channel's existing colors as they are.
     */
    private void applyColors() {
        ChartSettings settings = host.getSettings();
        Color primary = SeriesColors.getColor(settings, seriesIndex, fillIndex,
                host.getSettings().getMainType(), true);
        Color secondary = SeriesColors.getColor(settings, seriesIndex, borderIndex,
                host.getSettings().getMainType(), false);
        if (primary != null) {
            // Channels are integers, so the divisions below truncate: 101 / 2 gives 50.
            int pR = primary.getRed();
            int pG = primary.getGreen();
            int pB = primary.getBlue();
            for (int i = 0; i < 4; i++) {// 前四个柱面的颜色
                // A shade of 1 keeps the full color, 0.5 halves each channel, and any other shade
                // takes three quarters: (200,100,40) becomes (100,50,20) or (150,75,30).
                if (shapes[i].getShade(host.getView().getRotation(), i) == 1) {
                    shapes[i].setFillColor(primary);
                } else if (shapes[i].getShade(host.getView().getRotation(), i) == 0.5) {
                    shapes[i].setFillColor(ColorUtil.rgb(pR / 2, pG / 2, pB / 2));
                } else {
                    shapes[i].setFillColor(ColorUtil.rgb(pR * 3 / 4, pG * 3 / 4, pB * 3 / 4));
                }
            }
            // shapes[4] is filled black whatever the series color, and shapes[5] gets the
            // three-quarter shade.
            shapes[4].setFillColor(Color.black);
            shapes[5].setFillColor(ColorUtil.rgb(pR * 3 / 4, pG * 3 / 4, pB * 3 / 4));
        }
        if (secondary != null) {
            int sR = secondary.getRed();
            int sG = secondary.getGreen();
            int sB = secondary.getBlue();
            for (int i = 0; i < 4; i++) {// 前四个柱面的颜色
                if (shapes[i].getShade(host.getView().getRotation(), i) == 1) {
                    shapes[i].setLineColor(secondary);
                } else if (shapes[i].getShade(host.getView().getRotation(), i) == 0.5) {
                    shapes[i].setLineColor(ColorUtil.rgb(sR / 2, sG / 2, sB / 2));
                } else {
                    shapes[i].setLineColor(ColorUtil.rgb(sR * 3 / 4, sG * 3 / 4, sB * 3 / 4));
                }
            }
            // The border colors of the two end shapes follow the same rule as their fills.
            shapes[4].setLineColor(Color.black);
            shapes[5].setLineColor(ColorUtil.rgb(sR * 3 / 4, sG * 3 / 4, sB * 3 / 4));
        }
    }
}
