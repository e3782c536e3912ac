package app.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JButton;

/** A dialog's push button: 74 x 22 unless its text needs more, with an optional mnemonic. */
public class DialogButton extends JButton implements Placeable {

    public DialogButton(String text) {
        this(text, '\0');
    }

    public DialogButton(String text, char mnemonic) {
        super(text);
        setMnemonic(mnemonic);
        setMargin(new Insets(0, 2, 0, 2));
        setFont(FontConstants.dialogFont);
        setPreferredSize(new Dimension(Math.max(74, super.getPreferredSize().width), 22));
    }

    public DialogButton(String text, Container parent, int x, int y, BaseDialog owner) {
        this(text, '\0', parent, x, y, owner);
    }

    public DialogButton(String text, char mnemonic, Container parent, int x, int y, BaseDialog owner) {
        this(text, mnemonic);
        addTo(parent, x, y, owner);
    }

    public DialogButton(String text, char mnemonic, Container parent, int x, int y, int width, BaseDialog owner) {
        this(text, mnemonic);
        addTo(parent, x, y, width, owner);
    }

    /** Makes this the button that Enter presses in the dialog. */
    public void makeDefault(BaseDialog owner) {
        owner.getRootPane().setDefaultButton(this);
    }
}
