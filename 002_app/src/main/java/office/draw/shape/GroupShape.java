package office.draw.shape;

import emo.interfaces.graphics.ISolidObject;

import java.awt.geom.Rectangle2D;

/** Objects held together: their turns and flips add to the group's. */
public class GroupShape extends ShapeObject
{
	private final ShapeObject[] children;

	public GroupShape(ShapeObject[] children, int objectID, int slide)
	{
		super(null, objectID, slide);
		this.children = children;
		for(ShapeObject child : children)
			child.group = this;
	}

	public ISolidObject[] getDirectChild()
	{
		return children.clone();
	}

	public boolean isGroup()
	{
		return true;
	}

	public boolean hasMoreElements()
	{
		return children.length > 0;
	}

	public Rectangle2D getRectBounds()
	{
		Rectangle2D r = null;
		for(ShapeObject child : children)
		{
			if(r == null)
				r = child.getRectBounds();
			else
				r.add(child.getRectBounds());
		}
		return r;
	}
}
