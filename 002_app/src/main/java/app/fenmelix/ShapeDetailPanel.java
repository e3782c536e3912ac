/*
 * Read-only view over one solid object, which ShapeValidator builds for the signature option. Each
 * getter forwards exactly one call to a held field. When that field is null, the getter returns a
 * fixed sentinel instead: -1 for int, float and double results, false for booleans and null for
 * objects. Values are read live from the held objects on every call, so nothing is cached between
 * calls.
 */
package app.fenmelix;

import common.model.data.DataList;
import common.office.shape.attr.ShapeAttrs;
import common.office.shape.attr.ShapeFlags;
import common.office.shape.attr.ShapeItem;
import common.office.shape.attr.ShapeKAttrs;

import emo.interfaces.graphics.ISolidObject;

import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

import javax.swing.JPanel;

public class ShapeDetailPanel extends JPanel {
    /**
     * Target of every solid getter; the no-argument constructor leaves it null, so each of those
     * getters returns its sentinel.
     */
    private ISolidObject solidObject;
    private ShapeItem shapeInfo;
    private ShapeAttrs attrs;
    private ShapeFlags flags;
    private ShapeKAttrs kAttrs;
    private int indexE;
    private int indexF;
    private int indexG;
    private int indexH;
    private int indexI;
    private int indexJ;
    private DataList lData;
    private DataList mData;

    public ShapeDetailPanel() {
    }

    public ShapeDetailPanel(ISolidObject object) {
        // Stored as given, null included; nothing is read here, so later getters report the
        // object's state at the time they are called.
        this.solidObject = object;
    }

    public float getSolidHeight() {
        // -1.0F stands for no object and is returned before any call is made on it.
        return this.solidObject == null ? -1.0F : this.solidObject.getHeight();
    }

    public float getSolidWidth() {
        return this.solidObject == null ? -1.0F : this.solidObject.getWidth();
    }

    public int getLayoutIndex() {
        // -1 marks a missing shapeInfo field, so a ShapeItem that itself reports -1 looks the same
        // to the caller.
        return this.shapeInfo == null ? -1 : this.shapeInfo.getLayoutIndex();
    }

    public int getAttrIndexC() {
        // The attrs pair (index and count) both fall back to -1, so -1 cannot tell a missing attrs
        // object apart from a real -1 count.
        return this.attrs == null ? -1 : this.attrs.getAttrIndex();
    }

    public int getAttrCountC() {
        return this.attrs == null ? -1 : this.attrs.getAttrCount();
    }

    public int getDataIndexD() {
        return this.flags == null ? -1 : this.flags.getDataIndex();
    }

    public boolean isFlagG() {
        return this.flags == null ? false : this.flags.isFirstSet();
    }

    public boolean isFlagH() {
        return this.flags == null ? false : this.flags.isSecondSet();
    }

    public boolean isFlagI() {
        return this.flags == null ? false : this.flags.isThirdSet();
    }

    public int getAttrValueB() {
        // Both B getters read the same shapeInfo object and share the -1 fallback.
        return this.shapeInfo == null ? -1 : this.shapeInfo.getAttrValue();
    }

    public int getAttrRankB() {
        return this.shapeInfo == null ? -1 : this.shapeInfo.getAttrRank();
    }

    public Enumeration getConnectors() {
        // Returns null rather than an empty enumeration when no object is held, so callers must
        // check for null before walking it.
        return this.solidObject == null ? null : this.solidObject.getConnector();
    }

    public Rectangle2D getConnectorBounds() {
        return this.solidObject == null ? null : this.solidObject.getConnectorBounds();
    }

    public Point2D[] getConnectorPoints() {
        return this.solidObject == null ? null : this.solidObject.getConnectorPoints();
    }

    public float getShapeHeightByPointer() {
        // Reads the height through the object's pointer shape, which is a separate value from
        // getSolidHeight, which asks the solid object directly.
        return this.solidObject == null ? -1.0F : this.solidObject.getShapeByPointer().getHeight();
    }

    public float getShapeWidthByPointer() {
        return this.solidObject == null ? -1.0F : this.solidObject.getShapeByPointer().getWidth();
    }

    public float getSolidY() {
        return this.solidObject == null ? -1.0F : this.solidObject.getY();
    }

    public GeneralPath getFinalShirrShape() {
        return this.solidObject == null ? null : this.solidObject.getFinalShirrShape();
    }

    public double getHWScale() {
        // Uses -1.0D as its no-object value; a double literal, unlike getTotalAngle's float one.
        return this.solidObject == null ? -1.0D : this.solidObject.getHWScale();
    }

    public boolean hasDefaultName() {
        return this.solidObject == null ? false : this.solidObject.getIsDefaultName();
    }

    public int getLayoutPosition() {
        return this.solidObject == null ? -1 : this.solidObject.getLayoutPosition();
    }

    public String getSolidName() {
        return this.solidObject == null ? null : this.solidObject.getName();
    }

