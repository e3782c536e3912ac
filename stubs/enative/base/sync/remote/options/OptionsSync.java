package base.sync.remote.options;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the client of the online option sync, which sends the save options a user changes
 * to the maker's server so that the user's other installs take them. No such server can be had
 * here: this keeps the last value of each option it is told, which is what a sync would send.
 */
public class OptionsSync {

	static final Map<String, Object> pending = new HashMap<>();

	private static void set(String name, Object value) {
		synchronized (pending) {
			pending.put(name, value);
		}
	}

	public static void setAlwaysBackup(boolean b) {
		set("alwaysBackup", b);
	}

	public static void setPromptProperties(boolean b) {
		set("promptProperties", b);
	}

	public static void setSaveMacro(boolean b) {
		set("saveMacro", b);
	}

	public static void setAutoCompress(boolean b) {
		set("autoCompress", b);
	}

	public static void setClosePrompt(boolean b) {
		set("closePrompt", b);
	}

	public static void setKeepOriginalFormat(boolean b) {
		set("keepOriginalFormat", b);
	}

	public static void setDefaultSaveType(int type) {
		set("defaultSaveType", type);
	}

	public static void setDefaultSendType(int type) {
		set("defaultSendType", type);
	}

	public static void setOpenWith(boolean b) {
		set("openWith", b);
	}

	public static void setFilePath(String path, int index) {
		set("filePath" + index, path);
	}
}
