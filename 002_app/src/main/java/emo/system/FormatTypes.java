package emo.system;

import java.util.Arrays;
import java.util.List;

/** The file formats the plugin applications open, by extension; their ids start at 56. */
public class FormatTypes {

	private static final List<String> FORMATS = Arrays.asList("pdf");

	/** The format's id; -2 for a format no application opens. */
	public static int getTypeId(String extension) {
		int i = FORMATS.indexOf(extension.toLowerCase());
		return i < 0 ? -2 : 56 + i;
	}

	/** The id of the format an application names by extension, description, icon and flags. */
	public int getFormatId(String extension, String description, Object icon, int flags) {
		return getTypeId(extension);
	}
}
