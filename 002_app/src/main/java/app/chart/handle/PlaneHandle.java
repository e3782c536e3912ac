/*
 * Builds, draws and hit-tests the major and minor grid lines on one face of a 3D chart, with type
 * 0, 1 or 4 choosing the face. initialize runs loadMetrics, buildPoints and transformPoints in
 * that order. buildPoints fills points with major rows and transformedPoints with minor rows; each
 * row holds three 3D vertices that make a two-segment polyline, and transformPoints then projects
 * them. paint, paintHandles and hitTest map each stored vertex to the screen as X*scale + originX
 * and originY - Y*scale. hitTest records a hit row in selectedIndex, and paintHandles reads that
 * field to place its handle squares.
 */
package app.chart.handle;

import app.chart.draw.PathRenderer;
import app.chart.view.Point3D;
import app.chart.view.SeriesColors;
import app.chart.view.ViewTransform;
import app.util.ChartMath;
import app.util.ColorUtil;
import emo.chart.control.AxisSet;
import emo.chart.control.HandlePainter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.GeneralPath;

/**
 * 三维图表面板上的网格线
 *
 */
public class PlaneHandle extends ShapeBase {
    /**
     * 面板类型：0 底部，1 侧面，4 背面
     */
    protected int type;

    /**
     * 是否翻转线段起点
     */

    protected boolean flipped;

    /**
     * Minor grid rows, laid out like points: one row per line and three vertices per row.
     * buildPoints fills it with model coordinates, transformPoints replaces it with the projected
     * array, and release nulls its vertices.
     */
    protected Point3D[][] transformedPoints;

    /**
     * Non-negative values select a row of points; negative values select row -1 - selectedIndex of
     * transformedPoints.
     */
    private int selectedIndex;
    /**
     * Holds two entries read in initialize: index 0 for major lines and index 1 for minor lines.
     * Each is passed to PathRenderer.drawPath, and a negative value makes paint supply its own
     * line color.
     */
    private int[] selectionWidths;

    /**
     * Builds all geometry at once, so host must already supply settings, view, axes and sizes when
     * the handle is created.
     */
    public PlaneHandle(ChartHost host, int planeType, boolean flipped) {
        this.host = host;
        this.type = planeType;
        this.flipped = flipped;
        initialize();
    }

    /**
     * Reuses this instance for another host or face. selectedIndex goes back to 0 so paintHandles
     * starts on the first major row rather than on a row index from the old geometry that may no
     * longer exist.
     */
    public void reset(ChartHost host, int planeType, boolean flipped) {
        this.selectedIndex = 0;
        this.host = host;
        this.type = planeType;
        this.flipped = flipped;
        initialize();
    }

    /**
     * Draws three squares at the vertices of the selected row in XOR mode with white, so drawing
     * the same handles twice restores the pixels beneath them. The face and chart type alone
     * decide whether a major or a minor row is used, and selectedIndex is coerced to suit that
     * array.
     */
    @Override
    public void paintHandles(Graphics g, float scaleFactor, float kjBeiLvng) {
        g.setXORMode(Color.white);

        // Half the side of a handle square: each square spans from x-3 to x+3 before scaling.
        int len = 3;
        double x1, x2, x3, y1, y2, y3;
        // Only these three face and chart-type pairs place the handles on a major row; any other
        // combination uses a minor row.
        if (type == 0 && this.host.getChart().getChartType() == 11
                || type == 1 && this.host.getChart().getChartType() == 10
                || type == 4 && this.host.getChart().getChartType() == 35) {

            // A negative index left over from a minor-line hit is overwritten with 0 in the field
            // itself, so the first major row is used.
            selectedIndex = selectedIndex > 0 ? selectedIndex : 0;

            x1 = points[selectedIndex][0].getX() * scale + host.getOriginX();
            x2 = points[selectedIndex][1].getX() * scale + host.getOriginX();
            x3 = points[selectedIndex][2].getX() * scale + host.getOriginX();
            y1 = host.getOriginY() - points[selectedIndex][0].getY() * scale;
            y2 = host.getOriginY() - points[selectedIndex][1].getY() * scale;
            y3 = host.getOriginY() - points[selectedIndex][2].getY() * scale;
        } else {
            // A non-negative selectedIndex becomes -1, so the minor row used here is
            // -1 - selectedIndex, row 0 then.
            selectedIndex = selectedIndex < 0 ? selectedIndex : -1;

            // For example, selectedIndex -3 reads transformedPoints[2], which is the value hitTest
            // stores for minor row 2.
            x1 = transformedPoints[-1 - selectedIndex][0].getX() * scale + host.getOriginX();
            x2 = transformedPoints[-1 - selectedIndex][1].getX() * scale + host.getOriginX();
            x3 = transformedPoints[-1 - selectedIndex][2].getX() * scale + host.getOriginX();
            y1 = host.getOriginY() - transformedPoints[-1 - selectedIndex][0].getY() * scale;
            y2 = host.getOriginY() - transformedPoints[-1 - selectedIndex][1].getY() * scale;
            y3 = host.getOriginY() - transformedPoints[-1 - selectedIndex][2].getY() * scale;
        }

        // Horizontal values use scaleFactor and vertical values use kjBeiLvng. With x1 = 100 and
        // scaleFactor 2, the left edge is (100-3)*2 = 194 and the width is 12.
        HandlePainter.drawHandle(g,
                     (int) ((x1 - len) * scaleFactor),
                     (int) ((y1 - len) * kjBeiLvng),
                     (int) (len * 2 * scaleFactor),
                     (int) (len * 2 * kjBeiLvng));

        HandlePainter.drawHandle(g,
                     (int) ((x2 - len) * scaleFactor),
                     (int) ((y2 - len) * kjBeiLvng),
                     (int) (len * 2 * scaleFactor),
                     (int) (len * 2 * kjBeiLvng));

        HandlePainter.drawHandle(g,
                     (int) ((x3 - len) * scaleFactor),
                     (int) ((y3 - len) * kjBeiLvng),
                     (int) (len * 2 * scaleFactor),
                     (int) (len * 2 * kjBeiLvng));
    }

