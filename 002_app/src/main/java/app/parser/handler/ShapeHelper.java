package app.parser.handler;

import app.render.shape.Shape;
import emo.doors.ShapeStore;

/** What the readers of a document's shapes share. */
public class ShapeHelper
{
	private static final java.util.List<String> VML_SHAPES = java.util.Arrays.asList("shape", "rect", "roundrect", "oval",
			"line", "polyline", "curve", "arc", "image", "group");

	/** The shape takes the shared attributes of the view it is shown in. */
	public static void applyView(Shape shape, ShapeStore view)
	{
		shape.setShareAttLib(view.getShareAttLib());
	}

	/** The number of a VML shape id ("_x0000_i1025" gives 1025), or -1. */
	public static int parseShapeId(String id, Object owner)
	{
		int i = id.length();
		while (i > 0 && Character.isDigit(id.charAt(i - 1)))
			i--;
		return i < id.length() ? Integer.parseInt(id.substring(i)) : -1;
	}

	/** Whether the element (by local name, or by the name with its prefix) is a VML shape. */
	public static boolean isShapeElement(String name, boolean local)
	{
		return VML_SHAPES.contains(local ? name : name.substring(name.indexOf(':') + 1));
	}
}
