package office.draw.shape;

import app.content.data.ShapeContent;
import app.doors.arc.ArcShape;
import app.doors.arc.ShapeBase;
import app.graph.model.item.ShapeItem;
import emo.interfaces.graphics.IBaseShape;
import emo.interfaces.graphics.ISolidObject;
import emo.interfaces.graphics.SolidContentInterface;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * A shape placed on a slide: its id, slide, box, flips and turn, and its drawn shape. Its box
 * follows its shape's bounds after each change (update); read from a file (open), the box comes
 * first and the shape takes it by initData.
 */
public class ShapeObject implements ISolidObject
{
	/** The half size of a handle's box. */
	public static final int HANDLE = 4;

	protected ShapeBase shape;
	protected GroupShape group;
	private int objectID;
	private int slide;
	private double angle;
	private boolean selected, open;
	private float x, y, width, height;
	private boolean flipH, flipV;
	/** What it holds besides its outline (its text), null for nothing. */
	private SolidContentInterface data;
	/** Its animation effects in click order, and its motion paths. */
	public final List<ShapeItem> effects = new ArrayList<>();
	public final List<ISolidObject> animationPaths = new ArrayList<>();
	/** As a motion path: the object it moves, whether it runs backwards and is locked. */
	private ISolidObject parent;
	private boolean pathReverse, pathLock;

	public ShapeObject(ShapeBase shape, int objectID, int slide)
	{
		this.shape = shape;
		this.objectID = objectID;
		this.slide = slide;
	}

	/** An object read from a file with its box and flips; open until its shape has taken them. */
	public ShapeObject(ShapeBase shape, int objectID, int slide, float[] box, boolean flipH, boolean flipV, double angle)
	{
		this(shape, objectID, slide);
		x = box[0];
		y = box[1];
		width = box[2];
		height = box[3];
		this.flipH = flipH;
		this.flipV = flipV;
		this.angle = angle;
		open = true;
	}

	/** A new shape of the kind (its internal type), null for a kind this program doesn't draw. */
	public static ShapeBase newShape(int type)
	{
		return type == 1839104 ? new ArcShape() : null;
	}

	public void setOpen(boolean b)
	{
		open = b;
	}

	/** Takes its box and flips from its shape, after the shape changed. */
	public void update()
	{
		Rectangle2D r = shape.getRectBounds();
		x = (float)Math.min(r.getMinX(), r.getMaxX());
		y = (float)Math.min(r.getMinY(), r.getMaxY());
		width = (float)Math.abs(r.getWidth());
		height = (float)Math.abs(r.getHeight());
		flipH = shape.isHorizontalFlip();
		flipV = shape.isVerticalFlip();
	}

	public SolidContentInterface getDataByPointer()
	{
		return data;
	}

	public void setData(SolidContentInterface data)
	{
		this.data = data;
	}

	public int getColumnNumber()
	{
		return objectID;
	}

	/** Takes the motion path of one of its effects. */
	public void addAnimationPath(ISolidObject path)
	{
		((ShapeObject)path).parent = this;
		animationPaths.add(path);
	}

	public ISolidObject getParentObject()
	{
		return parent;
	}

	public void setPathReverse(boolean b)
	{
		pathReverse = b;
	}

	public void setPathLock(boolean b)
	{
		pathLock = b;
	}

	public void setRotateAngle(int angle)
	{
		this.angle = angle;
	}

	/** Its turn in degrees, as a file gives it. */
	public void setRotateAngle(float angle)
	{
		this.angle = angle;
	}

	public void setObjectID(int id)
	{
		objectID = id;
	}

	/** Places it in the box of the two corners, as a file gives them. */
	public void setStartEnd(float x1, float y1, float x2, float y2, boolean open)
	{
		x = Math.min(x1, x2);
		y = Math.min(y1, y2);
		width = Math.abs(x2 - x1);
		height = Math.abs(y2 - y1);
		this.open = open;
	}

	public void setHorizontalFlip(boolean b)
	{
		flipH = b;
	}

	public void setVerticalFlip(boolean b)
	{
		flipV = b;
	}

	public void setSelected(boolean b)
	{
		selected = b;
	}

	public int getObjectID()
	{
		return objectID;
	}

	public int getObjectType()
	{
		return 0;
	}

	public String getName()
	{
		return shape.getName() + " " + objectID;
	}

	/** Its name is always the one made from its kind and id. */
	public boolean getIsDefaultName()
	{
		return true;
	}

	public int getLayoutPosition()
	{
		return slide;
	}

	/** Puts it on the slide under the id: a pasted copy. */
	public void place(int objectID, int slide)
	{
		this.objectID = objectID;
		this.slide = slide;
	}

	public int getFillAttLib()
	{
		return -1;
	}

	public int getLineAttLib()
	{
		return -1;
	}

