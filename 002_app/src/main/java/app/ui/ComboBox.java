package app.ui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/** A dialog's drop-down list, the given width wide (its preferred width with 0). */
public class ComboBox extends JComboBox<Object> implements Placeable {

    /** The editor's text field, used when the box is editable. */
    public final JTextField textField = (JTextField) getEditor().getEditorComponent();

    public ComboBox(Object[] items, int width) {
        this(new DefaultComboBoxModel<Object>(items), width);
    }

    public ComboBox(Vector<?> items, int width) {
        this(new DefaultComboBoxModel<Object>(new Vector<Object>(items)), width);
    }

    public ComboBox(ComboBoxModel<?> model, int width) {
        super((ComboBoxModel<Object>) model);
        setFont(FontConstants.dialogFont);
        if (width > 0) {
            setPreferredSize(new Dimension(width, 22));
        }
    }

    /** Selects the item at index; an empty list has none to select. */
    public void setSelectedIndex(int index) {
        if (index < getItemCount()) {
            super.setSelectedIndex(index);
        }
    }

    /** The selected item's text, null with none. */
    public String getSelectedValue() {
        Object item = getSelectedItem();
        return item == null ? null : item.toString();
    }
}
