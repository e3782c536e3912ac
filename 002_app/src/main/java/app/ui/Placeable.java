package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JViewport;

/**
 * A dialog widget that places itself in a panel laid out by hand: at x, y in its preferred size,
 * with an optional label to its left. A widget held in a scroll pane places the scroll pane.
 */
public interface Placeable {

    default void addTo(Container parent, int x, int y) {
        addTo(parent, x, y, null, -1, null);
    }

    default void addTo(Container parent, int x, int y, BaseDialog owner) {
        addTo(parent, x, y, null, -1, owner);
    }

    /** Places the widget at the given width. */
    default void addTo(Container parent, int x, int y, int width, BaseDialog owner) {
        addTo(parent, x, y, null, -1, owner);
        Component c = outer();
        c.setSize(width, c.getHeight());
    }

    /**
     * Places the widget with its label: to the left, labelWidth wide, or above it when -1. With 0
     * the label is only tied to the widget, the caller places it.
     */
    default void addTo(Container parent, int x, int y, JLabel label, int labelWidth, BaseDialog owner) {
        Component c = outer();
        Dimension d = c.getPreferredSize();
        if (label != null) {
            label.setLabelFor((Component) this);
            if (labelWidth < 0) {
                Dimension l = label.getPreferredSize();
                GraphicsUtil.place(label, parent, x, y, Math.max(l.width, d.width), l.height); // room for a longer text later
                y += l.height + 2;
            } else if (labelWidth != 0) {
                GraphicsUtil.place(label, parent, x, y, labelWidth, d.height);
                x += labelWidth;
            }
        }
        GraphicsUtil.place(c, parent, x, y, d.width, d.height);
    }

    /** Ties the label to the widget: its mnemonic moves the focus here. */
    default void setLabel(JLabel label) {
        label.setLabelFor((Component) this);
    }

    /** The component that sits in the parent: the widget, or the scroll pane around it. */
    default Component outer() {
        Component c = (Component) this;
        return c.getParent() instanceof JViewport ? c.getParent().getParent() : c;
    }
}
