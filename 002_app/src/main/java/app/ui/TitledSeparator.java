package app.ui;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JLabel;

/** A section title followed by a line, the given width wide. */
public class TitledSeparator extends JLabel implements Placeable {

    public TitledSeparator(String title, int width) {
        super(title);
        setFont(FontConstants.dialogFont);
        setPreferredSize(new Dimension(width, 20));
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int x = getFontMetrics(getFont()).stringWidth(getText()) + 4;
        int y = getHeight() / 2;
        g.setColor(getForeground().brighter().brighter());
        g.drawLine(x, y, getWidth() - 1, y);
    }
}
