package app.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A dialog's text area for several lines, read only unless made editable. Given a size (not -1)
 * it holds itself in a scroll pane of that size; with auto size its height follows its text.
 */
public class TextDisplay extends JTextArea implements Placeable {

    private boolean autoSize;

    public TextDisplay() {
        this("", -1, -1, false);
    }

    public TextDisplay(String text, int width, int height, boolean editable) {
        super(text);
        setFont(FontConstants.dialogFont);
        setEditable(editable);
        setLineWrap(true);
        setWrapStyleWord(true);
        if (width > 0 && height > 0) {
            new JScrollPane(this).setPreferredSize(new Dimension(width, height));
        }
    }

    /** Room in pixels between the text and the edges. */
    public void setSpacing(int spacing) {
        setMargin(new Insets(spacing, spacing, spacing, spacing));
    }

    public void setAutoSize(boolean autoSize) {
        this.autoSize = autoSize;
    }

    public void addTo(Container parent, int x, int y, JLabel label, int labelWidth, BaseDialog owner) {
        Placeable.super.addTo(parent, x, y, label, labelWidth, owner);
        if (autoSize && outer() == this) {
            setSize(getWidth(), getPreferredSize().height);
        }
    }
}
