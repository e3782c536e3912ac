package app.ui;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/** Makes buttons exclusive and tells the listener the index of the one the user selects. */
public class RadioGroup {

    private final AbstractButton[] buttons;
    private final ButtonGroup group = new ButtonGroup();

    public RadioGroup(AbstractButton[] buttons, BaseDialog owner, final RadioGroupListener listener) {
        this.buttons = buttons;
        for (int i = 0; i < buttons.length; i++) {
            final int index = i;
            group.add(buttons[i]);
            buttons[i].addActionListener(e -> {
                if (listener != null) {
                    listener.selected(this, index);
                }
            });
        }
    }

    public void select(int index) {
        buttons[index].setSelected(true);
    }

    /** The index of the selected button, -1 with none. */
    public int getSelectedIndex() {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isSelected()) {
                return i;
            }
        }
        return -1;
    }
}
