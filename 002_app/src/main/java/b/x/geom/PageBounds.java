package b.x.geom;

import java.awt.Rectangle;

/** Where a page lies in the view, in pixels at the view's zoom. */
public class PageBounds extends Rectangle {

	public PageBounds(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
}
