package office.ribbon.element;

/** A key of the main window bound to a command's action. */
public class KeyBindingEntry {

	public final int keyCode, modifiers;
	public int actionId = -1, controlId = -1;

	public KeyBindingEntry(int keyCode, int modifiers) {
		this.keyCode = keyCode;
		this.modifiers = modifiers;
	}

	/** The binding of the key, null for none. */
	public static KeyBindingEntry find(int keyCode, int modifiers) {
		for (KeyBindingEntry k : RibbonElement.BINDINGS) {
			if (k.keyCode == keyCode && k.modifiers == modifiers) {
				return k;
			}
		}
		return null;
	}

	public static KeyBindingEntry add(int keyCode, int modifiers) {
		KeyBindingEntry k = new KeyBindingEntry(keyCode, modifiers);
		RibbonElement.BINDINGS.add(k);
		return k;
	}
}
