package emo.system.b4;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** An image that shapes are drawn into before it is drawn onto a component. */
public class ImageBuffer {

	private final BufferedImage image;

	private ImageBuffer(int w, int h) {
		image = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB);
	}

	public static ImageBuffer create(int w, int h) {
		return new ImageBuffer(w, h);
	}

	/** Fills the rectangle in the colour (ARGB), its corners rounded by arc. */
	public void fillShape(int x, int y, int w, int h, int argb, int arc, int flags) {
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(argb, true));
		g.fillRoundRect(x, y, w, h, arc, arc);
		g.dispose();
	}

	/** Outlines the rectangle; when not closed its bottom stays open, as a tab's. */
	public void drawOutline(int x, int y, int w, int h, int argb, boolean closed) {
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(argb, true).darker());
		g.drawPolyline(new int[] { x, x, x + w - 1, x + w - 1 }, new int[] { y + h, y, y, y + h }, 4);
		if (closed) {
			g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
		}
		g.dispose();
	}

	public void paintTo(Graphics g, int x, int y) {
		g.drawImage(image, x, y, null);
	}
}
