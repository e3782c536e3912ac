package office.model.layout.node;

import core.graphics.shape.model.ShapeElement;
import core.graphics.shape.model.ShapeModel;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * A box of a word processing text's layout, as its window's text views laid it out: a page, a
 * column, a paragraph's part on a page, a line or a leaf (a run's part on a line); its place in
 * the view, the text it holds and the element of the model it shows. Layout units are the view's.
 */
public class LayoutNode {

	protected final JTextComponent view;
	protected final ShapeElement element;
	protected LayoutNode parent, next, first, last, continuation;
	protected boolean continued;
	protected float x, y, width, height;
	protected long start, end;

	public LayoutNode(JTextComponent view, ShapeElement element, Rectangle bounds, long start, long end) {
		this.view = view;
		this.element = element;
		x = bounds.x;
		y = bounds.y;
		width = bounds.width;
		height = bounds.height;
		this.start = start;
		this.end = end;
	}

	/** Adds the child at the end; the node then holds its box and its text too. */
	public void add(LayoutNode child) {
		Rectangle2D box = new Rectangle2D.Float(x, y, width, height).createUnion(
				new Rectangle2D.Float(child.x, child.y, child.width, child.height));
		x = (float) box.getX();
		y = (float) box.getY();
		width = (float) box.getWidth();
		height = (float) box.getHeight();
		child.parent = this;
		if (last == null) {
			first = child;
			start = child.start;
		} else {
			last.next = child;
		}
		last = child;
		end = child.end;
	}

	public LayoutNode getNext() {
		return next;
	}

	public LayoutNode getFirstChild() {
		return first;
	}

	public LayoutNode getLastChild() {
		return last;
	}

	public LayoutNode getParent() {
		return parent;
	}

	/** Makes part, on the next page, the one this node goes on in. */
	public void setContinuation(LayoutNode part) {
		continuation = part;
		part.continued = true;
	}

	/** The part of the same paragraph on the next page; null for its last part. */
	public LayoutNode getContinuation() {
		return continuation;
	}

	/** Whether the node goes on from a part on the page before. */
	public boolean isContinued() {
		return continued;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/** The size along side 0 (across) or 1 (down). */
	public float getExtent(byte side) {
		return side == 0 ? width : height;
	}

	/** The place in the parent along side 0 (across) or 1 (down). */
	public float getPosition(byte side) {
		return side == 0 ? x - (parent != null ? parent.x : 0) : y - (parent != null ? parent.y : 0);
	}

	/** 0: left to right, lines top to bottom, the only direction the text views lay out. */
	public short getDirection() {
		return 0;
	}

	public long getStartOffset(ShapeModel model) {
		return start;
	}

	public long getEndOffset(ShapeModel model) {
		return end;
	}

	/** Where the node's text begins. */
	public long getBeginOffset(ShapeModel model) {
		return start;
	}

	public ShapeElement getElement() {
		return element;
	}

	/** Where the offset is drawn: after the text before it (backward) or before the text after it. */
	public LayoutPoint getPoint(long offset, boolean backward, LayoutPoint point) {
		try {
			Rectangle2D r = view.getUI().modelToView2D(view, (int) offset, backward ? Position.Bias.Backward : Position.Bias.Forward);
			point.x = (float) r.getX();
			point.y = (float) r.getY();
		} catch (BadLocationException ex) {
			throw new IllegalArgumentException(ex);
		}
		return point;
	}

	/** The offset nearest the point, taken from the node's top left; bias[0] tells whether it lies before the point. */
	public long getOffsetAt(float x, float y, boolean[] bias, boolean inside) {
		Position.Bias[] b = new Position.Bias[1];
		int offset = view.getUI().viewToModel2D(view, new Point2D.Float(this.x + x, this.y + y), b);
		bias[0] = b[0] == Position.Bias.Backward;
		return offset;
	}
}
