package app.ui;

import javax.swing.AbstractAction;

/**
 * An action that buttons, menu items and fields show: its enabled state, selection, name and
 * value are properties that the components follow.
 */
public abstract class ComponentAction extends AbstractAction {

	/** Its status bits, its kind and method flags, the reasons it is off, the statuses it follows. */
	public int state, flags, mask, statusMask;
	/** Its properties, key then value. */
	private Object[] table = new Object[0];

	public void putValue(String key, Object value) {
		super.putValue(key, value);
		Object[] keys = getKeys();
		table = new Object[keys.length * 2];
		for (int i = 0; i < keys.length; i++) {
			table[2 * i] = keys[i];
			table[2 * i + 1] = getValue((String) keys[i]);
		}
	}

	/** 1 when selected, else 0. */
	public int getSelection() {
		return Boolean.TRUE.equals(getValue(SELECTED_KEY)) ? 1 : 0;
	}

	/** The number its field shows (a page number), 0 for none. */
	public int getTextState() {
		return getValue("value") instanceof Integer ? (Integer) getValue("value") : 0;
	}

	/** The components told when the action changes whether they show. */
	private final java.util.List<Object> listeners = new java.util.ArrayList<>();

	public void addListener(Object l) {
		listeners.add(l);
	}

	public void removeListener(Object l) {
		listeners.remove(l);
	}
}
