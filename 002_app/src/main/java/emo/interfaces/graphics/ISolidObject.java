package emo.interfaces.graphics;

import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Enumeration;

/**
 * An object placed in a document (a slide's shape, a group of them): its place, size, flips and
 * turn, its shape (getShapeByPointer) and its state in the view.
 */
public interface ISolidObject
{
	int getObjectID();

	/** 0 for a drawn shape. */
	int getObjectType();

	String getName();

	/** Whether the name is the one made from its kind and id. */
	boolean getIsDefaultName();

	/** Where it lies in the document's layout: a slide's index. */
	int getLayoutPosition();

	/** The attribute rows of its fill, line and shadow, -1 for none. */
	int getFillAttLib();

	int getLineAttLib();

	int getShadowAttLib();

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	/** Its height over its width. */
	double getHWScale();

	/** Its turn in degrees with its groups' turns. */
	double getTotalAngle();

	boolean isHorizontalFlip();

	boolean isVerticalFlip();

	/** The group that holds it, null for none. */
	Object getGroup();

	boolean isGroup();

	/** Whether it holds objects of its own (a group's children). */
	boolean hasMoreElements();

	/** Whether it has a shape to draw. */
	boolean hasContent();

	IBaseShape getShapeByPointer();

	/** Whether it is being read from a file. */
	boolean isOpen();

	boolean isChanged();

	boolean isSelected();

	boolean isPrintBackground();

	/** Whether its bounds were measured anew since it was last shown. */
	boolean isShowBoundsChanged();

	/** The connectors that end on it. */
	Enumeration getConnector();

	Rectangle2D getConnectorBounds();

	Point2D[] getConnectorPoints();

	Rectangle2D getRectBounds();

	Rectangle2D getTextSize();

	/** The centre it turns about, then its turning handle. */
	Point2D[] getRotatePoint();

	/** Its bounds as shown, turned. */
	Shape getShowBounds();

	/** The box of its handle index (0 to 7 the sizing ones from the top left, then the adjust ones). */
	Shape getShowBounds(int index);

	GeneralPath getFinalShirrShape();

	/** The point turned about its centre, in point if given. */
	Point2D getFinalCenterPoint(double x, double y, Point point);

	Shape getFinalShape(Shape shape);

	/** The object drawn in an image of its size. */
	Image getViewImage();
	/** Its number, as a file's animations name it (its object id). */
	int getColumnNumber();
	/** The object whose motion path it is, null for none. */
	ISolidObject getParentObject();
	/** As a motion path: whether it runs backwards, is locked to its slide, and its turn in degrees. */
	void setPathReverse(boolean b);
	void setPathLock(boolean b);
	void setRotateAngle(int angle);
}
