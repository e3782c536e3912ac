package core.graphics.shape.model;

/**
 * One element of a document's model: a paragraph of a text or a shape of a slide, with its text,
 * the index of its attributes in the model's attribute store, and its level (outline or group
 * depth). Its offsets are counted by the model that holds it.
 */
public class ShapeElement
{
	private String text;
	private int attributeIndex;
	private int level;

	public ShapeElement(String text, int attributeIndex, int level)
	{
		this.text = text == null ? "" : text;
		this.attributeIndex = attributeIndex;
		this.level = level;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text == null ? "" : text;
	}

	public int getAttributeIndex()
	{
		return attributeIndex;
	}

	public int getLevel()
	{
		return level;
	}

	public int getLength()
	{
		return text.length();
	}

	/** The offset of this element's first character in model, or -1 when model doesn't hold it. */
	public long getStartOffset(ShapeModel model)
	{
		return model.getStartOffset(this);
	}
}
