package office.model.layout.node;

/** A point of the layout, in layout units. */
public class LayoutPoint {
	public float x, y;
}
