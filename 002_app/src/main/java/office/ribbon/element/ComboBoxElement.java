package office.ribbon.element;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/** A drop-down box of the ribbon: its items and listeners are those of its combo box. */
public class ComboBoxElement extends RibbonElement {

	public final JComboBox<Object> box = new JComboBox<>();

	public ComboBoxElement(AppContext context, ItemDescriptor parent, DataValue value) {
		super(context, parent, value);
	}

	public void addItem(Object item) {
		box.addItem(item);
	}

	public void insertItem(Object item, int index) {
		box.insertItemAt(item, index);
	}

	public void removeItem(Object item) {
		box.removeItem(item);
	}

	public void removeItemAt(int index) {
		box.removeItemAt(index);
	}

	public void removeAllItems() {
		box.removeAllItems();
	}

	public void addItemListener(ItemListener l) {
		box.addItemListener(l);
	}

	public void removeItemListener(ItemListener l) {
		box.removeItemListener(l);
	}

	public void addActionListener(ActionListener l) {
		box.addActionListener(l);
	}

	public void removeActionListener(ActionListener l) {
		box.removeActionListener(l);
	}

	public void setEditable(boolean b) {
		box.setEditable(b);
	}

	public boolean isEditable() {
		return box.isEditable();
	}
}
