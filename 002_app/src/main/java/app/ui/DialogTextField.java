package app.ui;

import base.api.text.event.ContentChangeEvent;
import base.api.text.event.ContentChangeListener;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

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

    /** The field's content, whose changes its listeners are told of. */
    public DialogTextField getContent() {
        return this;
    }

    public void addContentChangeListener(ContentChangeListener l) {
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                ContentChangeEvent event = new ContentChangeEvent(DialogTextField.this);
                l.insertUpdate(event);
                l.updateStructure(event);
            }

            public void removeUpdate(DocumentEvent e) {
                ContentChangeEvent event = new ContentChangeEvent(DialogTextField.this);
                l.removeUpdate(event);
                l.updateStructure(event);
            }

            public void changedUpdate(DocumentEvent e) {
                l.changedUpdate(new ContentChangeEvent(DialogTextField.this));
            }
        });
    }
}
