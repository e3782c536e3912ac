package emo.graphics.wordart;

import app.doors.arc.ShapeBase;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/** Word art: a text whose letters are drawn as a shape stretched over the shape's box. */
public class WordArtShape extends ShapeBase
{
	private final String text;
	private final Font font;
	private final int wordArtType;

	public WordArtShape(String text, Font font, int wordArtType)
	{
		this.text = text;
		this.font = font;
		this.wordArtType = wordArtType;
		hasFill = true;
	}

	public String getText()
	{
		return text;
	}

	public Font getTextFont()
	{
		return font;
	}

	/** Its style in the word art gallery. */
	public int getWordArtType()
	{
		return wordArtType;
	}

	public String getName()
	{
		return text;
	}

	public GeneralPath getShape()
	{
		if(shapeDirty || path == null)
		{
			shapeDirty = false;
			GeneralPath letters = new GeneralPath(font.createGlyphVector(new FontRenderContext(null, true, true), text).getOutline());
			Rectangle2D r = letters.getBounds2D();
			Rectangle2D box = getTextSize();
			AffineTransform at = AffineTransform.getTranslateInstance(box.getX(), box.getY());
			at.scale(box.getWidth() / Math.max(r.getWidth(), 1), box.getHeight() / Math.max(r.getHeight(), 1));
			at.translate(-r.getX(), -r.getY());
			path = new GeneralPath(letters.createTransformedShape(at));
		}
		return path;
	}

	/** The letters are filled. */
	public GeneralPath getFillShape()
	{
		return getShape();
	}
}
