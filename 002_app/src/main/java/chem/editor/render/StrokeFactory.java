package chem.editor.render;

import java.awt.BasicStroke;
import java.awt.Stroke;

/** The strokes the formula editor draws with. */
public class StrokeFactory {

	/** A solid line of the width. */
	public static Stroke create(int width) {
		return new BasicStroke(width);
	}
}
