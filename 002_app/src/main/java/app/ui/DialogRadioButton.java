package app.ui;

import javax.swing.JRadioButton;

/** A dialog's radio button with a mnemonic; a RadioGroup makes a set of them exclusive. */
public class DialogRadioButton extends JRadioButton implements Placeable {

    public DialogRadioButton(String text, boolean selected, char mnemonic) {
        super(text, selected);
        setMnemonic(mnemonic);
        setFont(FontConstants.dialogFont);
        setOpaque(false);
    }
}
