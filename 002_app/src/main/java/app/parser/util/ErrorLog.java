package app.parser.util;

import app.media.PathItem;
import emo.system.Logger;
import office.draw.shape.ShapeObject;

/** The errors of the readers of a document's parts (its XML, its pages): logged, the reading goes on. */
public class ErrorLog
{
	public static void log(Exception ex)
	{
		Logger.log(ex);
	}

	/** Tells of a picture read without its image. */
	public static void validate(ShapeObject shape)
	{
		if (shape.getDataByPointer() instanceof PathItem && ((PathItem)shape.getDataByPointer()).getImagePath() == null)
			System.err.println("picture " + shape.getObjectID() + " read without its image");
	}
}
