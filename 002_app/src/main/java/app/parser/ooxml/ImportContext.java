package app.parser.ooxml;

import java.io.File;

/** What the readers of one package share: the folder its parts were unpacked to. */
public class ImportContext
{
	public final File root;

	public ImportContext(File root)
	{
		this.root = root;
	}
}
