package app.media;

import emo.doors.AttributeRef;
import emo.interfaces.graphics.SolidContentInterface;
import emo.system.Logger;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * A picture a shape holds: its image file, the part of it shown (each side cropped by a percent of
 * the image), its brightness (1 as it is), contrast (0 as it is, -1 to 1) and the colour shown
 * transparent.
 */
public class PathItem implements SolidContentInterface
{
	private AttributeRef document;
	private String imagePath;
	private float brightness = 1, contrast, cropLeft, cropTop, cropRight, cropBottom;
	private Color transparentColor;

	/** 1 for a picture. */
	public int getContentType()
	{
		return 1;
	}

	public void setDocument(AttributeRef document)
	{
		this.document = document;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	public void setImagePath(String path)
	{
		imagePath = path;
	}

	public void setBrightness(float f)
	{
		brightness = f;
	}

	public void setContrast(float f)
	{
		contrast = f;
	}

	public void setTransparentColor(Color c)
	{
		transparentColor = c;
	}

	public void setCropLeft(float f)
	{
		cropLeft = f;
	}

	public void setCropTop(float f)
	{
		cropTop = f;
	}

	public void setCropRight(float f)
	{
		cropRight = f;
	}

	public void setCropBottom(float f)
	{
		cropBottom = f;
	}

	/** The picture as shown in a box of the size (its cropped image's size for 0); null when its file can't be read. */
	public BufferedImage getImage(int width, int height)
	{
		BufferedImage file;
		try
		{
			file = imagePath == null ? null : ImageIO.read(new File(imagePath));
		}
		catch (IOException ex)
		{
			Logger.log(ex);
			return null;
		}
		if (file == null)
			return null;
		int x = Math.round(file.getWidth() * cropLeft / 100), y = Math.round(file.getHeight() * cropTop / 100);
		int w = Math.max(1, Math.round(file.getWidth() * (100 - cropLeft - cropRight) / 100));
		int h = Math.max(1, Math.round(file.getHeight() * (100 - cropTop - cropBottom) / 100));
		BufferedImage image = new BufferedImage(width > 0 ? width : w, height > 0 ? height : h, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(file, 0, 0, image.getWidth(), image.getHeight(), x, y, x + w, y + h, null);
		g.dispose();
		if (brightness != 1 || contrast != 0)
		{
			float scale = 1 + contrast;
			float offset = 128 * (1 - scale) + (brightness - 1) * 255;
			image = new RescaleOp(new float[] {scale, scale, scale, 1}, new float[] {offset, offset, offset, 0}, null).filter(image, null);
		}
		if (transparentColor != null)
		{
			for (int i = 0; i < image.getWidth(); i++)
				for (int j = 0; j < image.getHeight(); j++)
					if ((image.getRGB(i, j) & 0xFFFFFF) == (transparentColor.getRGB() & 0xFFFFFF))
						image.setRGB(i, j, 0);
		}
		return image;
	}
}
