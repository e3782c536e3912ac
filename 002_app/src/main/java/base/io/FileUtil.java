package base.io;

import emo.system.AppContext;

/** The program's file helpers. */
public class FileUtil {

	/** Deletes the run's temporary files: the documents here make none. */
	public static void cleanup() {
	}

	public static void open(AppContext context, String name, int type, boolean b) {
		context.fileActions.open(name, type, 1, "");
	}
}
