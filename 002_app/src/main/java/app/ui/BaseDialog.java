package app.ui;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The dialogs' base: a content panel laid out by hand, an OK and a Cancel button that the
 * subclass creates, and init, which sizes and places the dialog. Closing, by the window, Escape
 * or Cancel, runs extraAction once and disposes the dialog.
 */
public class BaseDialog extends JDialog implements ListOwner {

    /** Room around the content panel. */
    private static final int MARGIN = 8;

    public LayoutPanel contentPanel = new LayoutPanel();
    public DialogButton okButton;
    public DialogButton cancelButton;
    public DialogButton testButton;

    public BaseDialog(Frame owner, boolean modal) {
        super(owner, modal);
        build();
    }

    public BaseDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        build();
    }

    private void build() {
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        JPanel pane = new JPanel(null);
        pane.add(contentPanel);
        setContentPane(pane);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
        getRootPane().registerKeyboardAction(e -> close(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Sizes the dialog to hold a w x h content panel and places it: at the position that state
     * holds from an earlier init, or centred on its owner when state is -1 or 0. Returns the state
     * to pass to the next init of such a dialog.
     */
    public int init(int state, int w, int h) {
        contentPanel.setBounds(MARGIN, MARGIN, w, h);
        getContentPane().setPreferredSize(new Dimension(w + 2 * MARGIN, h + 2 * MARGIN));
        pack();
        if (okButton != null) {
            getRootPane().setDefaultButton(okButton);
        }
        if (cancelButton != null) {
            cancelButton.addActionListener(e -> close());
        }
        if (state == -1 || state == 0) {
            setLocationRelativeTo(getOwner());
        } else {
            setLocation(state >> 16, (short) state);
        }
        Point p = getLocation();
        return (p.x << 16) | (p.y & 0xFFFF);
    }

    /** Closes the dialog: runs extraAction and disposes it, once. */
    public void close() {
        if (isDisplayable()) {
            extraAction();
            dispose();
        }
    }

    /** The component that has the focus when the dialog opens. */
    public void setDefaultFocus(JComponent c) {
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                c.requestFocusInWindow();
            }
        });
    }

    /** Whether the dialog's input is valid to take; the fields check themselves as they lose focus. */
    public boolean checkInput(Object source) {
        return true;
    }

    /** Run when the dialog closes; subclasses drop what they hold. */
    protected void extraAction() {
    }

    /** The dialog's lists need nothing of it beyond its OK button. */
    public void registerList(Object list) {
    }

    public void unregisterList(Object list) {
    }

    public DialogButton getOkButton() {
        return okButton;
    }
}
