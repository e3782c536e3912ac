package emo.commonkit.image;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Reads images of the types ImageIO knows (PNG, JPEG, GIF, BMP...). */
public class ImageKit {

	/** The image at the path made small enough for w x h, never larger; null if it can't be read. */
	public static BufferedImage loadScaled(String path, int w, int h) {
		return scale(readImage(path, false, null, false), w, h);
	}

	/** The image made small enough for w x h, never larger; null for null. */
	public static BufferedImage scale(BufferedImage image, int w, int h) {
		if (image == null || w <= 0 || h <= 0) {
			return image;
		}
		double scale = Math.min(1, Math.min((double) w / image.getWidth(), (double) h / image.getHeight()));
		int sw = Math.max(1, (int) (image.getWidth() * scale)), sh = Math.max(1, (int) (image.getHeight() * scale));
		BufferedImage scaled = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, sw, sh, null);
		g.dispose();
		return scaled;
	}

	/** The image at the path, null if it can't be read; the read options change nothing for these types. */
	public static BufferedImage readImage(String path, boolean b, Object options, boolean c) {
		try {
			return path == null ? null : ImageIO.read(new File(path));
		} catch (IOException ex) {
			return null;
		}
	}
}