    /**
     * 画面的主轴的刻度线
     */
    @Override
    public void paint(
            Graphics g, boolean selected, int opa, float kjBeiLvng, float YjBeilvng) {
        AxisSet axes = host.getChart().getAxisSet();

        // Major rows come from points and minor rows from transformedPoints, and buildPoints fixes
        // both counts.
        int axisCount1 = points.length;
        int axisCount2 = transformedPoints.length;

        boolean isWidthArray;//主轴的线条决定刻度线是否可用

        //画主轴
        if (type == 0 && axes.getCategoryAxis(0).isMajorGridShown()
                || type == 1 && axes.getValueAxis(0).isMajorGridShown()
                || type == 4 && axes.getSeriesAxis(0).isMajorGridShown()) {

            // The color stays null unless the cached major style is negative. In that case it
            // becomes gray (0x86 per channel, passed through ColorUtil.toDisplayColor) when the
            // color-scheme lookup is non-negative, and black otherwise.
            Color insideLineColor = null;

            if (selectionWidths[0] < 0) {
                if (ChartMath.getColorScheme(host.getSettings().containerId, host.getSettings().objectId) >= 0) {
                    insideLineColor = ColorUtil.toDisplayColor(new Color(0x86, 0x86, 0x86));
                } else {
                    insideLineColor = Color.black;
                }
            }

            // Each row becomes one open path from vertex 0 to 1 to 2. Unlike hitTest, the screen
            // position is multiplied by kjBeiLvng horizontally and by YjBeilvng vertically.
            for (int i = 0; i < axisCount1; i++) {
                GeneralPath path = new GeneralPath();
                path.moveTo((float) (points[i][0].getX() * scale
                                             + host.getOriginX()) * kjBeiLvng,
                        (float) (host.getOriginY()
                                 - points[i][0].getY() * scale) * YjBeilvng);
                path.lineTo((float) (points[i][1].getX() * scale
                                             + host.getOriginX()) * kjBeiLvng,
                        (float) (host.getOriginY()
                                 - points[i][1].getY() * scale) * YjBeilvng);
                path.lineTo((float) (points[i][2].getX() * scale
                                             + host.getOriginX()) * kjBeiLvng,
                        (float) (host.getOriginY()
                                 - points[i][2].getY() * scale) * YjBeilvng);

                PathRenderer.drawPath(
                        host.getSettings().containerId,
                        -10,
                        selectionWidths[0],
                        g,
                        path,
                        -1.0F,
                        -1,
                        insideLineColor,
                        -1,
                        0,
                        2, selected, opa, kjBeiLvng);
            }
            // Records that major lines were drawn, which turns on the overlap check for minor
            // lines below.
            isWidthArray = false;
        } else {
            isWidthArray = true;
        }

        //画刻度线
        if (type == 0 && axes.getCategoryAxis(0).isMinorGridShown()
                || type == 1 && axes.getValueAxis(0).isMinorGridShown()
                || type == 4 && axes.getSeriesAxis(0).isMinorGridShown()) {
            // Chooses the color the same way as for major lines, but from the minor style in
            // selectionWidths[1].
            Color insideLineColor = null;
            if (selectionWidths[1] < 0) {
                if (ChartMath.getColorScheme(host.getSettings().containerId, host.getSettings().objectId) >= 0) {
                    insideLineColor = ColorUtil.toDisplayColor(new Color(0x86, 0x86, 0x86));
                } else {
                    insideLineColor = Color.black;
                }
            }

            for (int i = 0; i < axisCount2; i++) {
                // A minor line is skipped for overlap only when major lines were drawn.
                if (!isWidthArray) {
                    //与主轴线条重合的刻度线不画
                    int j;
                    // Searches for a major row whose three vertices each lie within 1.0 of this
                    // minor row's vertices in both X and Y, measured on stored coordinates before
                    // scale; the empty body only advances j. With 4 categories and mid 1 there are
                    // 5 major rows and 9 minor rows at half spacing, so the even minor rows sit at
                    // major positions.
                    for (j = 0; j < axisCount1
                            && !(Math.abs(transformedPoints[i][0].getX() - points[j][0].getX()) < 1.0
                                    && Math.abs(transformedPoints[i][0].getY() - points[j][0].getY()) < 1.0
                                    && Math.abs(transformedPoints[i][1].getX() - points[j][1].getX()) < 1.0
                                    && Math.abs(transformedPoints[i][1].getY() - points[j][1].getY()) < 1.0
                                    && Math.abs(transformedPoints[i][2].getX() - points[j][2].getX()) < 1.0
                                    && Math.abs(transformedPoints[i][2].getY() - points[j][2].getY()) < 1.0); j++) {
                    }
                    // A j below axisCount1 means a match was found, so that minor line is not
                    // drawn.
                    if (j < axisCount1) {
                        continue;
                    }
                }
                GeneralPath path = new GeneralPath();
                path.moveTo((float) (transformedPoints[i][0].getX() * scale
                                             + host.getOriginX()) * kjBeiLvng,
                        (float) (host.getOriginY() - transformedPoints[i][0].getY() * scale) * YjBeilvng);
                path.lineTo((float) (transformedPoints[i][1].getX() * scale
                                             + host.getOriginX()) * kjBeiLvng,
                        (float) (host.getOriginY() - transformedPoints[i][1].getY() * scale) * YjBeilvng);
                path.lineTo((float) (transformedPoints[i][2].getX() * scale
                                             + host.getOriginX()) * kjBeiLvng,
                        (float) (host.getOriginY() - transformedPoints[i][2].getY() * scale) * YjBeilvng);

                // Drawn with the minor style, and with the same selected and opa values as the
                // major lines.
                PathRenderer.drawPath(
                        host.getSettings().containerId,
                        -10,
                        selectionWidths[1],
                        g,
                        path,
                        -1.0F,
                        -1,
                        insideLineColor,
                        -1,
                        0,
                        2, selected, opa, kjBeiLvng);
            }
        }
    }

