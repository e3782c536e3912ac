package base.present.edit.select;

import java.awt.geom.Rectangle2D;

/** The shapes selected on a slide: whether any is, and the box around them (null for none). */
public class SelectionInfo
{
	private final Rectangle2D range;

	public SelectionInfo(Rectangle2D range)
	{
		this.range = range;
	}

	public boolean isActive()
	{
		return range != null;
	}

	public Rectangle2D getRange()
	{
		return range;
	}
}
