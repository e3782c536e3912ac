package emo.doors;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

/**
 * The program's options by (kind, group, id), read at start and saved on exit in the file
 * .office/options under the user's home.
 */
public class OptionStore {

	private HashMap<String, Object> values = new HashMap<>();

	static File file() {
		return new File(System.getProperty("user.home"), ".office" + File.separator + "options");
	}

	/** Reads the options saved at the last exit; none on a first start. */
	@SuppressWarnings("unchecked")
	public void load() {
		File f = file();
		if (f.isFile()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
				values = (HashMap<String, Object>) in.readObject();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/** The user's own options are in the same file. */
	public void loadUserOptions() {
	}

	public void save() {
		File f = file();
		f.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
			out.writeObject(values);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Object get(int kind, int group, int id) {
		return values.get(kind + "," + group + "," + id);
	}

	public void put(int kind, int group, int id, Object value) {
		values.put(kind + "," + group + "," + id, value);
	}

	/** A program-wide option (800: 1 while a title bar the program draws is up). */
	public void setOption(int id, int value) {
		put(0, 0, id, Integer.valueOf(value));
	}

	public void putBoolean(int kind, int group, int id, boolean value) {
		put(kind, group, id, Boolean.valueOf(value));
	}

	/** The memory options take effect through the idle thread's collections. */
	public void initMemory() {
	}

	/** The notebook kept with the layout: none. */
	public AttributeUtil getNotebook() {
		return null;
	}
}
