package common.office.shape.attr;

/** A shape's data index and its three flags. */
public interface ShapeFlags
{
	int getDataIndex();

	boolean isFirstSet();

	boolean isSecondSet();

	boolean isThirdSet();
}