    /**
     * Takes projection, viewport and scale from a new ViewTransform of the host. transformPoints
     * and every screen mapping in this class depend on them, so this must run first.
     */
    @Override
    protected void loadMetrics() {
        ViewTransform viewTransform = new ViewTransform(host);
        projection = viewTransform.getProjection();
        viewport = viewTransform.getViewport();
        scale = viewTransform.getScale();
    }

    /**
     * Chart types 3 to 5 with a non-zero orientation get faces that ignore the view rotation, and
     * all other cases place faces by rotation. For a type other than 0, 1 or 4, neither builder
     * assigns the arrays.
     */
    @Override
    protected void buildPoints() {
        if (host.getSettings().getChartType() >= 3
                && host.getSettings().getChartType() <= 5 && host.getSettings().getOrientation() != 0) {
            buildGridFromSpacing();
        } else {
            buildGridFromOrientation();
        }
    }

    /**
     * For types 0 and 4, mid divides the category or series count, so it must be non-zero. Integer
     * division floors the row counts.
     */
    private void buildGridFromSpacing() {

        // mid multiplies the unit width to give the major spacing and divides the category or
        // series count to give the number of rows.
        int mid = ChartMath.getIntAttribute(
                host.getSettings().containerId,
                host.getSettings().objectId,
                131072,
                type,
                29,
                -136);

        // On the value face, major lines fall every major unit and minor lines every minor unit
        // across max - min, spread over sizeX along X. For example, with min 0, max 100, major 20,
        // minor 5 and sizeX 200, there are 6 major rows 40 apart from X = -100 to 100 and 21 minor
        // rows 10 apart.
        if (type == 1) {
            double zeroValue = host.getChart().getAxisSet().getValueAxis(0).getMajorUnit();
            double maxMr1 = host.getChart().getAxisSet().getValueAxis(0).getMinorUnit();
            double zeroValue1 = host.getChart().getAxisSet().getValueAxis(0).getMaximum();
            double maxMr2 = host.getChart().getAxisSet().getValueAxis(0).getMinimum();

            double x1Point = maxMr1 / (zeroValue1 - maxMr2) * host.getSizeX();
            int count = (int) ((zeroValue1 - maxMr2) / maxMr1) + 1;
            double x1 = zeroValue / (zeroValue1 - maxMr2) * host.getSizeX();
            int count2 = (int) ((zeroValue1 - maxMr2) / zeroValue) + 1;

            points = new Point3D[count2][3];
            transformedPoints = new Point3D[count][3];
            double yPoint = 0;
            double zPoint1 = host.getSizeY() / 2.0;
            double xPoint1 = host.getSizeZ() / 2.0;
            for (int i = 0; i < count2; i++) {
                points[i][0] = new Point3D();
                points[i][1] = new Point3D();
                points[i][2] = new Point3D();
                // Each row keeps X fixed and runs along Z at Y = -sizeY/2 from -sizeZ/2 to
                // +sizeZ/2, then along Y up to +sizeY/2 at Z = +sizeZ/2.
                double x = x1 * i - host.getSizeX() / 2.0;
                points[i][0].set(x, -zPoint1, -xPoint1);
                points[i][1].set(x, -zPoint1, xPoint1);
                points[i][2].set(x, zPoint1, xPoint1);
            }

            for (int i = 0; i < count; i++) {
                transformedPoints[i][0] = new Point3D();
                transformedPoints[i][1] = new Point3D();
                transformedPoints[i][2] = new Point3D();
                double x = x1Point * i - host.getSizeX() / 2.0;
                transformedPoints[i][0].set(x, -zPoint1, -xPoint1);
                transformedPoints[i][1].set(x, -zPoint1, xPoint1);
                transformedPoints[i][2].set(x, zPoint1, xPoint1);
            }
        }

        // On the category face, major lines are unitWidth*mid apart and minor lines half that.
        // With 6 categories, mid 2 and unitWidth 30, the counts are 6/2+1 = 4 major rows 60 apart
        // and 12/2+1 = 7 minor rows 30 apart, each stepping along Y from -sizeY/2.
        if (type == 0) {
            int count1 = host.getView().getCategoryCount() / mid + 1;
            int count2 = host.getView().getCategoryCount() * 2 / mid + 1;
            double x1 = host.getUnitWidth() * mid;
            double x1Point = host.getUnitWidth() * mid / 2.0;

            points = new Point3D[count1][3];
            transformedPoints = new Point3D[count2][3];
            double zPoint1 = -host.getSizeX() / 2.0;
            double xPoint1 = -host.getSizeZ() / 2.0;
            for (int i = 0; i < count1; i++) {
                points[i][0] = new Point3D();
                points[i][1] = new Point3D();
                points[i][2] = new Point3D();
                // Across X and Z, each row runs from (-sizeX/2, -sizeZ/2) to (-sizeX/2, +sizeZ/2)
                // to (+sizeX/2, +sizeZ/2).
                double x = i * x1 - host.getSizeY() / 2.0;
                points[i][0].set(zPoint1, x, xPoint1);
                points[i][1].set(zPoint1, x, -xPoint1);
                points[i][2].set(-zPoint1, x, -xPoint1);
            }

            for (int i = 0; i < count2; i++) {
                transformedPoints[i][0] = new Point3D();
                transformedPoints[i][1] = new Point3D();
                transformedPoints[i][2] = new Point3D();
                double x = i * x1Point - host.getSizeY() / 2.0;
                transformedPoints[i][0].set(zPoint1, x, xPoint1);
                transformedPoints[i][1].set(zPoint1, x, -xPoint1);
                transformedPoints[i][2].set(-zPoint1, x, -xPoint1);
            }
        }

        // Row counts follow the series count and mid, but i never enters the coordinates, so every
        // row in each array holds the same three points. These run along X at the height of value
        // 0 with Z = +sizeZ/2, then up to Y = +sizeY/2.
        if (type == 4) {
            int count1 = host.getView().getSeriesCount() / mid + 1;
            int count2 = host.getView().getSeriesCount() * 2 / mid + 1;
            points = new Point3D[count1][3];
            transformedPoints = new Point3D[count2][3];

            double x = host.getSizeX() / 2.0;
            double y = host.getSizeZ() / 2.0;
            for (int i = 0; i < count1; i++) {
                points[i][0] = new Point3D(x,
                        host.valueToPosition(0.0),
                        y);
                points[i][1] = new Point3D(-x,
                        host.valueToPosition(0.0),
                        y);
                points[i][2] = new Point3D(-x,
                        host.getSizeY() / 2.0,
                        y);
            }

            for (int i = 0; i < count2; i++) {
                transformedPoints[i][0] = new Point3D(x,
                        host.valueToPosition(0.0),
                        y);
                transformedPoints[i][1] = new Point3D(-x,
                        host.valueToPosition(0.0),
                        y);
                transformedPoints[i][2] = new Point3D(-x,
                        host.getSizeY() / 2.0,
                        y);
            }
        }
    }

