package app.format.handler;

import app.format.common.ShapeTable;

import emo.interfaces.graphics.ISolidObject;

import office.draw.shape.ShapeObject;

/** What the format readers share for the objects they make. */
public class HandlerUtil {

	/** The object made for the slide takes its box from its shape. */
	public static void bind(ISolidObject object, ShapeTable slide) {
		((ShapeObject) object).update();
	}
}
