package app.relay;

import app.menu.KeyHandler;

import emo.system.AppContext;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * KeyComboListener — watches key releases for the sequence Alt+9, Alt+7, Alt+9;
 * the next Alt key then picks a collaboration action on the active document, or one of the
 * program's debug keys (KeyHandler).
 *
 * Any other key resets the sequence.
 */
public class KeyComboListener implements AWTEventListener, Runnable {

    private static boolean installed;

    private int comboState; // 0=idle, 1=Alt+9, 2=Alt+9 Alt+7, 3=Alt+9 Alt+7 Alt+9

    AppContext target;
    int pendingKey;
    KeyEvent pendingEvent;

    public KeyComboListener() {
        if (!installed) {
            installed = true;
            Toolkit.getDefaultToolkit().addAWTEventListener(this, KeyEvent.KEY_EVENT_MASK);
        }
    }

    public void eventDispatched(AWTEvent event) {
        KeyEvent key = (KeyEvent) event;
        if (key.getID() == KeyEvent.KEY_RELEASED) {
            int code = key.getKeyCode();
            int mods = key.getModifiers();
            byte next = 0;
            if ((mods & KeyEvent.ALT_MASK) != 0) {
                switch (comboState) {
                    case 1:
                        if (code == KeyEvent.VK_7) {
                            next = 2;
                        }
                        break;
                    case 3:
                        try {
                            target = AppContext.getInstance(key.getSource());
                            // key code with the Shift/Ctrl bits above it
                            pendingKey = code | ((mods & 0x3) << 16);
                            pendingEvent = key;
                            SwingUtilities.invokeLater(this);
                        } catch (Throwable ignored) {
                        }
                        break;
                    default:
                        if (code == KeyEvent.VK_9) {
                            next = (byte) (comboState + 1);
                        }
                        break;
                }
            }
            comboState = next;
        }
    }

    public void run() {
        if (target != null) {
            AppContext app = target;
            target = null;
            handleKey(app, pendingKey);
        }
    }

    private void handleKey(AppContext app, int keyWithMods) {
        switch (keyWithMods) {
            case KeyEvent.VK_A: // Alt+A -> notify add user
            	PresenceNotifier.notifyOpened(app.getDocument().document);
            	break;
            case KeyEvent.VK_B: // Alt+B -> notify remove user
            	PresenceNotifier.notifyRemoved(app.getDocument().document);
            	break;
            case KeyEvent.VK_C: // Alt+C -> request other users
            	PresenceNotifier.requestLookup();
            	break;
            case KeyEvent.VK_D: //Alt+D 结束共享
            	PresenceNotifier.notifyClosed(app.getDocument().document);
            	break;
            default: // the program's debug keys
            	KeyHandler.handleKeyPress(pendingEvent);
        }
    }
}
