package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.JScrollPane;

/** Placing widgets in panels laid out by hand, and measuring text. */
public class GraphicsUtil {

    /** Puts the component into the parent at the given bounds. */
    public static void place(Component c, Container parent, int x, int y, int w, int h) {
        c.setBounds(x, y, w, h);
        parent.add(c);
    }

    /** A scroll pane around the component, scrolling by unit pixels a step (the default with 0). */
    public static JScrollPane createScrollPane(Component c, int unit) {
        JScrollPane scroll = new JScrollPane(c);
        if (unit > 0) {
            scroll.getVerticalScrollBar().setUnitIncrement(unit);
            scroll.getHorizontalScrollBar().setUnitIncrement(unit);
        }
        return scroll;
    }

    /** The width of the text's string form in the font. */
    public static int stringWidth(Object text, Font font, int style, int flags) {
        return new Container().getFontMetrics(font).stringWidth(String.valueOf(text));
    }
}
