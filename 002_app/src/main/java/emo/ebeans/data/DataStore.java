package emo.ebeans.data;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's menu data in the stored form its readers (IndexedData) take: a table of the
 * entries' lines ("key type command text [items]", emo/system/menudata.txt) is stored as
 * <pre>
 * 0  short  the number of ids n      2  byte  0 (offsets of four bytes)
 * 4  int[n] each id's record offset, 0 for an id without an entry
 *    record: int key, short command, short kind, short image, char place, short length of
 *            its texts, then each text: type 0, 0, 0, its characters' count, the characters
 * </pre>
 * for the entries of ids 0 and up.
 */
public class DataStore {

	/** The stored menu data of the table at path; null when there is no such table. */
	public static Object load(Object path, int flags) {
		List<DataValue> entries = new ArrayList<>();
		try (InputStream in = DataStore.class.getResourceAsStream("/" + path)) {
			if (in == null) {
				return null;
			}
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			for (String line; (line = r.readLine()) != null;) {
				if (!line.isBlank() && !line.startsWith("#")) {
					DataValue v = DataValue.parse(line);
					if (v.id >= 0 && v.id < 0xFFFF) { // an id of a kind (kind:id) is no id of the table
						entries.add(v);
					}
				}
			}
		} catch (Exception ex) {
			return null;
		}
		int n = 0;
		for (DataValue v : entries) {
			n = Math.max(n, v.id + 1);
		}
		ByteArrayOutputStream records = new ByteArrayOutputStream();
		int[] offsets = new int[n];
		int base = 4 + 4 * n;
		for (DataValue v : entries) {
			offsets[v.id] = base + records.size();
			String text = v.getText(0);
			write(records, v.id, 4);
			write(records, v.action, 2);
			write(records, v.flags, 2);
			write(records, v.icon, 2);
			write(records, v.order, 2);
			write(records, 4 + 2 * text.length(), 2);
			records.write(0);
			records.write(0);
			records.write(0);
			records.write(text.length());
			for (char c : text.toCharArray()) {
				write(records, c, 2);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		write(out, n, 2);
		write(out, 0, 2);
		for (int offset : offsets) {
			write(out, offset, 4);
		}
		out.writeBytes(records.toByteArray());
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, int value, int bytes) {
		for (int i = 0; i < bytes; i++) {
			out.write(value >> 8 * i);
		}
	}
}
