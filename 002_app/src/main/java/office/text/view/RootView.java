package office.text.view;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.Utilities;
import javax.swing.text.View;

import office.document.model.Document2;
import office.model.layout.node.LayoutNode;
import office.text.format.Paragraph;
import office.text.util.TextHelper;
import office.wp.model.WordModel;

/**
 * The layout of a word processing text as its window's text views laid it out: the section's
 * paragraph views, their rows (lines) and the glyph views on them (leaves), cut into pages where
 * a page of the view's visible height is full. A line belongs to the page its top stands on.
 */
public class RootView extends LayoutNode {

	private final List<LayoutNode> leaves = new ArrayList<>();

	public RootView(JTextComponent view) {
		super(view, null, new Rectangle(view.getSize()), 0, 0);
		WordModel model = ((Document2) view.getDocument()).getModel();
		Dimension visible = view.getParent() instanceof JViewport ? ((JViewport) view.getParent()).getExtentSize() : view.getSize();
		int pageHeight = Math.max(visible.height, 1);
		Insets margins = view.getInsets();
		List<PageNode> pages = new ArrayList<>();
		BreakNode part = null;
		View root = view.getUI().getRootView(view);
		View section = root.getView(0);
		Rectangle area = root.getChildAllocation(0, new Rectangle(margins.left, margins.top, view.getWidth() - margins.left
				- margins.right, view.getHeight() - margins.top - margins.bottom)).getBounds(); // the text's place in the view
		for (int p = 0; p < section.getViewCount(); p++) {
			View paragraph = section.getView(p);
			Rectangle pa = section.getChildAllocation(p, area).getBounds();
			Paragraph element = model.getParagraph(paragraph.getStartOffset());
			for (int r = 0; r < paragraph.getViewCount(); r++) {
				View row = paragraph.getView(r);
				Rectangle ra = paragraph.getChildAllocation(r, pa).getBounds();
				while (pages.size() <= ra.y / pageHeight) {
					int n = pages.size();
					PageNode page = new PageNode(view, model.getSection(), new Rectangle(0, n * pageHeight, view.getWidth(),
							pageHeight), n + 1, margins, TextHelper.getFirstHeader(model, model.getSection()),
							TextHelper.getFirstFooter(model, model.getSection()));
					page.add(new ColumnNode(view, model.getSection(), new Rectangle(margins.left, n * pageHeight + margins.top,
							(int) page.getBodyWidth(), (int) page.getBodyHeight())));
					pages.add(page);
					add(page);
				}
				LayoutNode column = pages.get(ra.y / pageHeight).getFirstChild();
				if (column.getLastChild() == null || column.getLastChild().getElement() != element) {
					BreakNode before = part != null && part.getElement() == element ? part : null;
					part = new BreakNode(view, element, ra);
					column.add(part);
					if (before != null) { // the paragraph goes on from the page before
						before.breakType = '\f';
						before.setContinuation(part);
					}
				}
				LineNode line = new LineNode(view, element, ra, row.getStartOffset(), row.getEndOffset());
				part.add(line);
				for (int l = 0; l < row.getViewCount(); l++) {
					View glyphs = row.getView(l);
					LayoutNode leaf = new LayoutNode(view, model.getElementAt(glyphs.getStartOffset()),
							row.getChildAllocation(l, ra).getBounds(), glyphs.getStartOffset(), glyphs.getEndOffset());
					line.add(leaf);
					leaves.add(leaf);
				}
			}
		}
	}

	/** The leaf that holds the offset; with before, the one that ends at it. The last for an offset past the end. */
	public LayoutNode getLeafAt(long offset, boolean before) {
		for (LayoutNode leaf : leaves) {
			long s = leaf.getStartOffset(null), e = leaf.getEndOffset(null);
			if (before ? s < offset && offset <= e : s <= offset && offset < e) {
				return leaf;
			}
		}
		return leaves.isEmpty() ? null : leaves.get(leaves.size() - 1);
	}

	public LayoutNode getNodeAt(long offset) {
		return getLeafAt(offset, false);
	}

	/**
	 * The offset reached from offset going direction 0 left, 1 up, 2 down or 3 right (up and down
	 * at x): one step, or with toEnd as far as it goes (the line's start or end, the text's start
	 * or end).
	 */
	public long findOffset(long offset, boolean backward, boolean[] bias, byte direction, float x, float y, boolean toEnd,
			boolean select) {
		int o = (int) offset;
		try {
			if (toEnd) {
				return direction == 0 ? Utilities.getRowStart(view, o) : direction == 3 ? Utilities.getRowEnd(view, o)
						: direction == 1 ? 0 : view.getDocument().getLength();
			}
			if (direction == 1 || direction == 2) { // the line above or below, at x
				int p = direction == 1 ? Utilities.getPositionAbove(view, o, x) : Utilities.getPositionBelow(view, o, x);
				return p < 0 ? offset : p;
			}
			return view.getUI().getNextVisualPositionFrom(view, o, backward ? Position.Bias.Backward : Position.Bias.Forward,
					direction == 0 ? SwingConstants.WEST : SwingConstants.EAST, new Position.Bias[1]);
		} catch (BadLocationException ex) {
			return offset;
		}
	}
}
