package emo.ebeans.data;

/** An item value a user types in. */
public class DataField extends ItemValue {

	public DataField(DataManager manager, int key) {
		super(manager, key);
	}
}
