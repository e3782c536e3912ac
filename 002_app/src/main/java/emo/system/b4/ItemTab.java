package emo.system.b4;

import app.ui.FontConstants;
import app.ui.GraphicsUtil;

import emo.ebeans.data.ItemDescriptor;

import java.awt.Color;
import java.awt.Graphics;

/** A tab of the title bar's strip: its place in the strip, its width and the commands it holds. */
public class ItemTab {

	public int left, width;
	public final ItemDescriptor item;
	boolean active;

	ItemTab(ItemDescriptor item, int left) {
		this.item = item;
		this.left = left;
		width = GraphicsUtil.stringWidth(item.content, FontConstants.defaultFont, 0, 0) + 16;
	}

	/**
	 * Paints the tab at x + left from the top down to height, cut at right: the active one on a
	 * light ground, and its text once there is room for it.
	 */
	public void paint(Graphics g, int x, int right, int height) {
		x += left;
		int w = Math.min(width, right - x);
		if (w <= 0) {
			return;
		}
		if (active) {
			g.setColor(new Color(0xfffefefe));
			g.fillRect(x, 0, w, height);
		}
		if (height > 16) {
			g.setColor(Color.black);
			GraphicsUtil.drawText(g, item.content, x + 8, (height - 16) / 2, FontConstants.defaultFont, 0);
		}
	}
}
