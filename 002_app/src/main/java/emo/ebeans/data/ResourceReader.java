package emo.ebeans.data;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Properties;

/** Reads the program's resources from the class path. */
public class ResourceReader {

	/** The resource at path (type 0: lines of key=value, UTF-8) as a table; null when there is none. */
	public static Hashtable read(String path, int type) {
		try (InputStream in = ResourceReader.class.getResourceAsStream(path)) {
			if (in == null) {
				return null;
			}
			Properties table = new Properties();
			table.load(new InputStreamReader(in, "UTF-8"));
			return table;
		} catch (Exception ex) {
			return null;
		}
	}
}