    /**
     * Places each face on the side that the view rotation selects. As in buildGridFromSpacing, mid
     * must be non-zero for types 0 and 4.
     */
    private void buildGridFromOrientation() {
        int mid = ChartMath.getIntAttribute(
                host.getSettings().containerId,
                host.getSettings().objectId,
                131072,
                type,
                29,
                -136);

        // With rotation in [0,90) or at least 270, rows start at X = -sizeX/2 and step toward +X
        // with z = -sizeZ/2; otherwise they start at +sizeX/2 and step toward -X with z =
        // +sizeZ/2. With 4 categories, mid 1, unitWidth 50, sizeX 200 and rotation 30, major rows
        // sit at X = -100, -50, 0, 50, 100.
        if (type == 0) {
            int numTics = host.getView().getCategoryCount() / mid + 1;
            double yPoint1 = host.getUnitWidth() * mid;
            int numTics1 = host.getView().getCategoryCount() * 2 / mid + 1;
            double yPoint2 = host.getUnitWidth() * mid / 2.0;
            points = new Point3D[numTics][3];
            transformedPoints = new Point3D[numTics1][3];

            for (int i = 0; i < numTics; i++) {
                points[i][0] = new Point3D();
                points[i][1] = new Point3D();
                points[i][2] = new Point3D();
                double x;
                double z;

                if ((host.getView().getRotation() >= 0 && host.getView().getRotation() < 90)
                        || host.getView().getRotation() >= 270) {
                    x = i * yPoint1 - host.getSizeX() / 2.0;
                    z = -host.getSizeZ() / 2.0;
                } else {
                    x = host.getSizeX() / 2.0 - i * yPoint1;
                    z = host.getSizeZ() / 2.0;
                }

                // When flipped, vertex 0 sits at z, so the row first crosses from z to -z at the
                // low Y before rising. Otherwise vertex 0 equals vertex 1 and only the rising
                // segment has length.
                if (flipped == true) {
                    points[i][0].set(x,
                            -host.getSizeY() / 2.0,
                            z);
                } else {
                    points[i][0].set(x,
                            -host.getSizeY() / 2.0,
                            -z);
                }
                points[i][1].set(x,
                        -host.getSizeY() / 2.0,
                        -z);
                points[i][2].set(x,
                        host.getSizeY() / 2.0,
                        -z);
            }

            // Minor rows use the same placement at half the major spacing.
            for (int i = 0; i < numTics1; i++) {
                transformedPoints[i][0] = new Point3D();
                transformedPoints[i][1] = new Point3D();
                transformedPoints[i][2] = new Point3D();
                double x;
                double z;

                if ((host.getView().getRotation() >= 0 && host.getView().getRotation() < 90)
                        || host.getView().getRotation() >= 270) {
                    x = i * yPoint2 - host.getSizeX() / 2.0;
                    z = -host.getSizeZ() / 2.0;
                } else {
                    x = host.getSizeX() / 2.0 - i * yPoint2;
                    z = host.getSizeZ() / 2.0;
                }

                if (flipped == true) {
                    transformedPoints[i][0].set(x,
                            -host.getSizeY() / 2.0,
                            z);
                } else {
                    transformedPoints[i][0].set(x,
                            -host.getSizeY() / 2.0,
                            -z);
                }
                transformedPoints[i][1].set(x,
                        -host.getSizeY() / 2.0,
                        -z);
                transformedPoints[i][2].set(x,
                        host.getSizeY() / 2.0,
                        -z);
            }
        }

        // Spacing comes from the value range scaled to sizeY, so rows step along Y from -sizeY/2.
        // With a = sizeX/2 and b = sizeZ/2, the rotation picks the corner where each row bends:
        // [0,90) at (-a,b), [90,180) at (-a,-b), [180,270) at (a,-b), [270,360) at (a,b). The two
        // 45-degree halves of each quarter run the same two edges in opposite directions.
        if (type == 1) {
            double zeroValue = host.getChart().getAxisSet().getValueAxis(0).getMajorUnit();
            double maxMr1 = host.getChart().getAxisSet().getValueAxis(0).getMinorUnit();
            double zeroValue1 = host.getChart().getAxisSet().getValueAxis(0).getMaximum();
            double maxMr2 = host.getChart().getAxisSet().getValueAxis(0).getMinimum();

            double x1 = maxMr1 / (zeroValue1 - maxMr2) * host.getSizeY();
            int count = (int) ((zeroValue1 - maxMr2) / maxMr1) + 1;
            double x2 = zeroValue / (zeroValue1 - maxMr2) * host.getSizeY();
            int count1 = (int) ((zeroValue1 - maxMr2) / zeroValue) + 1;

            points = new Point3D[count1][3];
            transformedPoints = new Point3D[count][3];

            double yPoint1 = host.getSizeX() / 2.0;
            double yPoint2 = host.getSizeZ() / 2.0;

            // yPoint3 and yPoint4 form the middle vertex. The first and last vertices are opposite
            // corners, (yPoint1, yPoint2) and its negation.
            double yPoint3 = yPoint1;
            double yPoint4 = yPoint2;

            // Rotation 360 is treated like 0. A rotation below 0 or above 360 matches no branch,
            // which leaves the middle vertex equal to the first, so only one segment has length.
            if ((host.getView().getRotation() < 45 && host.getView().getRotation() >= 0)
                    || host.getView().getRotation() == 360) {
                yPoint1 = -yPoint1;
                yPoint2 = -yPoint2;
                yPoint3 = yPoint1;
                yPoint4 = -yPoint2;
            } else if (host.getView().getRotation() >= 45 && host.getView().getRotation() < 90) {
                yPoint3 = -yPoint1;
                yPoint4 = yPoint2;
            } else if (host.getView().getRotation() >= 90 && host.getView().getRotation() < 135) {
                yPoint2 = -yPoint2;
                yPoint3 = -yPoint1;
                yPoint4 = yPoint2;
            } else if (host.getView().getRotation() >= 135 && host.getView().getRotation() < 180) {
                yPoint1 = -yPoint1;
                yPoint3 = yPoint1;
                yPoint4 = -yPoint2;
            } else if (host.getView().getRotation() >= 180 && host.getView().getRotation() < 225) {
                yPoint3 = yPoint1;
                yPoint4 = -yPoint2;
            } else if (host.getView().getRotation() >= 225 && host.getView().getRotation() < 270) {
                yPoint1 = -yPoint1;
                yPoint2 = -yPoint2;
                yPoint3 = -yPoint1;
                yPoint4 = yPoint2;
            } else if (host.getView().getRotation() >= 270 && host.getView().getRotation() < 315) {
                yPoint1 = -yPoint1;
                yPoint3 = -yPoint1;
                yPoint4 = yPoint2;
            } else if (host.getView().getRotation() >= 315 && host.getView().getRotation() < 360) {
                yPoint2 = -yPoint2;
                yPoint3 = yPoint1;
                yPoint4 = -yPoint2;
            }

            double xPoint1 = yPoint1;
            double zPoint1 = yPoint3;
            double xPoint2 = yPoint2;
            double zPoint2 = yPoint4;

            // Each row fixes Y at i times the major spacing above -sizeY/2 and runs corner to
            // corner around the bend chosen above.
            for (int i = 0; i < count1; i++) {
                points[i][0] = new Point3D();
                points[i][1] = new Point3D();
                points[i][2] = new Point3D();
                double x = i * x2 - host.getSizeY() / 2.0;
                points[i][0].set(xPoint1, x, xPoint2);
                points[i][1].set(zPoint1, x, zPoint2);
                points[i][2].set(-xPoint1, x, -xPoint2);
            }

            // Minor rows repeat the same shape at minor spacing. For example, range 0 to 100 with
            // minor unit 10 and sizeY 300 gives 11 rows 30 apart.
            for (int i = 0; i < count; i++) {
                transformedPoints[i][0] = new Point3D();
                transformedPoints[i][1] = new Point3D();
                transformedPoints[i][2] = new Point3D();
                double x = i * x1 - host.getSizeY() / 2.0;
                transformedPoints[i][0].set(xPoint1,
                        x,
                        xPoint2);
                transformedPoints[i][1].set(zPoint1,
                        x,
                        zPoint2);
                transformedPoints[i][2].set(-xPoint1,
                        x,
                        -xPoint2);
            }
        }

        // On the series face, spacing is the unit width scaled by the depth percentage, times mid
        // for majors and half that for minors; unitWidth 40, depthPercent 150 and mid 1 give 60
        // and 30. For rotation in [0,180) or exactly 360, vertices 1 and 2 sit at X = -sizeX/2
        // with Z rising from -sizeZ/2. Otherwise they sit at X = +sizeX/2 with Z falling from
        // +sizeZ/2.
        if (type == 4) {
            int numTics1 = host.getView().getSeriesCount() / mid + 1;
            double yPoint1 = host.getUnitWidth() * host.getView().getDepthPercent() / 100.0 * mid;
            int numTics2 = host.getView().getSeriesCount() * 2 / mid + 1;
            double yPoint2 =
                    host.getUnitWidth() * host.getView().getDepthPercent() / 100.0 * mid / 2.0;

            points = new Point3D[numTics1][3];
            transformedPoints = new Point3D[numTics2][3];

            for (int i = 0; i < numTics1; i++) {
                points[i][0] = new Point3D();
                points[i][1] = new Point3D();
                points[i][2] = new Point3D();
                double x;
                double z;

                if ((host.getView().getRotation() >= 0 && host.getView().getRotation() < 180)
                        || host.getView().getRotation() == 360) {
                    x = host.getSizeX() / 2.0;
                    z = i * yPoint1 - host.getSizeZ() / 2.0;
                } else {
                    x = -host.getSizeX() / 2.0;
                    z = host.getSizeZ() / 2.0 - i * yPoint1;
                }

                // When flipped, vertex 0 sits at the opposite X, so the row first crosses along X
                // at the low Y. Otherwise vertex 0 equals vertex 1 and only the rising segment has
                // length.
                if (flipped == true) {
                    points[i][0].set(x,
                            -host.getSizeY() / 2.0,
                            z);
                } else {
                    points[i][0].set(-x,
                            -host.getSizeY() / 2.0,
                            z);
                }
                points[i][1].set(-x,
                        -host.getSizeY() / 2.0,
                        z);
                points[i][2].set(-x,
                        host.getSizeY() / 2.0,
                        z);
            }

            // Minor rows use the same placement at half the major spacing.
            for (int i = 0; i < numTics2; i++) {
                transformedPoints[i][0] = new Point3D();
                transformedPoints[i][1] = new Point3D();
                transformedPoints[i][2] = new Point3D();
                double x;
                double z;

                if ((host.getView().getRotation() >= 0 && host.getView().getRotation() < 180)
                        || host.getView().getRotation() == 360) {
                    x = host.getSizeX() / 2.0;
                    z = i * yPoint2 - host.getSizeZ() / 2.0;
                } else {
                    x = -host.getSizeX() / 2.0;
                    z = host.getSizeZ() / 2.0 - i * yPoint2;
                }
                if (flipped == true) {
                    transformedPoints[i][0].set(x,
                            -host.getSizeY() / 2.0,
                            z);
                } else {
                    transformedPoints[i][0].set(-x,
                            -host.getSizeY() / 2.0,
                            z);
                }
                transformedPoints[i][1].set(-x,
                        -host.getSizeY() / 2.0,
                        z);
                transformedPoints[i][2].set(-x,
                        host.getSizeY() / 2.0,
                        z);
            }
        }
    }

