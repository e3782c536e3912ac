/*
 * Models an elliptical arc stored as a center, full ellipse width and height, a start angle and a
 * sweep in degrees. From these it derives the open outline, a pie-shaped fill, two end handles and
 * a bounding box. insert and setEndPoint build a quarter arc from a drag, moveByValue rescales the
 * ellipse when the box changes, and setAngle or setMorphPoint move one end along the ellipse. The
 * flipH and flipV flags mirror the stored angles whenever geometry is produced, and the
 * shapeDirty, boundsDirty and morphDirty flags mark cached results to rebuild. getBytes appends
 * the six arc values after the base record, divided by UnitScale.factor only for the write.
 */
package app.doors.arc;

import office.draw.shape.GroupShape;
import app.graphics.UnitScale;
import emo.doors.AttributeRef;
import emo.doors.io.ByteUtil;
import emo.doors.io.ByteWriter;
import emo.interfaces.graphics.IBaseShape;
import emo.interfaces.graphics.ISolidObject;

import java.awt.Point;
import java.awt.geom.Arc2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class ArcShape extends ShapeBase {

    /**
     * Reused by getShape through setArc instead of being allocated on each rebuild; transient, so
     * Java serialization skips it.
     */
    transient Arc2D arcPath;
    transient Arc2D fillArcPath;

    /**
     * Center of the whole ellipse the arc lies on, not of the arc's box; width and height below
     * are the ellipse's full diameters.
     */
    float centerX;
    float centerY;
    private float width;
    private float height;

    /**
     * Angles use the Arc2D convention (0 at three o'clock, positive counterclockwise on screen)
     * and are stored before flip mirroring; a negative sweep runs clockwise.
     */
    float startAngle;
    float sweepAngle;
    /**
     * Starts true so the first getRectBounds after building computes real bounds from the angles.
     */
    transient boolean boundsDirty = true;

    public ArcShape() {
    }

    public ArcShape(AttributeRef arr) {
        super(arr);
    }

    /**
     * Marks no cache dirty, so the new angles only show after refresh or another call that sets
     * the flags.
     */
    public void setAngles(float startAngle, float sweepAngle) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    // 绘制图形
    public GeneralPath getShape() {
        // Returns the cached path untouched unless shapeDirty is set, so callers that change
        // geometry must set it.
        if (shapeDirty) {
            shapeDirty = false;
            if (path == null) {
                path = new GeneralPath();
            } else {
                path.reset();
            }

            double sa = startAngle;
            double sw = sweepAngle;
            // Mirroring is applied to a copy; e.g. start 90, sweep -90 (top, turning clockwise to
            // the right) becomes 90 and 90 under flipH (top to left) and 270 and 90 under flipV
            // alone (bottom to right).
            if (flipH) {
                sa = 180 - sa;
                if (sa < 0) sa += 360;
                sw = -sw;
            }
            if (flipV) {
                sa = 360 - sa;
                sw = -sw;
            }

            if (arcPath == null) {
                // Arc2D takes the top-left corner of the ellipse's frame, so half the diameters
                // are subtracted from the center.
                arcPath = new Arc2D.Double(centerX - (width / 2.0f), centerY - (height / 2.0f), width, height, sa, sw, Arc2D.OPEN);
            } else {
                arcPath.setArc(centerX - (width / 2.0f), centerY - (height / 2.0f), width, height, sa, sw, Arc2D.OPEN);
            }
            path.append(arcPath, false);
        }
        return path;
    }

    @Override
    // f3,f4是结束端点，中心取(f1,f4)，宽高为两点间距的两倍
    public void insert(float f1, float f2, float f3, float f4, double d) {
        startX = f1;
        startY = f2;
        // 判断宽度是否有效，如果无效使用默认值
        width = Math.abs(f3 - f1) * 2;
        // A zero span falls back to 5 so the ellipse never has a zero diameter.
        if (this.width == 0) {
            this.width = 5;
        }
        // 判断高度是否有效，如果无效使用默认值
        height = Math.abs(f4 - f2) * 2;
        if (height == 0) {
            height = 5;
        }
        centerX = f1;
        centerY = f4;
        endX = f3;
        endY = f4;
        shapeDirty = true;
        // Dragging left or upward sets the matching flip, which mirrors the fixed quarter arc
        // toward the drag; e.g. end (-10,20) makes the arc run from the top to the left point.
        if (f1 > f3) {
            flipH = true;
        } else {
            flipH = false;
        }
        if (f2 > f4) {
            flipV = true;
        } else {
            flipV = false;
        }

        // Every insert resets the arc to the same quarter, discarding any earlier angle edits.
        startAngle = 90;
        sweepAngle = -90;

    }

    @Override
    public void setStartPoint(float f1, float f2) {
        // An unchanged start returns early, so no flag is set and no move is made.
        if (startX == f1 && startY == f2) {
            return;
        }
        if (initializing) {
            startX = f1;
            startY = f2;

            shapeDirty = true;
        } else {
            // Outside initialization the start corner is moved by the delta and the end corner by
            // zero, so moveByValue rescales the ellipse.
            moveByValue(f1 - startX, f2 - startY, 0, 0, 2);
        }
    }

    public void setEndPoint(float f1, float f2) {
        // Changes below half a unit on both axes are ignored, which avoids rebuilding for
        // sub-pixel drag noise.
        if (Math.abs(endX - f1) < 0.5 && Math.abs(endY - f2) < 0.5) {
            return;
        }
        if (initializing) {
            // Same construction as insert, with the stored start as the first point.
            width = Math.abs(f1 - startX) * 2;
            if (this.width == 0) {
                this.width = 5;
            }
            height = Math.abs(f2 - startY) * 2;
            if (height == 0) {
                height = 5;
            }
            centerX = startX;
            centerY = f2;
            endX = f1;
            endY = f2;
            shapeDirty = true;
            if (startX > f1) {
                flipH = true;
            } else {
                flipH = false;
            }
            if (startY > f2) {
                flipV = true;
            } else {
                flipV = false;
            }

            startAngle = 90;
            sweepAngle = -90;
        } else {
            // The end corner moves by the delta while the start stays fixed.
            moveByValue(0, 0, f1 - endX, f2 - endY, 2);
        }
    }

    /** Turns the line from its start to its end by degrees about its start (a motion path's turn). */
    public void rotateLine(int degrees) {
        // Rotates the start-to-end vector with the standard rotation matrix, e.g. 90 degrees turns
        // (10,0) into (0,10). insert then rebuilds a quarter arc and both flips from the new end.
        double a = Math.toRadians(degrees), dx = endX - startX, dy = endY - startY;
        insert(startX, startY, startX + (float) (dx * Math.cos(a) - dy * Math.sin(a)), startY + (float) (dx * Math.sin(a) + dy * Math.cos(a)), 1);
    }

    /** Rebuilds its outline, bounds and handles at their next use. */
    public void refresh() {
        // Marking all three flags forces getShape, getRectBounds and getMorphPoint to recompute
        // from the current fields.
        shapeDirty = true;
        boundsDirty = true;
        morphDirty = true;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public double getStartAngle() {
        return startAngle;
    }

    public double getEndAngle() {
        // Raw, unmirrored and not wrapped, so it can be negative: start 30 with sweep -90 gives
        // -60.
        return startAngle + sweepAngle;
    }

    /**
     * Signs of width and height are dropped, and no dirty flag is set, so refresh is needed for
     * the change to show.
     */
    public void setGeometry(float width, float height, float centerX, float centerY) {
        this.width = Math.abs(width);
        this.height = Math.abs(height);
        this.centerX = centerX;
        this.centerY = centerY;
    }


    // 计算弧线两端点位置
    private void updateMorphPoints() {
        // Computes the two arc ends from the mirrored angles. java.awt.Point stores ints, so each
        // end is rounded to the nearest whole coordinate.
        if (morphPoints == null) {
            morphPoints = new Point[2];
            morphPoints[0] = new Point();
            morphPoints[1] = new Point();
        }

        double sa = startAngle;
        double sw = sweepAngle;
        if (flipH) {
            sa = 180 - sa;
            if (sa < 0) sa += 360;
            sw = -sw;
        }
        if (flipV) {
            sa = 360 - sa;
            sw = -sw;
        }

        // 水平半径
        double sx = width / 2.0f;
        // 垂直半径（y轴向下，取负值）
        double sy = -height / 2.0f;
        double l = sa * Math.PI / 180;
        double x1, y1;
        x1 = sx * Math.cos(l) + centerX;
        y1 = sy * Math.sin(l) + centerY;
        morphPoints[0].setLocation(x1, y1);

        l = (sa + sw) * Math.PI / 180;
        x1 = sx * Math.cos(l) + centerX;
        y1 = sy * Math.sin(l) + centerY;
        morphPoints[1].setLocation(x1, y1);

        morphDirty = false;
    }

    /**
     * Reads morphPoints, so updateMorphPoints must run first, as getRectBounds does. It starts
     * from the box spanned by the two ends and widens it to the center lines or the ellipse
     * extremes the arc reaches.
     */
    private void updateBounds() {
        double x1 = morphPoints[0].getX();
        double y1 = morphPoints[0].getY();
        double x2 = morphPoints[1].getX();
        double y2 = morphPoints[1].getY();
        double lx = x1 > x2 ? x2 : x1;
        double hx = x1 > x2 ? x1 : x2;
        double ly = y1 > y2 ? y2 : y1;
        double hy = y1 > y2 ? y1 : y2;

        double sa = startAngle;
        double sw = sweepAngle;
        if (flipH) {
            sa = 180 - sa;
            if (sa < 0) sa += 360;
            sw = -sw;
        }
        if (flipV) {
            sa = 360 - sa;
            sw = -sw;
        }

        // Brings both angles into one turn, so each can be given a quadrant.
        double endAngle = sa + sw;
        if (sa < 0) sa += 360;
        if (endAngle < 0) endAngle += 360;
        else if (endAngle > 360) endAngle -= 360;

        // True when the ends' x range (in truncated ints) touches or straddles the center's x,
        // since the product of the two signed offsets is then zero or negative; sy does the same
        // for y.
        boolean sx = ((int) lx - (int) centerX) * ((int) hx - (int) centerX) <= 0;
        boolean sy = ((int) ly - (int) centerY) * ((int) hy - (int) centerY) <= 0;

        // Quadrants are numbered 0 to 3 counterclockwise from three o'clock.
        int num0 = quadrantOf(sa);
        int num1 = quadrantOf(endAngle);
        // Ends in different quadrants that cross neither center line are treated as one quadrant.
        if (num0 != num1 && !sx && !sy) {
            num1 = num0;
        }
        if (num0 == num1) {
            // Within one quadrant, a sweep under 90 degrees pulls each axis of the box to the
            // center line on the side away from the ends.
            if (Math.abs(sw) < 90) {
                if (lx <= centerX - 1) {
                    hx = centerX;
                } else {
                    lx = centerX;
                }
                if (ly <= centerY - 1) {
                    hy = centerY;
                } else {
                    ly = centerY;
                }
            } else if (Math.abs(sw) == 90) {
                // 恰好90度时保持端点范围不变
            } else {
                // A sweep over 90 degrees that starts and ends in one quadrant wraps almost a full
                // turn, so the whole ellipse frame is used.
                lx = centerX - width / 2;
                ly = centerY - height / 2;
                hx = centerX + width / 2;
                hy = centerY + height / 2;
            }
        } else {
            // When only one center line is crossed, the other axis is pulled to the center line
            // before the extremes are added.
            if (Math.abs(sw) < 180) {
                if (sx && !sy) {
                    if (ly <= centerY - 1) {
                        hy = centerY;
                    } else {
                        ly = centerY;
                    }
                } else if (!sx && sy) {
                    if (lx <= centerX - 1) {
                        hx = centerX;
                    } else {
                        lx = centerX;
                    }
                }
            }
            // Each case adds the extremes the arc passes, depending on its start quadrant and
            // direction. E.g. starting in quadrant 0 and turning counterclockwise, it passes 90
            // degrees (top); unless it ends in quadrant 1 it also passes 180 (left), and ending in
            // 3 it passes 270 (bottom).
            switch (num0) {
                case 0 -> {
                    if (sw > 0) {
                        ly = centerY - height / 2;
                        if (num1 != 1) {
                            lx = centerX - width / 2;
                        }
                        if (num1 == 3) {
                            hy = centerY + height / 2;
                        }
                    } else {
                        hx = centerX + width / 2;
                        if (num1 != 3) {
                            hy = centerY + height / 2;
                        }
                        if (num1 <= 1) {
                            lx = centerX - width / 2;
                        }
                    }
                }
                case 1 -> {
                    if (sw > 0) {
                        lx = centerX - width / 2;
                        if (num1 != 2) {
                            hy = centerY + height / 2;
                        }
                        if (num1 == 0) {
                            hx = centerX + width / 2;
                        }
                    } else {
                        ly = centerY - height / 2;
                        if (num1 != 0) {
                            hx = centerX + width / 2;
                        }
                        if (num1 == 2) {
                            hy = centerY + height / 2;
                        }
                    }
                }
                case 2 -> {
                    if (sw > 0) {
                        hy = centerY + height / 2;
                        if (num1 != 3) {
                            hx = centerX + width / 2;
                        }
                        if (num1 == 1) {
                            ly = centerY - height / 2;
                        }
                    } else {
                        lx = centerX - width / 2;
                        if (num1 != 1) {
                            ly = centerY - height / 2;
                        }
                        if (num1 == 3) {
                            hx = centerX + width / 2;
                        }
                    }
                }
                case 3 -> {
                    if (sw > 0) {
                        hx = centerX + width / 2;
                        if (num1 != 0) {
                            ly = centerY - height / 2;
                        }
                        if (num1 == 2) {
                            lx = centerX - width / 2;
                        }
                    } else {
                        hy = centerY + height / 2;
                        if (num1 != 2) {
                            lx = centerX - width / 2;
                        }
                        if (num1 == 0) {
                            ly = centerY - height / 2;
                        }
                    }
                }
            }
        }


        // The box is written back into the corner fields, then swapped on each flipped axis, so a
        // flipped axis gives bounds a negative width or height.
        startX = (float) lx;
        startY = (float) ly;
        endX = (float) hx;
        endY = (float) hy;
        if (flipH) {
            float t = startX;
            startX = endX;
            endX = t;
        }
        if (flipV) {
            float t = startY;
            startY = endY;
            endY = t;
        }

        if (bounds == null) {
            bounds = new Rectangle2D.Float();
        }
        bounds.setFrame(startX, startY, endX - startX, endY - startY);
    }

    /**
     * Each boundary angle goes to the lower quadrant (90 gives 0, 180 gives 1, 270 gives 2);
     * anything above 270 or below 0, including 360, gives 3.
     */
    private final int quadrantOf(double ang) {
        if (ang >= 0 && ang <= 90) return 0;
        if (ang > 90 && ang <= 180) return 1;
        if (ang > 180 && ang <= 270) return 2;
        return 3;
    }

    /**
     * Recomputes only when boundsDirty is set and initialization is over, and then reports the
     * change through setBoundsChange. Otherwise it frames the stored corners as they are, without
     * clearing any flag.
     */
    public Rectangle2D.Float getRectBounds() {
        if (boundsDirty && !initializing) {
            updateMorphPoints();
            updateBounds();
            boundsDirty = false;

            setBoundsChange(true);
        } else {
            if (bounds == null) {
                bounds = new Rectangle2D.Float();
            }
            bounds.setFrame(startX, startY, endX - startX, endY - startY);
        }
        return bounds;
    }

    @Override
    public Point[] getMorphPoint() {
        // Lazily rebuilds the handles when missing or marked stale.
        if (morphPoints == null || morphDirty) {
            updateMorphPoints();
        }
        return morphPoints;
    }

    // mt为0设置起点角度，否则设置终点角度
    public void setAngle(double angle, int mt) {
        if (!initializing) {
            // A single wrap by 360, so an input below -360 stays negative.
            if (angle < 0) angle += 360;
            // s为起点角度，se为终点角度
            float s = 0;
            float se = 0;
            if (mt == 0) {
                float oldStart = this.startAngle;
                s = (float) angle;
                float sea = this.startAngle;
                float swe = this.sweepAngle;
                float ns = s;
                // The mirrors 180-a and 360-a are their own inverses, so applying them to the new
                // visible start gives the stored start, and applying them to the old values gives
                // the visible end angle se.
                if (flipH) {
                    sea = 180 - sea;
                    if (sea < 0) {
                        sea += 360;
                    }
                    ns = 180 - ns;
                    if (ns < 0) {
                        ns += 360;
                    }
                    swe = -swe;
                }
                if (flipV) {
                    sea = 360 - sea;
                    ns = 360 - ns;
                    swe = -swe;
                }
                se = sea + swe;
                // 如果大于360或小于0，则减少或加360，如果不大于360且不小于0，那么直接是se
                if (se < 0f) {
                    se += 360f;
                } else if (se > 360f) {
                    se -= 360f;
                }
                this.startAngle = ns;
            } else {
                se = (float) angle;
                s = this.startAngle;
                if (flipH) {
                    s = 180 - s;
                    if (s < 0) {
                        s += 360;
                    }
                }
                if (flipV) {
                    s = 360 - s;
                }
            }

            // Direction follows the corner box: a box running down-right or up-left forces a
            // clockwise (negative) sweep, the others a counterclockwise one. E.g. start 90 and new
            // end 45 gives -45, while end 120 gives 30 - 360 = -330.
            this.sweepAngle = se - s;
            if (endX > startX && endY > startY || endX < startX && endY < startY) {
                if (se > s) {
                    this.sweepAngle += -360f;
                }
            } else {
                if (se < s) {
                    this.sweepAngle += 360f;
                }
            }
            // The sweep found in the mirrored frame is negated once per flip to turn it back into
            // the stored direction.
            if (flipH) {
                this.sweepAngle = -this.sweepAngle;
            }
            if (flipV) {
                this.sweepAngle = -this.sweepAngle;
            }
            boundsDirty = true;
        } else {
            if (angle < 0) angle += 360;
            if (mt == 0) {
                this.startAngle = (float) angle;
            } else {
                if (endX > startX && endY > startY || endX < startX && endY < startY) {
                    this.sweepAngle = (float) (angle - this.startAngle);
                    if (angle > this.startAngle) {
                        this.sweepAngle += -360f;
                    }
                } else {
                    this.sweepAngle = (float) (angle - this.startAngle);
                    if (angle < this.startAngle) {
                        this.sweepAngle += 360f;
                    }
                }
                boundsDirty = true;
                if (flipH) {
                    this.startAngle = 180 - this.startAngle;
                    if (this.startAngle < 0) {
                        this.startAngle += 360;
                    }
                    this.sweepAngle = -this.sweepAngle;
                }
                if (flipV) {
                    this.startAngle = 360 - this.startAngle;
                    this.sweepAngle = -this.sweepAngle;
                }
            }
        }
        // Both angles are passed to setAdj negated and scaled by 65536; e.g. start 90 becomes
        // -5898240.
        setAdj(0, (int) (-this.startAngle * 65536));
        setAdj(1, (int) (-(this.startAngle + this.sweepAngle) * 65536));
        morphDirty = true;
    }

    // mt为0移动起点，否则移动终点
    public void setMorphPoint(Point2D p2, int mt) {
        if (!initializing) {
            // Atan2 is negated because screen y points down; the result goes through
            // EllipseUtil.toArcAngle with the ellipse's size before the same start and sweep logic
            // as setAngle.
            double angle = -Math.atan2(p2.getY() - centerY, p2.getX() - centerX);
            angle = emo.graphics.wordart.EllipseUtil.toArcAngle(width, height, angle * 180 / Math.PI);
            if (angle < 0) angle += 360;
            // s为起点角度，se为终点角度
            float s = 0;
            float se = 0;
            if (mt == 0) {
                float oldStart = this.startAngle;
                s = (float) angle;
                float sea = this.startAngle;
                float swe = this.sweepAngle;
                float ns = s;
                if (flipH) {
                    sea = 180 - sea;
                    if (sea < 0) {
                        sea += 360;
                    }
                    ns = 180 - ns;
                    if (ns < 0) {
                        ns += 360;
                    }
                    swe = -swe;
                }
                if (flipV) {
                    sea = 360 - sea;
                    ns = 360 - ns;
                    swe = -swe;
                }
                se = sea + swe;
                if (se < 0f) {
                    se += 360f;
                } else if (se > 360f) {
                    se -= 360f;
                }
                this.startAngle = ns;
            } else {
                se = (float) angle;
                s = this.startAngle;
                if (flipH) {
                    s = 180 - s;
                    if (s < 0) {
                        s += 360;
                    }
                }
                if (flipV) {
                    s = 360 - s;
                }
            }

            this.sweepAngle = se - s;
            if (endX > startX && endY > startY || endX < startX && endY < startY) {
                if (se > s) {
                    this.sweepAngle += -360f;
                }
            } else {
                if (se < s) {
                    this.sweepAngle += 360f;
                }
            }
            if (flipH) {
                this.sweepAngle = -this.sweepAngle;
            }
            if (flipV) {
                this.sweepAngle = -this.sweepAngle;
            }
            boundsDirty = true;
        } else {
            // Scaling dy by width and dx by height gives the point's parametric angle on the
            // ellipse. E.g. width 20, height 40 and offset (10,-20) give atan2(-400,400) = -45
            // degrees, negated to 45.
            double angle = -Math.atan2((p2.getY() - centerY) * width, (p2.getX() - centerX) * height);
            angle = angle * 180 / Math.PI;
            if (angle < 0) angle += 360;
            if (mt == 0) {
                this.startAngle = (float) angle;
            } else {
                if (endX > startX && endY > startY || endX < startX && endY < startY) {
                    this.sweepAngle = (float) (angle - this.startAngle);
                    if (angle > this.startAngle) {
                        this.sweepAngle += -360f;
                    }
                } else {
                    this.sweepAngle = (float) (angle - this.startAngle);
                    if (angle < this.startAngle) {
                        this.sweepAngle += 360f;
                    }
                }
                boundsDirty = true;
                if (flipH) {
                    this.startAngle = 180 - this.startAngle;
                    if (this.startAngle < 0) {
                        this.startAngle += 360;
                    }
                    this.sweepAngle = -this.sweepAngle;
                }
                if (flipV) {
                    this.startAngle = 360 - this.startAngle;
                    this.sweepAngle = -this.sweepAngle;
                }
            }

        }
        setAdj(0, (int) (-this.startAngle * 65536));
        setAdj(1, (int) (-(this.startAngle + this.sweepAngle) * 65536));
        morphDirty = true;
    }

    /**
     * f1,f2 move the start corner and f3,f4 the end corner; equal deltas mean a plain translation
     * that only shifts the center.
     */
    public void moveByValue(float f1, float f2, float f3, float f4, int type) {
        // Ignored while initializing, so building calls cannot rescale the ellipse.
        if (initializing) return;
        if (f1 == f3 && f2 == f4) {
            centerX += f1;
            centerY += f2;
            super.moveByValue(f1, f2, f3, f4, type);
        } else {
            // 原来的宽度
            double os = endX - startX;
            // A zero box span is replaced by 5, which avoids dividing by zero in the ratios below.
            if (os == 0) {
                os = 5;
            }
            // 原来的高度
            double ls = endY - startY;
            if (ls == 0) {
                ls = 5;
            }
            // The center and size are saved as fractions of the old box and reapplied to the box
            // the base call leaves. E.g. box width 10, centerX at its left and width 20 give x 0
            // and w 2; a new box width of 30 gives width 60.
            double x = (centerX - startX) / os;
            double y = (centerY - startY) / ls;
            double w = width / os;
            double h = height / ls;
            super.moveByValue(f1, f2, f3, f4, type);
            double x1, y1;
            double width1, height1;
            // 移动后的宽度和高度
            double newWidth = endX - startX;
            double newHeight = endY - startY;
            x1 = x * newWidth + startX;
            y1 = y * newHeight + startY;
            width1 = w * newWidth;
            height1 = h * newHeight;

            // A negative product means the box reversed on that axis: a box that was positive
            // becomes flipped, and one that was negative becomes unflipped.
            if (os * (endX - startX) < 0) {
                if (os > 0) {
                    flipH = true;
                } else {
                    flipH = false;
                }
            }
            if (ls * (endY - startY) < 0) {
                if (ls > 0) {
                    flipV = true;
                } else {
                    flipV = false;
                }
            }
            centerX = (float) x1;
            centerY = (float) y1;
            width = (float) Math.abs(width1);
            height = (float) Math.abs(height1);
        }
        // Only the handles are marked stale here; boundsDirty is not set.
        morphDirty = true;
    }

    /**
     * Returns the two arc ends followed by the ellipse center, reusing one array whose points are
     * overwritten on each call.
     */
    public Point2D[] getConnectorPoints() {
        morphPoints = getMorphPoint();
        if (connectorPoints == null) {
            connectorPoints = new Point2D.Double[3];
            for (int i = 0; i < 3; i++) {
                connectorPoints[i] = new Point2D.Double();
            }
        }
        connectorPoints[0].setLocation(morphPoints[0].getX(), morphPoints[0].getY());
        connectorPoints[1].setLocation(morphPoints[1].getX(), morphPoints[1].getY());
        connectorPoints[2].setLocation(centerX, centerY);
        return connectorPoints;
    }

    /**
     * PIE closure joins both ends to the center. Without hasFill the previous fillPath, possibly
     * null, is returned unchanged.
     */
    public GeneralPath getFillShape() {
        if(hasFill){
        	if (fillPath == null) {
        		fillPath = new GeneralPath();
            } else {
        		fillPath.reset();
            }

            double sa = startAngle;
            double sw = sweepAngle;
            if (flipH) {
                sa = 180 - sa;
                if (sa < 0) sa += 360;
                sw = -sw;
            }
            if (flipV) {
                sa = 360 - sa;
                sw = -sw;
            }
            fillArcPath = new Arc2D.Double(centerX - (width / 2.0f), centerY - (height / 2.0f), width, height, sa, sw, Arc2D.PIE);
            fillPath.append(fillArcPath, false);
        }
        return fillPath;
    }

    /**
     * Normalizes the corners, so a flipped box still yields a positive width and height.
     */
    public Rectangle2D.Float getTextSize() {
        return new Rectangle2D.Float(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));
    }


    /**
     * Copies the other shape's corners through setStartPoint then setEndPoint, which build a fresh
     * quarter arc while initializing is set. Clearing initializing afterward puts later edits in
     * editing mode, and arrow settings are copied only when both shapes accept arrows.
     */
    public void changeType(IBaseShape objmc) {
        this.setStartPoint(((ShapeBase) objmc).startX, ((ShapeBase) objmc).startY);
        this.setEndPoint(((ShapeBase) objmc).endX, ((ShapeBase) objmc).endY);
        initializing = false;

        if (objmc.isArrowOK() && this.isArrowOK()) {
            this.setBeginArrowStyle(objmc.getBeginArrowStyle());
            this.setBeginArrowSize(objmc.getBeginArrowSize());
            this.setEndArrowStyle(objmc.getEndArrowStyle());
            this.setEndArrowSize(objmc.getEndArrowSize());
        }
    }


    public int getDoorsObjectType() {
        return 1839104;
    }

    public int getInternalType() {
        return 1839104;
    }

    @Override
    void setPaths(PathItem[] paths) {

    }

    @Override
    public PathItem[] getPaths() {
        if (paths == null) {
            paths = new PathItem[1];
            paths[0] = new PathItem();
        }
        paths[0].shape = getShape();
        return paths;
    }

    public void setFinish() {

    }

    /**
     * Divides the arc fields by UnitScale.factor; adjustAfterSave multiplies them back, so the
     * pair leaves the in-memory values unchanged apart from float rounding.
     */
    public void adjustBeforeSave(AttributeRef arc, int oriWidth, int oriHeight) {
        centerX /= UnitScale.factor;
        centerY /= UnitScale.factor;
        width /= UnitScale.factor;
        height /= UnitScale.factor;
    }

    public void adjustAfterOpen(AttributeRef arc, int oriWidth, int oriHeight) {
        // After the base adjustment, the arc fields read from storage are scaled up by
        // UnitScale.factor.
        super.adjustAfterOpen(arc, oriWidth, oriHeight);
        centerX *= UnitScale.factor;
        centerY *= UnitScale.factor;

        width *= UnitScale.factor;
        height *= UnitScale.factor;
    }

    public void adjustAfterSave(AttributeRef arc, int oriWidth, int oriHeight) {
        centerX *= UnitScale.factor;
        centerY *= UnitScale.factor;
        width *= UnitScale.factor;
        height *= UnitScale.factor;
    }


    /**
     * Scaling happens before the base record is produced, and the fields are restored after the
     * six floats are written.
     */
    public byte[] getBytes(AttributeRef arc, int fileVersion) {
        adjustBeforeSave(arc, -1, -1);
        byte[] bs = super.getBytes(arc, fileVersion);
        ByteWriter dos = new ByteWriter();

        if (bs != null) {
            dos.append(bs);
        }

        // grow(4) adds four bytes and the write fills them at length - 4; the order (centerX,
        // centerY, width, height, startAngle, sweepAngle, 24 bytes) must match the reader.
        dos.grow(4);
        ByteUtil.writeInt(dos.buffer, dos.length - 4, Float.floatToIntBits(centerX));
        dos.grow(4);
        ByteUtil.writeInt(dos.buffer, dos.length - 4, Float.floatToIntBits(centerY));
        dos.grow(4);
        ByteUtil.writeInt(dos.buffer, dos.length - 4, Float.floatToIntBits(width));
        dos.grow(4);
        ByteUtil.writeInt(dos.buffer, dos.length - 4, Float.floatToIntBits(height));
        dos.grow(4);
        ByteUtil.writeInt(dos.buffer, dos.length - 4, Float.floatToIntBits(startAngle));
        dos.grow(4);
        ByteUtil.writeInt(dos.buffer, dos.length - 4, Float.floatToIntBits(sweepAngle));
        adjustAfterSave(arc, -1, -1);

        return dos.toByteArray();
    }

    @Override
    public void setStartEnd(float startX, float startY, float x1, float y1) {
        super.setStartEnd(startX, startY, x1, y1);
        flipH = this.boundsWidth < 0;
        flipV = this.boundsHeight < 0;
    }


    /**
     * Reads the box and flips from the source, composing each flip with those of every enclosing
     * group. When the source is open, the ellipse center is shifted by how far the box's top-left
     * corner moved.
     */
    public void initData(ISolidObject sc, int scale) {
        super.initData(sc, scale);

        // The old bounds are copied before the corners change, since getRectBounds can return its
        // shared rectangle.
        Rectangle2D.Float bound = sc.isOpen() ? (Rectangle2D.Float) getRectBounds().clone() : null;

        initializing = true;
        startX = sc.getX();
        startY = sc.getY();
        boundsWidth = sc.getWidth();
        boundsHeight = sc.getHeight();
        endX = startX + boundsWidth;
        endY = startY + boundsHeight;

        boolean flipHorizonal = sc.isHorizontalFlip();
        boolean flipVertical = sc.isVerticalFlip();
        Object parent = sc.getGroup();
        // Each flipped group toggles the flag, so two flipped levels cancel out.
        while (parent != null) {
            if (((GroupShape) parent).isHorizontalFlip()) flipHorizonal = !flipHorizonal;
            if (((GroupShape) parent).isVerticalFlip()) flipVertical = !flipVertical;
            parent = ((GroupShape) parent).getGroup();
        }

        if (flipHorizonal) {
            // A flipped axis swaps the corners and negates the size; e.g. x 10 and width 20 become
            // start 30, end 10 and width -20.
            startX += boundsWidth;
            endX -= boundsWidth;
            boundsWidth = -boundsWidth;
        }
        if (flipVertical) {
            startY += boundsHeight;
            endY -= boundsHeight;
            boundsHeight = -boundsHeight;
        }
        setHorizonFlip(flipHorizonal);
        setVerticalFlip(flipVertical);

        if (sc.isOpen()) {
            // initializing is set at this point, so getRectBounds only frames the new corners.
            Rectangle2D.Float bound1 = getRectBounds();
            centerX += (bound1.getMinX() - bound.getMinX());
            centerY += (bound1.getMinY() - bound.getMinY());
        }

        // Building ends here, so later corner moves rescale the ellipse instead of rebuilding it.
        initializing = false;
    }

}
