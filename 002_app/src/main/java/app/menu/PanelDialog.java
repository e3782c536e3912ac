/*
 * Test dialog with two uses: showPanelTitled hosts a caller's panel at 400 by 260 on white, and
 * promptInt shows a single text field and parses what was typed. Both share one private
 * constructor that adds an OK button and closes on any action event from it or the field.
 */
package app.menu;

import app.ui.BaseDialog;
import app.ui.DialogButton;
import app.ui.DialogTextField;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * 本对话框专门用于提供测试
 */
public class PanelDialog extends BaseDialog implements ActionListener {

    /**
     * 提供一个面板供其测试
     */
    public static void showPanel(Frame frame, JPanel panel) {
        showPanelTitled(frame, panel, null);
    }
    public static void showPanelTitled(Frame frame, JPanel panel, String tips) {
        // A null panel opens nothing; a null frame falls back to KeyHandler.getActiveFrame().
        if(panel == null)
            return;
        if(frame == null)
            frame = KeyHandler.getActiveFrame();
        new PanelDialog(frame, panel, null, tips);
    }

    /**
     * 读取输入的 index 数值, 无效时返回 0
     */
    public static int promptInt(Frame frame) {
        if(frame == null)
            frame = KeyHandler.getActiveFrame();
        DialogTextField indexField = new DialogTextField();
        new PanelDialog(frame, null, indexField, null);
        // Text is read once the constructor returns; empty, non-numeric or out-of-range input all
        // give 0.
        String arg = indexField.getText();
        if(arg != null && arg.length() > 0) {
            try {
                return Integer.parseInt(arg);
            }
            catch(Exception e) {
                return 0;
            }
        }
        return 0;
    }


    public void actionPerformed(ActionEvent e)
    {
        close();
    }

    private PanelDialog(Frame frame, JPanel panel, DialogTextField indexField, String tips) {
        super(frame, true);
        if(panel != null)
        {
            setTitle(tips != null ? tips : "Test Dialog");
            panel.setFocusable(true);
            panel.setBounds(0,0,400, 260);
            panel.setBackground(Color.white);
            contentPanel.add(panel);
        }
        else {
            setTitle("Set Index");
            // The dialog registers itself on the field, so an action from the field closes it just
            // like the button.
            indexField.addTo(contentPanel, 5, 5, null, 0, this);
        }
        okButton = new DialogButton("\u786e\u5b9a");
        okButton.addTo(contentPanel, 320, 275);
        okButton.addActionListener(this);
        init(-1, 400, 300);
        show();
    }
}
