package office.text.view;

import core.graphics.shape.model.ShapeElement;

import java.awt.Rectangle;

import javax.swing.text.JTextComponent;

import office.model.layout.node.LayoutNode;

/** A line of a paragraph, its leaves. */
public class LineNode extends LayoutNode {

	LineNode(JTextComponent view, ShapeElement paragraph, Rectangle bounds, long start, long end) {
		super(view, paragraph, bounds, start, end);
	}

	/** Where the line's text ends on the right. */
	public float getRightEdge() {
		return last != null ? last.getX() + last.getWidth() : x;
	}
}
