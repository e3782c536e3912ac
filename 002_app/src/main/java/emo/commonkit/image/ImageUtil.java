package emo.commonkit.image;

import java.io.File;

/** Image files as the program reads them. */
public class ImageUtil
{
	/** The path the image is read from: the file's whole path. */
	public static String prepareImagePath(String path)
	{
		return new File(path).getAbsolutePath();
	}
}
