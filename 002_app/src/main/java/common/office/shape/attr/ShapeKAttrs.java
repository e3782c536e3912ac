package common.office.shape.attr;

import common.model.data.DataList;

/** A shape's keyed attributes: each by index, with its list of data and its states. */
public interface ShapeKAttrs
{
	int getIndex(int index);

	String getText(int index);

	int getValue(int index);

	DataList getDataList();

	int getCount();

	DataList getList();

	int getFlag(int index);

	int getOrder(int index);

	String getLabel(int index);

	boolean isEnabled();

	boolean isOpen();

	boolean hasFlag(int index);

	boolean isReady();

	boolean isActive();

	boolean isFinal();

	boolean isLocked(int index);

	boolean isGrouped();

	boolean hasItem(int index);
}
