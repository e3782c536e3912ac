package app.explorer.nav;

import java.util.Arrays;

import javax.imageio.ImageIO;

/** The kind of a file by its name: 0 an image ImageIO reads, 1 a document the program opens. */
class FileTypeChecker {

	boolean matches(String name, int kind) {
		String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		return kind == 1 ? type.matches("txt|csv|eio|ppt|docx|html?|pdf")
				: Arrays.asList(ImageIO.getReaderFileSuffixes()).contains(type);
	}
}
