package emo.doors;

import java.util.HashMap;

import office.draw.shape.ShapeObject;

/** The shapes a view shows, by id, with the attributes they share. */
public class ShapeStore
{
	private final HashMap<Integer, ShapeObject> shapes = new HashMap<>();
	/** The attribute library the shapes share; null for the defaults. */
	public AttributeLibrary shareAttLib;

	public void putShape(int id, ShapeObject shape)
	{
		shapes.put(id, shape);
	}

	public ShapeObject getShape(int id)
	{
		return shapes.get(id);
	}

	public AttributeLibrary getShareAttLib()
	{
		return shareAttLib;
	}
}
