package app.ui;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** A panel laid out by hand (no layout manager), optionally framed with a title. */
public class LayoutPanel extends JPanel implements Placeable {

    public LayoutPanel() {
        super(null);
        setOpaque(false);
    }

    public LayoutPanel(LayoutManager layout) {
        super(layout);
        setOpaque(false);
    }

    /** With flag 0x100 the children are stacked top to bottom, each as wide as the panel. */
    public LayoutPanel(int flags) {
        this();
        if ((flags & 0x100) != 0) {
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        }
    }

    /** A w x h panel framed with the title. */
    public LayoutPanel(String title, int w, int h) {
        this();
        setBorder(BorderFactory.createTitledBorder(title));
        setPreferredSize(new Dimension(w, h));
        setSize(w, h);
    }
}
