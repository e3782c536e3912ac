package app.render.shape;

import app.common.link.HyperLink;
import app.drawing.ShapePropertyReader;
import app.media.PathItem;
import emo.doors.AttributeLibrary;
import emo.doors.AttributeRef;
import office.draw.shape.ShapeObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * A shape read into a word processing document: a placed shape with how it lies in the text. Its
 * layout type: 0 square, 1 tight, 2 through, 3 top and bottom, 4 behind the text, 5 in front of
 * it, 6 in line; the side the text wraps; what it is aligned to (0 margin, 1 page, 2 column or
 * paragraph, 3 character or line) and how (-1 by its offset); its distances from the text. Object
 * type 3 is a chart; shape type 75 a picture, whose content is its image (PathItem). It stands on
 * one character of the text, its layout position.
 */
public class Shape extends ShapeObject
{
	public final AttributeRef document;
	private final int objectType;
	private int position, column, applicationType, lockRatio;
	private int fillAttLib = -1, lineOtherLib = -1;
	private byte horAlignType, horAlignTo, verAlignType, verAlignTo, layoutType, wrapTextType;
	private float levelUp, levelDown, levelLeft, levelRight;
	private boolean allowOverlap, anchorLock, tableLayout, movedByText, fcNeed, firstPaint, fcRead;
	private String alternativeText;
	private HyperLink hyperLink;
	private Object shareAttLib;
	/** Set for a SmartArt diagram's shape. */
	public boolean smartArt;
	/** Its outline (width in points) and its shadow's colour; null for none. */
	public float lineWidth;
	public Color lineColor, shadowColor;

	public Shape(AttributeRef document, int objectType, int shapeType, Object parent, Object group)
	{
		super(null, 0, 0);
		this.document = document;
		this.objectType = objectType;
		if (shapeType == 75)
			setData(new PathItem());
	}

	public int getObjectType()
	{
		return objectType;
	}

	/** The offset of its character in the text. */
	public int getLayoutPosition()
	{
		return position;
	}

	public void setLayoutPosition(int offset)
	{
		position = offset;
	}

	public String getName()
	{
		return alternativeText != null ? alternativeText : "shape " + getObjectID();
	}

	/**
	 * The attributes of its character: the picture drawn at its size (the image's own size when
	 * the file gives none) on its fill, with its outline and shadow; a chart or a diagram, which
	 * isn't drawn, keeps its place as a frame named by its title or text.
	 */
	public MutableAttributeSet getAttributes()
	{
		int w = Math.round(getWidth()), h = Math.round(getHeight());
		BufferedImage picture = getDataByPointer() instanceof PathItem ? ((PathItem)getDataByPointer()).getImage(w, h) : null;
		int shadow = shadowColor != null ? 4 : 0;
		BufferedImage image = new BufferedImage(Math.max(picture != null ? picture.getWidth() : w, 1) + shadow,
				Math.max(picture != null ? picture.getHeight() : h, 1) + shadow, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		int iw = image.getWidth() - shadow, ih = image.getHeight() - shadow;
		if (shadowColor != null)
		{
			g.setColor(shadowColor);
			g.fillRect(shadow, shadow, iw, ih);
		}
		if (getShareAttLib() instanceof AttributeLibrary && fillAttLib > 0)
		{
			g.setColor(new Color((Integer)((AttributeLibrary)getShareAttLib()).getValue(ShapePropertyReader.FILL, fillAttLib)));
			g.fillRect(0, 0, iw, ih);
		}
		g.drawImage(picture, 0, 0, null);
		if (picture == null || lineColor != null)
		{
			g.setColor(lineColor != null ? lineColor : Color.gray);
			g.setStroke(new BasicStroke(Math.max(1, lineWidth)));
			g.drawRect(0, 0, iw - 1, ih - 1);
		}
		if (picture == null && alternativeText != null)
			g.drawString(alternativeText, 4, Math.min(ih - 4, 16));
		g.dispose();
		MutableAttributeSet a = new SimpleAttributeSet();
		StyleConstants.setIcon(a, new ImageIcon(image, getName()));
		return a;
	}

	public boolean isSmartArt()
	{
		return smartArt;
	}

	public int getFillAttLib()
	{
		return fillAttLib;
	}

	public void setFillAttLib(int lib)
	{
		fillAttLib = lib;
	}

	/** Its fill's row in the shared library: none of its own. */
	public int getFillAttRow()
	{
		return -1;
	}

	public Object getShareAttLib()
	{
		return shareAttLib;
	}

	public void setShareAttLib(Object lib)
	{
		shareAttLib = lib;
	}

	public int getLineOtherLib()
	{
		return lineOtherLib;
	}

	public void setLineOtherLib(int lib)
	{
		lineOtherLib = lib;
	}

	public String getAlternativeText()
	{
		return alternativeText;
	}

	public void setAlternativeText(String text)
	{
		alternativeText = text;
	}

	public HyperLink getHyperLink()
	{
		return hyperLink;
	}

	public void setHyperLinkByPointer(HyperLink link)
	{
		hyperLink = link;
	}

	public byte getLayoutType()
	{
		return layoutType;
	}

	public void setLayoutType(byte type)
	{
		layoutType = type;
	}

	public void setWrapTextType(byte type)
	{
		wrapTextType = type;
	}

	public void setHorAlignType(byte type)
	{
		horAlignType = type;
	}

	public void setHorAlignTo(byte to)
	{
		horAlignTo = to;
	}

	public void setVerAlignType(byte type)
	{
		verAlignType = type;
	}

	public void setVerAlignTo(byte to)
	{
		verAlignTo = to;
	}

	public void setLevelUp(float f)
	{
		levelUp = f;
	}

	public void setLevelDown(float f)
	{
		levelDown = f;
	}

	public void setLevelLeft(float f)
	{
		levelLeft = f;
	}

	public void setLevelRight(float f)
	{
		levelRight = f;
	}

	public void setAllowOverlap(boolean b)
	{
		allowOverlap = b;
	}

	public void setAnchorLock(boolean b)
	{
		anchorLock = b;
	}

	public void setTableLayout(boolean b)
	{
		tableLayout = b;
	}

	public void setMovedByText(boolean b)
	{
		movedByText = b;
	}

	public void setColumnNumber(int column)
	{
		this.column = column;
	}

	public void setApplicationType(int type)
	{
		applicationType = type;
	}

	public void setLockRatio(int lock)
	{
		lockRatio = lock;
	}

	/** Whether its content is still to be read, and drawn for the first time. */
	public void setFcNeedBool(boolean b)
	{
		fcNeed = b;
	}

	public void setFirstPaint(boolean b)
	{
		firstPaint = b;
	}

	public void setFCReadFlag(boolean b)
	{
		fcRead = b;
	}
}
