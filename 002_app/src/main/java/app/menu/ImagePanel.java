/*
 * Paints a single image inside a red frame on a given background colour, with a fixed margin
 * around it.
 */
package app.menu;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

final class ImagePanel extends JPanel {
    private final Image image;
    private final Color background;

    /**
     * Creates a new instance of ImagePanel
     */
    ImagePanel(Image image, Color background) {
        super();
        this.image = image;
        this.background = background;
    }

    @Override
    public void paintComponent(Graphics g) {
        Image _image = this.image;

        // Nothing is painted for a null image; the background covers the image plus a 20-pixel
        // margin, and the frame leaves 2 pixels between its edge and the image drawn at 12.
        if (_image != null) {
            int width = _image.getWidth(null);
            int height = _image.getHeight(null);
            g.setColor(this.background);
            g.fillRect(0, 0, width + 20, height + 20);

            //draw red rect
            g.setColor(Color.RED);
            g.drawRect(10, 10, width + 4, height + 4);
            //draw image
            g.drawImage(_image, 12, 12, null);
        }

    }
}
