/*
 * Opens a 500 by 400 frame titled with the image's dimensions and shows the image in an
 * ImagePanel.
 */
package app.menu;

import java.awt.Color;
import java.awt.Image;

import javax.swing.JFrame;

/**
 * Shows an image in a frame.
 */
public class ImageViewer {

    public static void showImage(Image image) {
        showImageWithBackground(image, null);
    }

    public static void showImageWithBackground(Image image,
            Color background) {
        // A null background falls back to white; the image itself must not be null, since the
        // title reads its size.
        background = (background == null) ? Color.WHITE : background;

        JFrame frame = new JFrame("Image : " + image.getWidth(null)
                + " * " + image.getHeight(null));
        frame.setSize(500, 400);
        ImagePanel panel = new ImagePanel(image, background);
        frame.getContentPane().add(panel);
        frame.show();
    }

}
