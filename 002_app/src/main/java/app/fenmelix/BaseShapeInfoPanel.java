/*
 * Read-only view over one base shape, which ShapeValidator builds from the selected object's
 * pointer shape for the container option. Each shape getter forwards one call to the held shape
 * and returns null or false when no shape is held. getDefaultHeight, getDefaultWidth and
 * getBoundsFor return fixed values and never read the shape.
 */
package app.fenmelix;

import emo.interfaces.graphics.IBaseShape;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class BaseShapeInfoPanel extends JPanel {
    private IBaseShape baseShape;

    public BaseShapeInfoPanel() {
    }

    public BaseShapeInfoPanel(IBaseShape shape) {
        // Stored as given, null included, and read on every getter call, so results follow the
        // shape's state at call time.
        this.baseShape = shape;
    }

    public Point2D getCenterPoint() {
        return this.baseShape == null ? null : this.baseShape.getCenterPoint();
    }

    public Point2D[] getConnectorPoints() {
        return this.baseShape == null ? null : this.baseShape.getConnectorPoints();
    }

    public float getDefaultHeight() {
        // A fixed -1.0F, while getDefaultWidth gives 0.0F; neither value depends on which shape is
        // held.
        return -1.0F;
    }

    public Point2D[] getMorphPoints() {
        return this.baseShape == null ? null : this.baseShape.getMorphPoint();
    }

    public String getShapeName() {
        return this.baseShape == null ? null : this.baseShape.getName();
    }

    public Rectangle2D getRectBounds() {
        return this.baseShape == null ? null : this.baseShape.getRectBounds();
    }

    public GeneralPath getShape() {
        return this.baseShape == null ? null : this.baseShape.getShape();
    }

    public Rectangle2D getBoundsFor(Rectangle rectangle) {
        // Ignores the rectangle and gives null whatever shape is held.
        return null;
    }

    public GeneralPath getShirrShape() {
        return this.baseShape == null ? null : this.baseShape.getShirrShape();
    }

    public Rectangle2D getTextSize() {
        return this.baseShape == null ? null : this.baseShape.getTextSize();
    }

    public float getDefaultWidth() {
        return 0.0F;
    }

    public boolean isChanged() {
        return this.baseShape == null ? false : this.baseShape.isChanged();
    }
}