    @Override
    protected void transformPoints() {
        super.transformPoints();

        // This runs after super.transformPoints and replaces transformedPoints with its projected
        // form, using the current rotation, elevation and perspective. buildPoints must have
        // filled the array first.
        transformedPoints = SeriesColors.transform(transformedPoints,
                projection,
                viewport,
                host.getView().getRotation(),
                host.getView().getElevation(),
                host.getView().getPerspective());
    }

    /**
     * Called by both the constructor and reset. buildPoints must fill both arrays before
     * transformPoints projects them, and loadMetrics must supply projection and viewport before
     * that.
     */
    @Override
    public void initialize() {
        loadMetrics();
        buildPoints();
        transformPoints();

        // cache the line styles of the major and minor lines
        selectionWidths = new int[2];

        // This is the major-line style. paint passes it to drawPath and picks its own color when
        // the value is negative.
        selectionWidths[0] =
                ChartMath.findAttribute(
                        host.getSettings().containerId, host.getSettings().objectId,
                        131072,
                        type,
                        71);

        // This is the minor-line style, used the same way for the rows of transformedPoints.
        selectionWidths[1] =
                ChartMath.findAttribute(
                        host.getSettings().containerId, host.getSettings().objectId,
                        131072,
                        type,
                        82);
    }

    /**
     * Returns 1 + i for major row i, -1 - i for minor row i, or 0 for no hit, so the sign shows
     * which kind was hit. Major rows are tested first, so where a minor line overlaps a major one,
     * the major line wins.
     */
    @Override
    public int hitTest(int hitTestMode, Point pos, float kjBeiLvng, float YjBeilvng) {
        AxisSet axes = host.getChart().getAxisSet();

        int axisCount1 = points.length;
        int axisCount2 = transformedPoints.length;

        // Only lines that paint would show are tested, using the same per-face grid flags.
        boolean isBottomPlaneShow = (type == 0 && axes.getCategoryAxis(0).isMajorGridShown()) //底部面板
                || (type == 1 && axes.getValueAxis(0).isMajorGridShown()) //左侧面板
                || (type == 4 && axes.getSeriesAxis(0).isMajorGridShown());//后侧面板

        boolean isMidPlaneShow = (type == 0 && axes.getCategoryAxis(0).isMinorGridShown()) //底部面板
                || (type == 1 && axes.getValueAxis(0).isMinorGridShown()) //左侧面板
                || (type == 4 && axes.getSeriesAxis(0).isMinorGridShown());//后侧面板

        if (isBottomPlaneShow) {//主轴线条
            for (int i = 0; i < axisCount1; i++) {
                // line segment points
                for (int j = 0; j < 2; j++) {
                    // Unlike paint, no kjBeiLvng or YjBeilvng factor is applied here, so
                    // pos is compared in unzoomed coordinates.
                    double x1 = points[i][j].getX() * scale + host.getOriginX();
                    double x2 = points[i][j + 1].getX() * scale + host.getOriginX();
                    double y1 = host.getOriginY() - points[i][j].getY() * scale;
                    double y2 = host.getOriginY() - points[i][j + 1].getY() * scale;
                    double length = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
                    // A point counts as on the segment when the sum of its distances to both ends
                    // exceeds the length by less than the tolerance. With ends (0,0) and (10,0):
                    // (5,0) sums to 10 and hits, (5,3) sums to about 11.66 and misses, and
                    // (10.4,0) sums to 10.8 and still hits.
                    double distance =
                            Math.sqrt(Math.pow(x1 - pos.getX(), 2) + Math.pow(y1 - pos.getY(), 2))
                                    + Math.sqrt(Math.pow(x2 - pos.getX(), 2)
                                    + Math.pow(y2 - pos.getY(), 2));
                    // tolerance hit test for lines = 1.0
                    if (Math.abs(distance - length) < 1.0) {
                        // Other modes report the hit without changing the selection.
                        if (hitTestMode == 0) {
                            // The row index is stored rather than the return value, because
                            // paintHandles indexes points with it directly.
                            selectedIndex = i;
                        }
                        return 1 + i;
                    }
                }
            }
        }

        if (isMidPlaneShow) { //刻度线
            // Minor rows are tested the same way, in the same unzoomed coordinates.
            for (int i = 0; i < axisCount2; i++) {
                // line segment points
                for (int j = 0; j < 2; j++) {

                    double x1 = transformedPoints[i][j].getX() * scale + host.getOriginX();
                    double x2 = transformedPoints[i][j + 1].getX() * scale + host.getOriginX();
                    double y1 = host.getOriginY() - transformedPoints[i][j].getY() * scale;
                    double y2 = host.getOriginY() - transformedPoints[i][j + 1].getY() * scale;
                    double length = Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
                    double distance =
                            Math.sqrt(Math.pow(x1 - pos.getX(), 2) + Math.pow(y1 - pos.getY(), 2))
                                    + Math.sqrt(Math.pow(x2 - pos.getX(), 2)
                                    + Math.pow(y2 - pos.getY(), 2));
                    // tolerance hit test for lines = 1.0
                    if (Math.abs(distance - length) < 1.0) {
                        if (hitTestMode == 0) {
                            // Stored as -1 - i, so minor row 0 becomes -1 and paintHandles
                            // recovers i as -1 - selectedIndex.
                            selectedIndex = -1 - i;
                        }
                        return -1 - i;
                    }
                }
            }
        }

        // Reached when no shown line lies within tolerance, or when neither grid kind is shown for
        // this face.
        return 0;
    }

    /**
     * Nulls every projected minor vertex but keeps the row arrays. initialize or reset must run
     * again before minor lines are painted or hit-tested, because those paths dereference each
     * vertex.
     */
    @Override
    public void release() {

        super.release();

        if (transformedPoints != null) {
            int numTics1 = transformedPoints.length;
            // The row width is taken from row 0, since every row is built with three vertices.
            int numTics2 = transformedPoints[0].length;

            for (int i = 0; i < numTics1; i++) {
                for (int j = 0; j < numTics2; j++) {
                    transformedPoints[i][j] = null;
                }
            }
        }
    }

}
