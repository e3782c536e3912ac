package emo.ebeans.data;

/** Stored menu data (DataStore) read by id: ids from start to end have a record offset each. */
public class IndexedData {

	public byte[] buffer;
	public int start, end, menuId;

	public IndexedData(int menuId, byte[] buffer, int start) {
		this.menuId = menuId;
		this.buffer = buffer;
		this.start = start;
		end = start + ((buffer[0] & 0xFF) | (buffer[1] & 0xFF) << 8);
	}

	private int read(int offset, int bytes) {
		int n = 0;
		for (int i = 0; i < bytes; i++) {
			n |= (buffer[offset + i] & 0xFF) << 8 * i;
		}
		return n;
	}

	/** The entry of the id from its record; null for an id without one. */
	public DataValue findData(Object source, int id, int flags) {
		int r = id >= start && id < end ? read(4 + 4 * (id - start), 4) : 0;
		if (r <= 0) {
			return null;
		}
		DataValue v = new DataValue(read(r, 4), 0, (short) read(r + 4, 2), DataValue.decodeString(buffer, r + 18, buffer[r + 17]));
		v.flags = (short) read(r + 6, 2);
		v.icon = (short) read(r + 8, 2);
		v.order = (char) read(r + 10, 2);
		return v;
	}
}
