package app.model.text;

import app.render.shape.Shape;
import emo.doors.AttributeRef;

import javax.swing.text.BadLocationException;

import office.document.model.Document2;

/** Where a shape read into a word processing document stands: its column and its character in the text. */
public class ColumnLocator
{
	/** The column the text is read into: the word window lays its text out in one. */
	public static int getColumn(AttributeRef document, int attribute)
	{
		return 0;
	}

	/** Puts the shape on a character of its own at the end of the text read so far. */
	public static void addShape(Document2 text, AttributeRef document, int attribute, int column, Shape shape) throws BadLocationException
	{
		shape.setLayoutPosition(text.getLength());
		text.insertString(text.getLength(), "\uFFFC", null);
		text.source.shapes.add(shape);
	}
}
