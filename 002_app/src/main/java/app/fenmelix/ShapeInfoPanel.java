/*
 * Read-only view over one solid object and the base shape it points to; ShapeValidator uses it for
 * the general-attribute option. The object comes either from the first entry of the context's
 * selected objects or straight from the caller. Only the second route runs loadShape, which
 * fetches the base shape and copies the fill, line and shadow AttLib values into int fields. Solid
 * getters forward to the object and base getters forward to the base shape. While their target is
 * null, both kinds return -1, false or null. The getDefault and isDefault methods return
 * constants.
 */
package app.fenmelix;

import emo.interfaces.graphics.IBaseShape;
import emo.interfaces.graphics.IShapeMediator;
import emo.interfaces.graphics.ISolidObject;
import emo.system.AppContext;

import java.awt.Color;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

import javax.swing.JPanel;

public class ShapeInfoPanel extends JPanel {
    /**
     * Set by either constructor; it stays null when the mediator, the selection or the passed
     * object is missing.
     */
    private ISolidObject solidObject;
    /**
     * Only loadShape sets this, so it stays null after the context constructor and every base
     * getter then returns its sentinel.
     */
    private IBaseShape baseShape;
    /**
     * The three AttLib values are copied once by loadShape and stay 0 if it never ran. Later
     * changes on the object do not show up in getFillAttribute, getLineAttribute,
     * getShadowAttribute, getPatternAttribute or getAttribute.
     */
    private int fillAttLib;
    private int lineAttLib;
    private int shadowAttLib;

    // Takes the first selected object; the shape and attributes are not loaded here.
    public ShapeInfoPanel(AppContext context) {
        // With no mediator, or with a null or empty selection, solidObject stays null and every
        // solid getter returns its sentinel.
        IShapeMediator mediator = context.getShapeMediator();
        if (mediator != null) {
            ISolidObject[] selectedObjects = mediator.getSelectedObjects();
            if (selectedObjects != null && selectedObjects.length > 0) {
                // Only index 0 is used; if several objects are selected, the rest play no part.
                this.solidObject = selectedObjects[0];
            }
        }

    }

    public ShapeInfoPanel(ISolidObject object) {
        this.solidObject = object;
        // Runs after the field is set; a null object skips loading, leaving baseShape null and the
        // three AttLib values at 0.
        this.loadShape(object);
    }

    private void loadShape(ISolidObject object) {
        if (object != null) {
            // Keeps the reference rather than a copy of its values, so base getters read the
            // shape's current state on each call.
            this.baseShape = object.getShapeByPointer();
            this.fillAttLib = object.getFillAttLib();
            this.lineAttLib = object.getLineAttLib();
            this.shadowAttLib = object.getShadowAttLib();
        }

    }

    public int objectId() {
        return this.solidObject == null ? -1 : this.solidObject.getObjectID();
    }

    public int objectType() {
        return this.solidObject == null ? -1 : this.solidObject.getObjectType();
    }

    public float shapeHeight() {
        // Gives the same result as getSolidHeight; both read the object's height live.
        return this.solidObject == null ? -1.0F : this.solidObject.getHeight();
    }

    public float shapeWidth() {
        return this.solidObject == null ? -1.0F : this.solidObject.getWidth();
    }

    public Enumeration getConnectors() {
        return this.solidObject == null ? null : this.solidObject.getConnector();
    }

    public Rectangle2D getConnectorBounds() {
        return this.solidObject == null ? null : this.solidObject.getConnectorBounds();
    }

    public Point2D[] getConnectorPoints() {
        return this.solidObject == null ? null : this.solidObject.getConnectorPoints();
    }

    public Point2D getBaseCenterPoint() {
        return this.baseShape == null ? null : this.baseShape.getCenterPoint();
    }

    public Point2D[] getBaseConnectorPoints() {
        return this.baseShape == null ? null : this.baseShape.getConnectorPoints();
    }

    public float getBaseEndX() {
        // End and start coordinates come from the base shape, not the solid object, and each one
        // is -1.0F when no base shape was loaded.
        return this.baseShape == null ? -1.0F : this.baseShape.getEndX();
    }

    public float getBaseEndY() {
        return this.baseShape == null ? -1.0F : this.baseShape.getEndY();
    }

    public float getBaseHeight() {
        return this.baseShape == null ? -1.0F : this.baseShape.getHeight();
    }

    public Point2D[] getMorphPoints() {
        return this.baseShape == null ? null : this.baseShape.getMorphPoint();
    }

    public String getShapeName() {
        return this.baseShape == null ? null : this.baseShape.getName();
    }

    public Rectangle2D getBaseRectBounds() {
        return this.baseShape == null ? null : this.baseShape.getRectBounds();
    }

    public GeneralPath getShape() {
        return this.baseShape == null ? null : this.baseShape.getShape();
    }

    public GeneralPath getShirrShape() {
        return this.baseShape == null ? null : this.baseShape.getShirrShape();
    }

    public float getBaseStartX() {
        return this.baseShape == null ? -1.0F : this.baseShape.getStartX();
    }

