package emo.doors.io;

/** Numbers in bytes, high byte first (as DataInput reads them). */
public class ByteUtil
{
	public static void writeInt(byte[] buffer, int offset, int value)
	{
		buffer[offset] = (byte)(value >>> 24);
		buffer[offset + 1] = (byte)(value >>> 16);
		buffer[offset + 2] = (byte)(value >>> 8);
		buffer[offset + 3] = (byte)value;
	}
}
