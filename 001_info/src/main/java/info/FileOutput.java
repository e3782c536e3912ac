package info;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Writes a downloaded file from a start position on, cutting off what lay beyond it.
 */
public class FileOutput
{
	private RandomAccessFile file;

	public FileOutput(String fileName, long startPos) throws IOException
	{
		file = new RandomAccessFile(fileName, "rw");
		file.setLength(startPos);
		file.seek(startPos);
	}

	public void write(byte[] b, int off, int len) throws IOException
	{
		file.write(b, off, len);
	}

	public void close() throws IOException
	{
		file.close();
	}
}
