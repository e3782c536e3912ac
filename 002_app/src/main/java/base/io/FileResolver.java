package base.io;

import java.io.File;

/** Finds a file given by a name that isn't one as it stands: relative to the user's home. */
public class FileResolver {

	public static File resolve(File file) {
		return file.isAbsolute() ? file : new File(System.getProperty("user.home"), file.getPath());
	}
}
