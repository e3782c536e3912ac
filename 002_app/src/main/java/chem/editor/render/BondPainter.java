package chem.editor.render;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

/**
 * Draws the bonds of an electron formula. A bond of type 0-7 is its two electrons, each a dot (an
 * electron of one atom), a cross (one of the other) or nothing: 0 dot dot, 1 dot cross, 2 none,
 * 3 cross cross, 4 cross dot, 5 a lone dot, 6 a lone dot on the other side, 7 a lone cross.
 */
public class BondPainter {

	/** The grey dashed guide along an empty bond of a chain formula. */
	public static final Stroke guideStroke = new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
			new float[] { 2f, 2f }, 0f);

	private static final int NONE = 0, DOT = 1, CROSS = 2;
	private static final int[] LEFT = { DOT, DOT, NONE, CROSS, CROSS, DOT, NONE, CROSS };
	private static final int[] RIGHT = { DOT, CROSS, NONE, CROSS, DOT, NONE, DOT, NONE };

	/** The first electron of the type, centred in the box (x1, y1)-(x2, y2). */
	public static void drawLeftPart(Graphics2D g, float x1, float y1, float x2, float y2, float width, int type) {
		drawElectron(g, x1, y1, x2, y2, width, LEFT[type]);
	}

	/** The second electron of the type, centred in the box (x1, y1)-(x2, y2). */
	public static void drawRightPart(Graphics2D g, float x1, float y1, float x2, float y2, float width, int type) {
		drawElectron(g, x1, y1, x2, y2, width, RIGHT[type]);
	}

	/**
	 * The bond in the strip (x1, y1)-(x2, y2), its electrons side by side across the bond: left and
	 * right on a vertical bond, top and bottom on a horizontal one.
	 */
	public static void drawBond(Graphics2D g, float x1, float y1, float x2, float y2, int width, byte type,
			boolean vertical) {
		if (vertical) {
			float mid = (x1 + x2) / 2;
			drawLeftPart(g, x1, y1, mid, y2, width, type);
			drawRightPart(g, mid, y1, x2, y2, width, type);
		} else {
			float mid = (y1 + y2) / 2;
			drawLeftPart(g, x1, y1, x2, mid, width, type);
			drawRightPart(g, x1, mid, x2, y2, width, type);
		}
	}

	private static void drawElectron(Graphics2D g, float x1, float y1, float x2, float y2, float width, int kind) {
		float cx = (x1 + x2) / 2, cy = (y1 + y2) / 2;
		float r = Math.max(1.5f, Math.min(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 3);
		Stroke old = g.getStroke();
		g.setStroke(new BasicStroke(width));
		if (kind == DOT) {
			g.fill(new Ellipse2D.Float(cx - r / 2 - 0.5f, cy - r / 2 - 0.5f, r + 1, r + 1));
		} else if (kind == CROSS) {
			g.draw(new Line2D.Float(cx - r, cy - r, cx + r, cy + r));
			g.draw(new Line2D.Float(cx - r, cy + r, cx + r, cy - r));
		}
		g.setStroke(old);
	}
}
