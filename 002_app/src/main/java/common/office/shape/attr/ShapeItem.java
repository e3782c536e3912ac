package common.office.shape.attr;

/** A shape's place among the layout's items and its attribute's value and rank. */
public interface ShapeItem
{
	int getLayoutIndex();

	int getAttrValue();

	int getAttrRank();
}
