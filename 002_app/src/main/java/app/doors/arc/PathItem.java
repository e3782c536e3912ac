package app.doors.arc;

import java.awt.Shape;

/** One path of a shape, as the shape gives it for drawing. */
public class PathItem
{
	public Shape shape;
}