    public int getKIndex(int index) {
        // Index getters pass the index straight through with no range check here, so out-of-range
        // handling is left to the ShapeKAttrs object.
        return this.kAttrs == null ? -1 : this.kAttrs.getIndex(index);
    }

    public String getKText(int index) {
        return this.kAttrs == null ? null : this.kAttrs.getText(index);
    }

    public int getKValue(int index) {
        return this.kAttrs == null ? -1 : this.kAttrs.getValue(index);
    }

    public DataList getKDataList() {
        // Calls getDataList, whereas getKList calls getList; these are two separate methods on
        // ShapeKAttrs and can return different lists.
        return this.kAttrs == null ? null : this.kAttrs.getDataList();
    }

    public int getLCode() {
        // The L and M getters mirror each other over the two DataList fields: code falls back to
        // -1, and object, value and data fall back to null.
        return this.lData == null ? -1 : this.lData.getCode();
    }

    public Object getLObject() {
        return this.lData == null ? null : this.lData.getObject();
    }

    public Object getLValue() {
        return this.lData == null ? null : this.lData.getValue();
    }

    public Object getLData() {
        return this.lData == null ? null : this.lData.getData();
    }

    public int getKCount() {
        // -1 is the no-attrs value; an empty K set would report its own count instead.
        return this.kAttrs == null ? -1 : this.kAttrs.getCount();
    }

    public DataList getKList() {
        return this.kAttrs == null ? null : this.kAttrs.getList();
    }

    public int getMCode() {
        return this.mData == null ? -1 : this.mData.getCode();
    }

    public Object getMObject() {
        return this.mData == null ? null : this.mData.getObject();
    }

    public Object getMValue() {
        return this.mData == null ? null : this.mData.getValue();
    }

    public Object getMData() {
        return this.mData == null ? null : this.mData.getData();
    }

    public int getKFlag(int index) {
        return this.kAttrs == null ? -1 : this.kAttrs.getFlag(index);
    }

    public int getKOrder(int index) {
        return this.kAttrs == null ? -1 : this.kAttrs.getOrder(index);
    }

    public String getKLabel(int index) {
        return this.kAttrs == null ? null : this.kAttrs.getLabel(index);
    }

    public boolean isKEnabled() {
        return this.kAttrs == null ? false : this.kAttrs.isEnabled();
    }

    public boolean isKOpen() {
        return this.kAttrs == null ? false : this.kAttrs.isOpen();
    }

    public boolean hasKFlag(int index) {
        // Like the other indexed K checks, false here also covers a null kAttrs, not only an unset
        // entry.
        return this.kAttrs == null ? false : this.kAttrs.hasFlag(index);
    }

    public boolean isKReady() {
        return this.kAttrs == null ? false : this.kAttrs.isReady();
    }

    public boolean isKActive() {
        return this.kAttrs == null ? false : this.kAttrs.isActive();
    }

    public boolean isKFinal() {
        return this.kAttrs == null ? false : this.kAttrs.isFinal();
    }

    public boolean isKLocked(int index) {
        return this.kAttrs == null ? false : this.kAttrs.isLocked(index);
    }

    public boolean isKGrouped() {
        return this.kAttrs == null ? false : this.kAttrs.isGrouped();
    }

    public boolean hasKItem(int index) {
        return this.kAttrs == null ? false : this.kAttrs.hasItem(index);
    }

    public int getSolidId() {
        // Id and type both use -1 for no object, so a caller that gets -1 cannot tell whether the
        // object is missing or whether it reports -1 itself.
        return this.solidObject == null ? -1 : this.solidObject.getObjectID();
    }

    public int getSolidType() {
        return this.solidObject == null ? -1 : this.solidObject.getObjectType();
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

    public Rectangle2D getSolidTextSize() {
        return this.solidObject == null ? null : this.solidObject.getTextSize();
    }

    public double getTotalAngle() {
        // The -1.0F literal widens to the double -1.0, so the no-object angle equals -1.0D.
        return this.solidObject == null ? -1.0F : this.solidObject.getTotalAngle();
    }

    public Image getViewImage() {
        return this.solidObject == null ? null : this.solidObject.getViewImage();
    }

    public boolean isSolidChanged() {
        return this.solidObject == null ? false : this.solidObject.isChanged();
    }

    public boolean isGroupSolid() {
        return this.solidObject == null ? false : this.solidObject.isGroup();
    }

    public boolean isPrintBackground() {
        return this.solidObject == null ? false : this.solidObject.isPrintBackground();
    }

    public boolean isSolidSelected() {
        return this.solidObject == null ? false : this.solidObject.isSelected();
    }

    public boolean isShowBoundsChanged() {
        return this.solidObject == null ? false : this.solidObject.isShowBoundsChanged();
    }

    public boolean hasContent() {
        return this.solidObject == null ? false : this.solidObject.hasContent();
    }

    public boolean hasMoreElements() {
        // Asks the solid object itself, not the enumeration from getConnectors, and gives false
        // when no object is held.
        return this.solidObject == null ? false : this.solidObject.hasMoreElements();
    }
}
