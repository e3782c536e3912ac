package app.ui;

import java.awt.Dimension;

import javax.swing.JTextField;

/** A dialog's one-line text field, the given width wide. */
public class DialogTextField extends JTextField implements Placeable {

    public DialogTextField() {
        this("", 60);
    }

    public DialogTextField(String text, int width) {
        super(text);
        setFont(FontConstants.dialogFont);
        setPreferredSize(new Dimension(width, 22));
    }
}
