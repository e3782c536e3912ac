package emo.interfaces.graphics;

import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * The drawn shape of an object: its outline, its corners (start and end, swapped by a flip), its
 * handles and its arrows.
 */
public interface IBaseShape
{
	/** The shape's kind, such as the arc's. */
	String getName();

	GeneralPath getShape();

	/** The area the shape covers: its fill where it has one, else its outline. */
	GeneralPath getShirrShape();

	Rectangle2D getRectBounds();

	/** The box of its text: the corners' box, whatever the flips. */
	Rectangle2D getTextSize();

	Point2D getCenterPoint();

	Point2D[] getConnectorPoints();

	/** The points of its adjust handles. */
	Point[] getMorphPoint();

	float getStartX();

	float getStartY();

	float getEndX();

	float getEndY();

	float getWidth();

	float getHeight();

	/** Whether it changed since it was made or read. */
	boolean isChanged();

	/** Whether its ends can carry arrows. */
	boolean isArrowOK();

	int getBeginArrowStyle();

	int getBeginArrowSize();

	int getEndArrowStyle();

	int getEndArrowSize();
}
