package office.text.view;

import core.graphics.shape.model.ShapeElement;

import java.awt.Rectangle;

import javax.swing.text.JTextComponent;

import office.model.layout.node.LayoutNode;

/** A column of a page's body: the parts of paragraphs it holds; the text has no footnotes or endnotes. */
public class ColumnNode extends LayoutNode {

	ColumnNode(JTextComponent view, ShapeElement section, Rectangle bounds) {
		super(view, section, bounds, 0, 0);
	}

	public LayoutNode getFootnotes() {
		return null;
	}

	public LayoutNode getEndnotes() {
		return null;
	}

	public float getFootnoteExtent() {
		return 0;
	}

	public float getEndnoteExtent() {
		return 0;
	}
}