	public int getShadowAttLib()
	{
		return -1;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	/** The x of its right side. */
	public float getX2()
	{
		return getX() + getWidth();
	}

	public float getY2()
	{
		return getY() + getHeight();
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public double getHWScale()
	{
		return getWidth() == 0 ? 0 : getHeight() / (double)getWidth();
	}

	public double getAngle()
	{
		return angle;
	}

	public double getTotalAngle()
	{
		return group != null ? angle + group.getTotalAngle() : angle;
	}

	public boolean isHorizontalFlip()
	{
		return flipH;
	}

	public boolean isVerticalFlip()
	{
		return flipV;
	}

	public Object getGroup()
	{
		return group;
	}

	public boolean isGroup()
	{
		return false;
	}

	public boolean hasMoreElements()
	{
		return false;
	}

	public boolean hasContent()
	{
		return shape != null;
	}

	public IBaseShape getShapeByPointer()
	{
		return shape;
	}

	public boolean isOpen()
	{
		return open;
	}

	public boolean isChanged()
	{
		return shape.isChanged();
	}

	public boolean isSelected()
	{
		return selected;
	}

	/** A filled shape prints its inside. */
	public boolean isPrintBackground()
	{
		return shape.getFillShape() != null;
	}

	public boolean isShowBoundsChanged()
	{
		return shape.isBoundsChange();
	}

	/** No connectors are drawn in this program, so none ends on it. */
	public Enumeration getConnector()
	{
		return Collections.emptyEnumeration();
	}

	public Rectangle2D getConnectorBounds()
	{
		Rectangle2D r = null;
		for(Point2D p : getConnectorPoints())
		{
			if(r == null)
				r = new Rectangle2D.Double(p.getX(), p.getY(), 0, 0);
			else
				r.add(p);
		}
		return r;
	}

	public Point2D[] getConnectorPoints()
	{
		Point2D[] points = shape.getConnectorPoints();
		Point2D[] turned = new Point2D[points.length];
		for(int i = 0; i < points.length; i++)
			turned[i] = getFinalCenterPoint(points[i].getX(), points[i].getY(), null);
		return turned;
	}

	/** Its box: x and y its top left, whatever the flips. */
	public Rectangle2D getRectBounds()
	{
		return new Rectangle2D.Float(x, y, width, height);
	}

	public Rectangle2D getTextSize()
	{
		return shape.getTextSize();
	}

	public Point2D[] getRotatePoint()
	{
		Rectangle2D r = getRectBounds();
		return new Point2D[] {new Point2D.Double(r.getCenterX(), r.getCenterY()),
			getFinalCenterPoint(r.getCenterX(), r.getMinY() - 5 * HANDLE, null)};
	}

	public Shape getShowBounds()
	{
		return getFinalShape(getRectBounds());
	}

	public Shape getShowBounds(int index)
	{
		Rectangle2D r = getRectBounds();
		double px, py;
		if(index < 8)
		{
			// 0 the top left, on round clockwise: x at the left for 0, 6, 7, the right for 2, 3, 4.
			px = index == 0 || index >= 6 ? r.getMinX() : index == 1 || index == 5 ? r.getCenterX() : r.getMaxX();
			py = index <= 2 ? r.getMinY() : index == 3 || index == 7 ? r.getCenterY() : r.getMaxY();
		}
		else
		{
			Point[] morph = shape.getMorphPoint();
			if(index - 8 >= morph.length)
				return null;
			px = morph[index - 8].getX();
			py = morph[index - 8].getY();
		}
		Point2D p = getFinalCenterPoint(px, py, null);
		return new Rectangle2D.Double(p.getX() - HANDLE, p.getY() - HANDLE, 2 * HANDLE, 2 * HANDLE);
	}

	public GeneralPath getFinalShirrShape()
	{
		return new GeneralPath(getFinalShape(shape.getShirrShape()));
	}

	public Point2D getFinalCenterPoint(double x, double y, Point point)
	{
		Point2D p = getTransform().transform(new Point2D.Double(x, y), null);
		if(point == null)
			return p;
		point.setLocation(p);
		return point;
	}

	public Shape getFinalShape(Shape shape)
	{
		return getTransform().createTransformedShape(shape);
	}

	private AffineTransform getTransform()
	{
		Rectangle2D r = getRectBounds();
		AffineTransform t = AffineTransform.getRotateInstance(Math.toRadians(angle), r.getCenterX(), r.getCenterY());
		if(group != null)
		{
			t.preConcatenate(((ShapeObject)group).getTransform());
		}
		return t;
	}

	public Image getViewImage()
	{
		Rectangle2D r = getShowBounds().getBounds2D();
		BufferedImage image = new BufferedImage((int)r.getWidth() + 3, (int)r.getHeight() + 3, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.translate(1 - r.getX(), 1 - r.getY());
		paint(g);
		g.dispose();
		return image;
	}

	/** Draws it: its inside, then its outline. */
	public void paint(Graphics2D g)
	{
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		GeneralPath fill = shape.getFillShape();
		if(fill != null)
		{
			g.setColor(new Color(0xCCDDFF));
			g.fill(getFinalShape(fill));
		}
		g.setColor(new Color(0x1F4E79));
		g.setStroke(new BasicStroke(1.5f));
		g.draw(getFinalShape(shape.getShape()));
		if(data instanceof ShapeContent)
		{
			g.setColor(Color.black);
			int line = g.getFontMetrics().getHeight();
			String[] text = ((ShapeContent)data).getText().split("\n");
			for(int i = 0; i < text.length; i++)
				g.drawString(text[i], x + 4, y + (i + 1) * line);
		}
	}
}
