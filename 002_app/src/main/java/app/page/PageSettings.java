package app.page;

import java.util.BitSet;
import java.util.HashMap;

/**
 * The values of a page-setup dialog, by key: whole numbers (257 on), sizes in points (512 on),
 * objects (777 the apply-to choices, 778 the grid) and the dialog's flags (2 page turned, 3 layout
 * tab changed, 5 grid tab changed...). A key never set reads 0, 0.0 or null.
 */
public class PageSettings {

	private final HashMap<Integer, Object> values = new HashMap<>();
	private final BitSet flags = new BitSet();

	public int getInt(int key) {
		Object v = values.get(key);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public void setInt(int key, int value) {
		values.put(key, value);
	}

	public double getDouble(int key) {
		Object v = values.get(key);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public void setDouble(int key, double value) {
		values.put(key, value);
	}

	public Object getObject(int key) {
		return values.get(key);
	}

	public void setObject(int key, Object value) {
		values.put(key, value);
	}

	public Object getList(int key) {
		return values.get(key);
	}

	public boolean getFlag(int flag) {
		return flags.get(flag);
	}

	public void setFlag(int flag, boolean on) {
		flags.set(flag, on);
	}
}
