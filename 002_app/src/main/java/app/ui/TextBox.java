package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A box taking a value or, as a formula input, a formula: a text field the given width wide.
 * A formula input selects its whole text when it gains the focus, so that typing replaces it.
 */
public class TextBox extends JPanel implements Placeable {

    public final JTextField textField;
    private boolean formulaInput;

    /** style: the caller's style bits, which the box does not read. */
    public TextBox(String text, int width, int style) {
        super(new BorderLayout());
        textField = new JTextField(text);
        textField.setFont(FontConstants.dialogFont);
        add(textField);
        setPreferredSize(new Dimension(width, 22));
        textField.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                if (formulaInput) {
                    textField.selectAll();
                }
            }
        });
    }

    public void setFormulaInput(boolean formulaInput) {
        this.formulaInput = formulaInput;
    }

    public String getInputText() {
        return textField.getText();
    }

    public void setInputText(String text) {
        textField.setText(text);
    }
}
