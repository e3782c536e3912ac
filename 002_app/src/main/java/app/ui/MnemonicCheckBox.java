package app.ui;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * A dialog's check box with a mnemonic. As a three-state box its state is 0 (clear), 1 (mixed:
 * what it stands for differs, shown clear and greyed until clicked) or 2 (checked).
 */
public class MnemonicCheckBox extends JCheckBox implements Placeable {

    private boolean mixed;

    public MnemonicCheckBox(String text, boolean selected, char mnemonic) {
        super(text, selected);
        setMnemonic(mnemonic);
        setFont(FontConstants.dialogFont);
        setOpaque(false);
        addItemListener(e -> {
            mixed = false;
            setForeground(null);
        });
    }

    public MnemonicCheckBox(String text, boolean selected, char mnemonic, BaseDialog owner) {
        this(text, selected, mnemonic);
    }

    /** A three-state box; the listener hears its clicks. */
    public MnemonicCheckBox(String text, boolean selected, char mnemonic, BaseDialog owner, ActionListener listener,
            boolean mixed) {
        this(text, selected, mnemonic);
        addActionListener(listener);
        setState(mixed ? 1 : selected ? 2 : 0);
    }

    public int getState() {
        return mixed ? 1 : isSelected() ? 2 : 0;
    }

    public void setState(int state) {
        setSelected(state == 2);
        mixed = state == 1;
        setForeground(mixed ? Color.GRAY : null);
    }
}
