package b.common;

/** An item of a list box: the value it stands for and the text it shows. */
public class ComboItem {

	private final Object value;
	private final String text;

	public ComboItem(Object value, String text) {
		this.value = value;
		this.text = text;
	}

	public Object getValue() {
		return value;
	}

	public String toString() {
		return text;
	}
}
