package office.text.view;

import core.graphics.shape.model.ShapeElement;

import java.awt.Rectangle;

import javax.swing.text.JTextComponent;

import office.model.layout.node.LayoutNode;

/** A paragraph's part on a page, its lines; it ends at the paragraph mark, or with '\f' where the page ends it. */
public class BreakNode extends LayoutNode {

	char breakType = '\n';

	BreakNode(JTextComponent view, ShapeElement paragraph, Rectangle bounds) {
		super(view, paragraph, bounds, 0, 0);
	}

	public char getBreakType() {
		return breakType;
	}
}
