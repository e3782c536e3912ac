package core.graphics.shape.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The model of a document's elements (paragraphs of a text, shapes of a slide) in offset order,
 * each element's text following the one before it, with the attribute store that the elements'
 * attribute indexes address.
 */
public class ShapeModel
{
	/** The paragraph and section attributes an element's attribute index addresses. */
	public interface Attributes
	{
		boolean isWidowControl(int index);

		boolean isKeepLinesTogether(int index);

		boolean isPageBreakBefore(int index);

		boolean isKeepWithNext(int index);

		boolean isDifferentFirstPage(int index);

		boolean isDifferentOddEven(int index);

		int getTextDirection(int index);
	}

	private final List<ShapeElement> elements = new ArrayList<>();
	private Attributes attributes;

	public ShapeModel(Attributes attributes)
	{
		this.attributes = attributes;
	}

	public Attributes getAttributes()
	{
		return attributes;
	}

	public int getElementCount()
	{
		return elements.size();
	}

	public ShapeElement getElement(int index)
	{
		return elements.get(index);
	}

	/** Adds element at index (the end when index is out of range). */
	public void insertElement(int index, ShapeElement element)
	{
		if(index < 0 || index > elements.size())
			index = elements.size();
		elements.add(index, element);
	}

	/** The element whose text holds offset; the last one for an offset at or past the end. */
	public ShapeElement getElementAt(long offset)
	{
		long start = 0;
		for(ShapeElement element : elements)
		{
			start += element.getLength();
			if(offset < start)
				return element;
		}
		return elements.isEmpty() ? null : elements.get(elements.size() - 1);
	}

	/** The level of the element at index, -1 when there is none. */
	public int getLevelAt(int index)
	{
		return index < 0 || index >= elements.size() ? -1 : elements.get(index).getLevel();
	}

	long getStartOffset(ShapeElement element)
	{
		long start = 0;
		for(ShapeElement each : elements)
		{
			if(each == element)
				return start;
			start += each.getLength();
		}
		return -1;
	}
}
