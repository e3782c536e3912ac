package app.ui;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/** Makes buttons exclusive and tells the listener the index of the one the user selects. */
public class RadioGroup {

    private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();
    private final ButtonGroup group = new ButtonGroup();
    private RadioGroupListener listener;

    /** An empty group; add puts buttons in. */
    public RadioGroup() {
    }

    public RadioGroup(AbstractButton[] buttons, BaseDialog owner, RadioGroupListener listener) {
        this(buttons, owner, null, listener);
    }

    /** actionListener, if given, also hears each button's clicks. */
    public RadioGroup(AbstractButton[] buttons, BaseDialog owner, ActionListener actionListener,
            RadioGroupListener listener) {
        this.listener = listener;
        for (AbstractButton b : buttons) {
            add(b);
            if (actionListener != null) {
                b.addActionListener(actionListener);
            }
        }
    }

    public void add(AbstractButton b) {
        final int index = buttons.size();
        buttons.add(b);
        group.add(b);
        b.addActionListener(e -> {
            if (listener != null) {
                listener.selected(this, index);
            }
        });
    }

    public void select(int index) {
        buttons.get(index).setSelected(true);
    }

    /** The index of the selected button, -1 with none. */
    public int getSelectedIndex() {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }
}
