package app.ui;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;

/**
 * A dialog's list, held in a scroll pane of the given size that it makes itself. In a dialog a
 * double click on an item presses the dialog's OK button, unless disableDoubleClick was called.
 */
public class ListBox extends JList<Object> implements Placeable {

    private boolean doubleClick = true;

    public ListBox(int width, int height) {
        this(new DefaultListModel<Object>(), width, height, false);
    }

    public ListBox(Object[] items, int width, int height, boolean single) {
        this(new Vector<Object>(java.util.Arrays.asList(items)), width, height, single);
    }

    public ListBox(Vector<?> items, int width, int height, boolean single) {
        this(toModel(items), width, height, single);
    }

    /** single: one item at a time can be selected, the first one to begin with. */
    public ListBox(ListModel<?> model, int width, int height, boolean single) {
        super((ListModel<Object>) model);
        setFont(FontConstants.dialogFont);
        if (single) {
            setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            setSelectedIndex(0);
        }
        JScrollPane scroll = new JScrollPane(this);
        scroll.setPreferredSize(new Dimension(width, height));
    }

    private static ListModel<Object> toModel(Vector<?> items) {
        DefaultListModel<Object> model = new DefaultListModel<Object>();
        for (Object item : items) {
            model.addElement(item);
        }
        return model;
    }

    public void addTo(java.awt.Container parent, int x, int y, JLabel label, int labelWidth, final BaseDialog owner) {
        Placeable.super.addTo(parent, x, y, label, labelWidth, owner);
        if (owner != null) {
            addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (doubleClick && e.getClickCount() == 2 && owner.okButton != null && getSelectedIndex() >= 0) {
                        owner.okButton.doClick();
                    }
                }
            });
        }
    }

    public void disableDoubleClick() {
        doubleClick = false;
    }
}
