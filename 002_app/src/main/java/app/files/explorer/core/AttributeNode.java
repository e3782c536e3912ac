package app.files.explorer.core;

import app.explorer.nav.MainFrame;

import emo.doors.AttributeUtil;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A document in the file explorer. */
public class AttributeNode {

	/**
	 * A picture of the document's first page, its first lines of text on white, in a temporary PNG
	 * file; null when the program can't read the file.
	 */
	public static File createPreviewFile(MainFrame owner, File file) {
		try {
			AttributeUtil doc = owner.context.fileActions.read(file);
			if (doc == null) {
				return null;
			}
			BufferedImage page = new BufferedImage(210, 297, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = page.createGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, 210, 297);
			g.setColor(Color.black);
			String[] lines = doc.text.split("\n");
			for (int i = 0; i < lines.length && i < 20; i++) {
				g.drawString(lines[i].replace('\t', ' '), 12, 24 + 13 * i);
			}
			g.dispose();
			File preview = File.createTempFile("preview", ".png");
			preview.deleteOnExit();
			ImageIO.write(page, "png", preview);
			return preview;
		} catch (Exception ex) {
			return null;
		}
	}
}
