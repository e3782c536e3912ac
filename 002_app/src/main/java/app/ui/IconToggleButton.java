package app.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * A place-bar button, w x h, showing an icon over its text. In toggle mode it stays pressed once
 * clicked (its group releases it), otherwise it springs back.
 */
public class IconToggleButton extends JToggleButton {

    private boolean toggleMode;
    private Frame ownerFrame;

    /** name: the button's command, what it stands for. */
    public IconToggleButton(Object icon, String name, int w, int h) {
        super(icon instanceof Icon ? (Icon) icon : null);
        setActionCommand(name);
        setFont(FontConstants.dialogFont);
        setPreferredSize(new Dimension(w, h));
        addActionListener(e -> {
            if (!toggleMode) {
                setSelected(false);
            }
        });
    }

    public void setToggleMode(boolean toggleMode) {
        this.toggleMode = toggleMode;
    }

    /** The frame the button serves. */
    public void setOwnerFrame(Frame ownerFrame) {
        this.ownerFrame = ownerFrame;
    }

    /**
     * below: the text goes under the icon; font: the text's font, the dialog font with null. The
     * mark is the caller's and not read here.
     */
    public void configureLabel(boolean below, char mark, Font font) {
        if (below) {
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setHorizontalTextPosition(SwingConstants.CENTER);
        }
        if (font != null) {
            setFont(font);
        }
    }
}
