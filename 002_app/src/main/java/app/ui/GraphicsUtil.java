package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;

/** Placing widgets in panels laid out by hand, and measuring and drawing text. */
public class GraphicsUtil {

    private static final Component METER = new Container();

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

    /** Focus moves through a window's components in their on-screen order. */
    public static FocusTraversalPolicy createFocusPolicy(int kind) {
        return new LayoutFocusTraversalPolicy();
    }

    /** Empties the component's tree, so that nothing it held is kept by it. */
    public static void dispose(Component c) {
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                dispose(child);
            }
            ((Container) c).removeAll();
        }
    }

    public static boolean isLeftButton(MouseEvent e) {
        return SwingUtilities.isLeftMouseButton(e);
    }

    public static boolean isPopupTrigger(MouseEvent e) {
        return e.isPopupTrigger() || SwingUtilities.isRightMouseButton(e);
    }

    /** The text (a String or char[]) as a String. */
    private static String text(Object text) {
        return text instanceof char[] ? new String((char[]) text) : String.valueOf(text);
    }

    /** The width of the text in the font. */
    public static int stringWidth(Object text, Font font, int style, int flags) {
        return METER.getFontMetrics(font).stringWidth(text(text));
    }

    /** The text cut to at most max characters, ending in an ellipsis when cut. */
    public static String clipText(String text, int max) {
        return text == null || text.length() <= max ? text : text.substring(0, max - 1) + "\u2026";
    }

    /**
     * A menu text as a label: flag 1 drops the mnemonic mark ("&" and a trailing "(&X)"), flag 2
     * a trailing "...".
     */
    public static String formatLabel(String text, int flags) {
        if (text != null && (flags & 1) != 0) {
            text = text.replaceAll("\\(&.\\)", "").replace("&", "");
        }
        if (text != null && (flags & 2) != 0 && text.endsWith("...")) {
            text = text.substring(0, text.length() - 3);
        }
        return text;
    }

    /** Draws the text (a String or char[]) with its top left at x, y. */
    public static void drawText(Graphics g, Object text, int x, int y, Font font, int flags) {
        g.setFont(font);
        g.drawString(text(text), x, y + g.getFontMetrics().getAscent());
    }

    /**
     * Cuts holder[0] to fit in width, ending in an ellipsis when cut, and returns the width it
     * takes.
     */
    public static int fitText(Object[] holder, Font font, int width, int flags) {
        FontMetrics fm = METER.getFontMetrics(font);
        String s = text(holder[0]);
        if (fm.stringWidth(s) > width) {
            while (s.length() > 0 && fm.stringWidth(s + "\u2026") > width) {
                s = s.substring(0, s.length() - 1);
            }
            s += "\u2026";
        }
        holder[0] = s;
        return fm.stringWidth(s);
    }

    /**
     * Breaks the first len characters into lines no wider than the width held in the upper 16
     * bits of option; returns the lines as Strings.
     */
    public static Object[] wrapText(char[] chars, Font font, int len, int option, int flags) {
        FontMetrics fm = METER.getFontMetrics(font);
        int width = option >>> 16;
        List<String> lines = new ArrayList<String>();
        int start = 0;
        for (int i = 1; i <= len; i++) {
            if (i == len || fm.charsWidth(chars, start, i + 1 - start) > width) {
                lines.add(new String(chars, start, i - start));
                start = i;
            }
        }
        return lines.toArray();
    }

    /**
     * Lays the text out in at most two lines centred in width w, breaking at its middle when it
     * is longer than breakAt characters, and draws them with font when g is given. Returns the
     * widest line's width.
     */
    public static int layoutText(Graphics g, Font font, String text, Font measureFont, int w, int breakAt) {
        if (text == null) {
            return 0;
        }
        FontMetrics fm = METER.getFontMetrics(measureFont);
        String[] lines = breakAt > 0 && text.length() > breakAt
                ? new String[] { text.substring(0, text.length() / 2), text.substring(text.length() / 2) }
                : new String[] { text };
        int widest = 0;
        for (int i = 0; i < lines.length; i++) {
            int lw = fm.stringWidth(lines[i]);
            widest = Math.max(widest, lw);
            if (g != null) {
                drawText(g, lines[i], (w - lw) / 2, i * fm.getHeight(), font, 0);
            }
        }
        return widest;
    }

    /** Draws a small triangle pointing down (the drop-down mark) with its top left at x, y. */
    public static void drawSymbol(Graphics g, int symbol, int x, int y, int flags, Color color) {
        if (color != null) {
            g.setColor(color);
        }
        g.fillPolygon(new int[] { x, x + 5, x + 2 }, new int[] { y, y, y + 3 }, 3);
    }

    /** Fills the rectangle with a gradient from top down to bottom. */
    public static void fillGradient(Graphics g, int x, int y, int w, int h, Color top, Color bottom) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(new GradientPaint(x, y, top, x, y + h, bottom));
        g2.fillRect(x, y, w, h);
    }
}
