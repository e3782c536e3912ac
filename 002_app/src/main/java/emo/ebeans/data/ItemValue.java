package emo.ebeans.data;

import javax.swing.JComponent;

/** A field of a bar that shows the value of one of its manager's items. */
public class ItemValue extends JComponent {

	private final DataManager manager;
	private final int key;

	public ItemValue(DataManager manager, int key) {
		this.manager = manager;
		this.key = key;
	}

	public int getKey() {
		return key;
	}
}
