package app.base.io;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads a binary record stream held in memory, little-endian as the .ppt format stores it, and
 * knows its position. Reading past the end throws an EOFException.
 */
public class BinaryReader {

	private final byte[] data;
	private int pos;

	public BinaryReader(byte[] data) {
		this.data = data;
	}

	public int getPosition() {
		return pos;
	}

	public void seek(int position) {
		pos = position;
	}

	public void skip(int count) {
		pos += count;
	}

	public byte readByte() throws IOException {
		need(1);
		return data[pos++];
	}

	public int readUnsignedShort() throws IOException {
		need(2);
		pos += 2;
		return (data[pos - 2] & 0xFF) | (data[pos - 1] & 0xFF) << 8;
	}

	public short readShort() throws IOException {
		return (short) readUnsignedShort();
	}

	public int readInt() throws IOException {
		return readUnsignedShort() | readUnsignedShort() << 16;
	}

	/** count characters, two bytes each (UTF-16LE) for width 1, one byte each (Latin-1) for 0. */
	public String readString(int count, int width) throws IOException {
		int n = width == 1 ? 2 * count : count;
		need(n);
		pos += n;
		return new String(data, pos - n, n, width == 1 ? StandardCharsets.UTF_16LE : StandardCharsets.ISO_8859_1);
	}

	private void need(int n) throws IOException {
		if (pos < 0 || pos + n > data.length) {
			throw new EOFException("record read past its end at " + pos);
		}
	}
}
