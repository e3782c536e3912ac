package app.draw.factory;

import app.doors.arc.ArcShape;
import app.format.common.ShapeTable;

import emo.interfaces.graphics.ISolidObject;

import office.draw.shape.ShapeObject;

/**
 * Makes a motion path's object on a slide from the path a file gives ("M 0 0 L 0.25 0.1 E",
 * coordinates in parts of the slide's size). The program draws the path as its arc, from the
 * path's first point to its last.
 */
public class ShapeFactory {

	/** The path's object, width by height pixels for a path coordinate of 1, with the next free number of the slide. */
	public static ISolidObject create(ShapeTable slide, String path, int width, int height, ISolidObject group) {
		float[] first = null, last = null;
		String[] tokens = path.trim().split("[\\s,]+");
		for (int i = 0; i + 1 < tokens.length; i++) {
			try {
				float[] p = { Float.parseFloat(tokens[i]) * width, Float.parseFloat(tokens[i + 1]) * height };
				first = first == null ? p : first;
				last = p;
				i++;
			} catch (NumberFormatException ex) {
				// a command letter
			}
		}
		ArcShape arc = new ArcShape();
		arc.insert(first == null ? 0 : first[0], first == null ? 0 : first[1], last == null ? 0 : last[0], last == null ? 0 : last[1], 1);
		int id = 1;
		for (ShapeObject o : slide.getShapes()) {
			id = Math.max(id, o.getObjectID() + 1);
		}
		return new ShapeObject(arc, id, slide.getSlide());
	}
}
