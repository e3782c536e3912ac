package common.office.shape.attr;

/** The run of a shape's attributes: the first index and the count. */
public interface ShapeAttrs
{
	int getAttrIndex();

	int getAttrCount();
}
