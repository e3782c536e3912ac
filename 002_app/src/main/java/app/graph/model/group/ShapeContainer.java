package app.graph.model.group;

import app.graph.model.Bounds;
import app.graph.model.item.ShapeItem;

/** What holds a slide's shapes for the animation reader. */
public interface ShapeContainer {

	/** Puts the effect on the shape numbered column. */
	void attachToColumn(int column, ShapeItem item);

	/** Its size, in thousandths of a twip. */
	Bounds getBounds();
}
