package app.base.data;

/** A value handed on as an item of data, such as a defined name in a rule's criteria. */
public class DataItem {

	private final Object value;

	public DataItem(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
