package app.explorer.nav;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the program's own image file: a big-endian int, its type (10001-10019 the image types), an
 * int, the length of the palette (0 for none), the palette, then the image's data to the end. The
 * data of an image with a palette is a PNG stream; without one it is big-endian ints: the width,
 * the height, then the ARGB pixels row by row.
 */
class ImageFileReader {

	private DataInputStream in;
	private int type;
	private byte[] palette;

	void open(File file) throws IOException {
		in = new DataInputStream(new FileInputStream(file));
		type = in.readInt();
		int length = in.readInt();
		if (length > 0) {
			palette = new byte[length];
			in.readFully(palette);
		}
	}

	int getType() {
		return type;
	}

	byte[] getPalette() {
		return palette;
	}

	byte[] getData() throws IOException {
		return in.readAllBytes();
	}

	void close() throws IOException {
		if (in != null) {
			in.close();
		}
	}
}
