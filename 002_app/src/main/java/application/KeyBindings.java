package application;

import office.ribbon.element.KeyBindingEntry;

/** The keys macros bound. */
public class KeyBindings extends OfficeBaseImpl {

	public KeyBindings(IApplication application, Object parent) {
		super(application, parent);
	}

	/** The binding of the key, null for none. */
	public KeyBinding getKeyBinding(int keyCode, int modifiers) {
		KeyBindingEntry k = KeyBindingEntry.find(keyCode, modifiers);
		return k == null ? null : new KeyBinding(getApplication(), this, k);
	}

	public KeyBinding addKeyBinding(int keyCode, int modifiers) {
		return new KeyBinding(getApplication(), this, KeyBindingEntry.add(keyCode, modifiers));
	}
}
