package app.doors.arc;

import app.graphics.UnitScale;
import emo.doors.AttributeRef;
import emo.interfaces.graphics.IBaseShape;
import emo.interfaces.graphics.ISolidObject;
import emo.system.StringTable;

import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * What the drawn shapes share: the corners a drag or a file gives them (start and end, swapped by
 * a flip so the bounds' size turns negative), the cached outline and handles they rebuild when a
 * dirty flag is set, their adjust values and their arrows. A subclass gives the outline.
 */
public abstract class ShapeBase implements IBaseShape
{
	protected float startX, startY, endX, endY;
	protected float boundsWidth, boundsHeight;
	protected boolean flipH, flipV;
	/** Set while the shape takes its place from its object (initData): sizing then only moves corners. */
	protected boolean initializing;
	protected boolean shapeDirty = true, morphDirty = true;
	protected boolean hasFill;
	protected GeneralPath path, fillPath;
	protected Point[] morphPoints;
	protected Point2D[] connectorPoints;
	protected Rectangle2D.Float bounds;
	protected PathItem[] paths;
	/** The attribute row the shape keeps its settings in. */
	protected AttributeRef attributes;
	private final int[] adjusts = new int[8];
	private boolean changed, boundsChanged;
	private int beginArrowStyle, beginArrowSize, endArrowStyle, endArrowSize;

	public ShapeBase()
	{
	}

	public ShapeBase(AttributeRef attributes)
	{
		this.attributes = attributes;
	}

	public abstract GeneralPath getShape();

	/** The inside, for a shape that is filled; null for none. */
	public GeneralPath getFillShape()
	{
		return fillPath;
	}

	public GeneralPath getShirrShape()
	{
		GeneralPath fill = hasFill ? getFillShape() : null;
		return fill != null ? fill : getShape();
	}

	/** The kind of shape, as the file and the command that inserts it know it. */
	public int getInternalType()
	{
		return 0;
	}

	public String getName()
	{
		return StringTable.get(getInternalType());
	}

	/** Made by a drag from (f1, f2) to (f3, f4); d is the view's scale. */
	public void insert(float f1, float f2, float f3, float f4, double d)
	{
		setStartEnd(f1, f2, f3, f4);
		flipH = f1 > f3;
		flipV = f2 > f4;
	}

	public void setStartPoint(float f1, float f2)
	{
		moveByValue(f1 - startX, f2 - startY, 0, 0, 2);
	}

	public void setEndPoint(float f1, float f2)
	{
		moveByValue(0, 0, f1 - endX, f2 - endY, 2);
	}

	/**
	 * Moves the start corner by (f1, f2) and the end corner by (f3, f4): equal moves move the shape,
	 * others size it. type tells what did it (2: a corner was set).
	 */
	public void moveByValue(float f1, float f2, float f3, float f4, int type)
	{
		setStartEnd(startX + f1, startY + f2, endX + f3, endY + f4);
	}

	public void setStartEnd(float startX, float startY, float x1, float y1)
	{
		this.startX = startX;
		this.startY = startY;
		endX = x1;
		endY = y1;
		boundsWidth = x1 - startX;
		boundsHeight = y1 - startY;
		shapeDirty = true;
		morphDirty = true;
		changed = true;
	}

	/**
	 * Takes the shape's place from its object; scale is the view's, in percent. An object being
	 * read gives its flips first, so that the shape measures its bounds as it was saved.
	 */
	public void initData(ISolidObject sc, int scale)
	{
		if(sc.isOpen())
		{
			flipH = sc.isHorizontalFlip();
			flipV = sc.isVerticalFlip();
		}
		shapeDirty = true;
		morphDirty = true;
	}

	/** Brings the corners read from a file (in twips) to the view's units. */
	public void adjustAfterOpen(AttributeRef ref, int oriWidth, int oriHeight)
	{
		setStartEnd(startX * UnitScale.factor, startY * UnitScale.factor, endX * UnitScale.factor, endY * UnitScale.factor);
		changed = false;
	}

	/** The bytes of the shape's own data, after what its object writes; the base adds none. */
	public byte[] getBytes(AttributeRef ref, int fileVersion)
	{
		return null;
	}

	public Rectangle2D getRectBounds()
	{
		if(bounds == null)
			bounds = new Rectangle2D.Float();
		bounds.setFrame(startX, startY, endX - startX, endY - startY);
		return bounds;
	}

	public Rectangle2D getTextSize()
	{
		return new Rectangle2D.Float(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));
	}

	public Point2D getCenterPoint()
	{
		Rectangle2D r = getRectBounds();
		return new Point2D.Double(r.getCenterX(), r.getCenterY());
	}

	/** The middles of the four sides. */
	public Point2D[] getConnectorPoints()
	{
		Rectangle2D r = getTextSize();
		return new Point2D[] {new Point2D.Double(r.getCenterX(), r.getMinY()), new Point2D.Double(r.getMaxX(), r.getCenterY()),
			new Point2D.Double(r.getCenterX(), r.getMaxY()), new Point2D.Double(r.getMinX(), r.getCenterY())};
	}

	public Point[] getMorphPoint()
	{
		return morphPoints != null ? morphPoints : new Point[0];
	}

	public PathItem[] getPaths()
	{
		return paths;
	}

	void setPaths(PathItem[] paths)
	{
		this.paths = paths;
	}

	/** Moves adjust handle index to p; a shape without adjust handles has none to move. */
	public void setMorphPoint(Point2D p, int index)
	{
	}

	/** Sets adjust value index (such as an angle); the outline follows. */
	public void setAdj(int index, int value)
	{
		adjusts[index] = value;
		shapeDirty = true;
		changed = true;
	}

	public void setBoundsChange(boolean b)
	{
		boundsChanged = b;
	}

	public boolean isBoundsChange()
	{
		return boundsChanged;
	}

	public void setHorizonFlip(boolean b)
	{
		flipH = b;
		shapeDirty = true;
	}

	public void setVerticalFlip(boolean b)
	{
		flipV = b;
		shapeDirty = true;
	}

	public boolean isHorizontalFlip()
	{
		return flipH;
	}

	public boolean isVerticalFlip()
	{
		return flipV;
	}

	public float getStartX()
	{
		return startX;
	}

	public float getStartY()
	{
		return startY;
	}

	public float getEndX()
	{
		return endX;
	}

	public float getEndY()
	{
		return endY;
	}

	public float getWidth()
	{
		return Math.abs(endX - startX);
	}

	public float getHeight()
	{
		return Math.abs(endY - startY);
	}

	public boolean isChanged()
	{
		return changed;
	}

	/** An open shape (one without a fill) can carry arrows. */
	public boolean isArrowOK()
	{
		return !hasFill;
	}

	public int getBeginArrowStyle()
	{
		return beginArrowStyle;
	}

	public void setBeginArrowStyle(int style)
	{
		beginArrowStyle = style;
	}

	public int getBeginArrowSize()
	{
		return beginArrowSize;
	}

	public void setBeginArrowSize(int size)
	{
		beginArrowSize = size;
	}

	public int getEndArrowStyle()
	{
		return endArrowStyle;
	}

	public void setEndArrowStyle(int style)
	{
		endArrowStyle = style;
	}

	public int getEndArrowSize()
	{
		return endArrowSize;
	}

	public void setEndArrowSize(int size)
	{
		endArrowSize = size;
	}
}
