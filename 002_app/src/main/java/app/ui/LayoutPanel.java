package app.ui;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

/** A panel laid out by hand (no layout manager), optionally framed with a title. */
public class LayoutPanel extends JPanel implements Placeable {

    private boolean initialized;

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

    public void addNotify() {
        super.addNotify();
        Window w = SwingUtilities.getWindowAncestor(this);
        if (!initialized && w instanceof BaseDialog && !(getParent() instanceof JViewport)) {
            initialized = true;
            initPanel((BaseDialog) w);
        }
    }

    /**
     * Run once, when the panel first sits in a dialog (not as the content of another's scroll
     * pane): subclasses build their content here.
     */
    protected void initPanel(BaseDialog parent) {
    }

    /** Run when its dialog closes: subclasses drop what they hold. */
    public void release() {
    }
}
