package app.ui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Icons drawn from others. */
public class IconUtil {

	/** The icon as it shows selected (state 1): tinted with the selection colour. */
	public static Icon createStateIcon(Icon icon, int state) {
		BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = img.createGraphics();
		icon.paintIcon(null, g, 0, 0);
		g.setComposite(java.awt.AlphaComposite.SrcAtop.derive(0.4f));
		g.setColor(state == 1 ? FontConstants.selectionBackground : Color.GRAY);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.dispose();
		return new ImageIcon(img);
	}
}
