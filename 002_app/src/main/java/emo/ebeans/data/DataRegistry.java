package emo.ebeans.data;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

/** The program's data by name: the path of a resource on its class path. */
public class DataRegistry {

	/** The table of name=value lines the resource holds; null when there is none. */
	public static Object load(String path, int flags) {
		try (InputStream in = DataRegistry.class.getResourceAsStream(path)) {
			if (in == null) {
				return null;
			}
			Properties p = new Properties();
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			return new Hashtable<Object, Object>(p);
		} catch (Exception ex) {
			return null;
		}
	}

	/** Where the data of the name is; null when the program has none of that name. */
	public static Object lookup(String name, int flags) {
		return DataRegistry.class.getResource("/" + name);
	}
}
