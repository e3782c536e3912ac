package emo.ebeans.data;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The characters of a resource of the program's; null when there is none. */
public class ResourceLoader {

	public static Object load(String path, int flags) {
		try (InputStream in = ResourceLoader.class.getResourceAsStream("/" + path)) {
			return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8).toCharArray();
		} catch (Exception ex) {
			return null;
		}
	}
}
