package office.text.view;

import core.graphics.shape.model.ShapeElement;

import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.text.JTextComponent;

import office.model.layout.node.LayoutNode;

/** A page: a band of the view a page high, its margins the view's, its header, body column and footer. */
public class PageNode extends LayoutNode {

	private final int number;
	private final Insets margins;
	private final LayoutNode header, footer;

	PageNode(JTextComponent view, ShapeElement section, Rectangle bounds, int number, Insets margins, ShapeElement header,
			ShapeElement footer) {
		super(view, section, bounds, 0, 0);
		this.number = number;
		this.margins = margins;
		int body = bounds.width - margins.left - margins.right;
		this.header = new LayoutNode(view, header, new Rectangle(margins.left, bounds.y, body, margins.top), 0, 0);
		this.footer = new LayoutNode(view, footer, new Rectangle(margins.left, bounds.y + bounds.height - margins.bottom, body,
				margins.bottom), 0, 0);
	}

	public LayoutNode getHeader() {
		return header;
	}

	public LayoutNode getFooter() {
		return footer;
	}

	public float getLeftMargin() {
		return margins.left;
	}

	public float getTopMargin() {
		return margins.top;
	}

	public float getRightMargin() {
		return margins.right;
	}

	public float getBottomMargin() {
		return margins.bottom;
	}

	public float getBodyWidth() {
		return width - margins.left - margins.right;
	}

	public float getBodyHeight() {
		return height - margins.top - margins.bottom;
	}

	/** 1 for the first page. */
	public int getPageNumber() {
		return number;
	}
}
