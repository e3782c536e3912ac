package app.graph.model;

import java.awt.geom.Rectangle2D;

/** A box in a model's units. */
public class Bounds extends Rectangle2D.Float {

	public Bounds(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
