package emo.doors.io;

import java.util.Arrays;

/** A growing byte buffer: grow makes room at the end, the caller writes into buffer there. */
public class ByteWriter
{
	public byte[] buffer = new byte[64];
	public int length;

	/** Adds n bytes at the end. */
	public void grow(int n)
	{
		if(length + n > buffer.length)
			buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, length + n));
		length += n;
	}

	public void append(byte[] bytes)
	{
		grow(bytes.length);
		System.arraycopy(bytes, 0, buffer, length - bytes.length, bytes.length);
	}

	public byte[] toByteArray()
	{
		return Arrays.copyOf(buffer, length);
	}
}