    public float getBaseStartY() {
        return this.baseShape == null ? -1.0F : this.baseShape.getStartY();
    }

    public Rectangle2D getBaseTextSize() {
        return this.baseShape == null ? null : this.baseShape.getTextSize();
    }

    public float getBaseWidth() {
        return this.baseShape == null ? -1.0F : this.baseShape.getWidth();
    }

    public boolean isBaseChanged() {
        return this.baseShape == null ? false : this.baseShape.isChanged();
    }

    public float getSolidHeight() {
        return this.solidObject == null ? -1.0F : this.solidObject.getHeight();
    }

    public float getSolidWidth() {
        return this.solidObject == null ? -1.0F : this.solidObject.getWidth();
    }

    public Point2D getFinalCenterPoint(double x, double y, Point point) {
        // x, y and point are passed through unchanged, so the result comes entirely from the
        // object.
        return this.solidObject == null ? null : this.solidObject.getFinalCenterPoint(x, y, point);
    }

    public Shape getFinalShape(Shape shape) {
        return this.solidObject == null ? null : this.solidObject.getFinalShape(shape);
    }

    public GeneralPath getFinalShirrShape() {
        return this.solidObject == null ? null : this.solidObject.getFinalShirrShape();
    }

    public Object getGroup() {
        return this.solidObject == null ? null : this.solidObject.getGroup();
    }

    public double getHWScale() {
        return this.solidObject == null ? -1.0D : this.solidObject.getHWScale();
    }

    public Object getDefaultValue() {
        // Like the other getDefault methods in this class, returns a constant without reading any
        // field.
        return null;
    }

    public String getDefaultString() {
        return null;
    }

    public int getFillAttribute() {
        return this.fillAttLib;
    }

    public int getLineAttribute() {
        return this.lineAttLib;
    }

    public Color[] getDefaultColors() {
        return null;
    }

    public double[] getDefaultDoubles() {
        return null;
    }

    public Color[][] getDefaultColorGrid() {
        return null;
    }

    public boolean isDefaultEnabled() {
        // Gives true even when no object is held.
        return true;
    }

    public int getPatternAttribute() {
        // Returns fillAttLib, as getFillAttribute and getAttribute do, so these three calls always
        // give the same number.
        return this.fillAttLib;
    }

    public int getDefaultIndex() {
        return -1;
    }

    public Paint getDefaultPaint() {
        return null;
    }

    public int getShadowAttribute() {
        // 0 when loadShape never ran, because the field keeps its default.
        return this.shadowAttLib;
    }

    public String getDefaultLabel() {
        return null;
    }

    public int getAttribute() {
        return this.fillAttLib;
    }

    public boolean isDefaultShown() {
        return true;
    }

    public int getIntHeight() {
        // The cast truncates toward zero: for example, 12.9 becomes 12 and 0.5 becomes 0. A height
        // of -1.5 also becomes -1, the same value as the no-object result.
        return this.solidObject == null ? -1 : (int) this.solidObject.getHeight();
    }

    public int getDefaultInt() {
        return -1;
    }

    public boolean hasDefaultName() {
        return this.solidObject == null ? false : this.solidObject.getIsDefaultName();
    }

    public String getSolidName() {
        return this.solidObject == null ? null : this.solidObject.getName();
    }

    public Rectangle2D getSolidRectBounds() {
        return this.solidObject == null ? null : this.solidObject.getRectBounds();
    }

    public Point2D[] getRotatePoints() {
        return this.solidObject == null ? null : this.solidObject.getRotatePoint();
    }

    public Shape getShowBounds() {
        return this.solidObject == null ? null : this.solidObject.getShowBounds();
    }

    public Shape getShowBoundsAt(int index) {
        // Calls the index overload of getShowBounds; the index is not checked here.
        return this.solidObject == null ? null : this.solidObject.getShowBounds(index);
    }

    public Rectangle2D getSolidTextSize() {
        return this.solidObject == null ? null : this.solidObject.getTextSize();
    }

    public double getTotalAngle() {
        // -1.0F widens to the double -1.0 on return.
        return this.solidObject == null ? -1.0F : this.solidObject.getTotalAngle();
    }

    public Image getViewImage() {
        return this.solidObject == null ? null : this.solidObject.getViewImage();
    }

    public boolean isSolidChanged() {
        return this.solidObject == null ? false : this.solidObject.isChanged();
    }

    public boolean isGroup() {
        return this.solidObject == null ? false : this.solidObject.isGroup();
    }

    public boolean isPrintBackground() {
        return this.solidObject == null ? false : this.solidObject.isPrintBackground();
    }

    public boolean isSelected() {
        return this.solidObject == null ? false : this.solidObject.isSelected();
    }

    public boolean isShowBoundsChanged() {
        return this.solidObject == null ? false : this.solidObject.isShowBoundsChanged();
    }

    public boolean hasMoreElements() {
        // Asks the solid object directly and gives false when no object is held, never null.
        return this.solidObject == null ? false : this.solidObject.hasMoreElements();
    }
}
