package app.ui;

import java.awt.Container;

import javax.swing.JLabel;

/** A dialog's label; with a mnemonic it moves the focus to the widget it labels. */
public class MnemonicLabel extends JLabel implements Placeable {

    public MnemonicLabel() {
        this("");
    }

    public MnemonicLabel(String text) {
        this(text, '\0');
    }

    public MnemonicLabel(String text, char mnemonic) {
        super(text);
        setDisplayedMnemonic(mnemonic);
        setFont(FontConstants.dialogFont);
    }

    /** A label at the given bounds whose text wraps onto as many lines as it needs. */
    public MnemonicLabel(String text, Container parent, int x, int y, int width, int height) {
        this("<html>" + text + "</html>");
        GraphicsUtil.place(this, parent, x, y, width, height);
    }

    /** The grid constraints of this label. */
    public app.common.layout.Constraints.LayoutHelper getLayoutHelper() {
        return new app.common.layout.Constraints.LayoutHelper(this);
    }
}
