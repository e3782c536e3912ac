package emo.system.toolbar;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** An image a ribbon group paints its background into, then draws at once; colours are ARGB. */
public class PaintBuffer {

	/** The colour drawLine draws with. */
	public int color;
	private final BufferedImage image;
	private final Graphics2D g;

	private PaintBuffer(int w, int h) {
		image = new BufferedImage(Math.max(w, 1), Math.max(h, 1), BufferedImage.TYPE_INT_ARGB);
		g = image.createGraphics();
	}

	public static PaintBuffer obtain(int w, int h) {
		return new PaintBuffer(w, h);
	}

	/** The colour with percent of its alpha. */
	public int fadeColor(int argb, int percent) {
		return (argb >>> 24) * percent / 100 << 24 | argb & 0xFFFFFF;
	}

	/** Fills the box from the top colour to the bottom one. */
	public void fillGradient(int x, int y, int w, int h, int top, int bottom) {
		g.setPaint(new GradientPaint(x, y, new Color(top, true), x, y + h, new Color(bottom, true)));
		g.fillRect(x, y, w, h);
	}

	/** Fills the box in two gradients, c1 to c2 over its first mid pixels, then c3 to c4. */
	public void fillFadeLine(int x, int y, int w, int h, int mid, int c1, int c2, int c3, int c4) {
		fillGradient(x, y, w, mid, c1, c2);
		fillGradient(x, y + mid, w, h - mid, c3, c4);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		g.setColor(new Color(color, true));
		g.drawLine(x1, y1, x2, y2);
	}

	/** Draws the buffer at x, y and lets go of it. */
	public void drawTo(Graphics target, int x, int y) {
		g.dispose();
		target.drawImage(image, x, y, null);
	}
}
