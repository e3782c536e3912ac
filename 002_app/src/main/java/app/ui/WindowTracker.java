package app.ui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

/** Follows the component that last held the focus in any of the program's windows. */
public class WindowTracker {

    public static Component activeComponent;

    static {
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        activeComponent = kfm.getPermanentFocusOwner();
        kfm.addPropertyChangeListener("permanentFocusOwner", e -> {
            if (e.getNewValue() != null) {
                activeComponent = (Component) e.getNewValue();
            }
        });
    }
}
