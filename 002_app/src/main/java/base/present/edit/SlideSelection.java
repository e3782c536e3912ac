package base.present.edit;

import base.present.edit.select.SelectionInfo;

import java.awt.geom.Rectangle2D;

/**
 * The selection in a presentation when it was taken: the current slide, and the indexes (in the
 * slide's order) and box of its selected shapes. Positions and sizes are in the slide's pixels.
 */
public class SlideSelection
{
	private final int slide;
	private final int[] indices;
	private final SelectionInfo info;

	public SlideSelection(int slide, int[] indices, Rectangle2D range)
	{
		this.slide = slide;
		this.indices = indices;
		info = new SelectionInfo(range);
	}

	/** The current slide. */
	public int getSelectionIndex()
	{
		return slide;
	}

	/** The selected shapes' indexes on the slide, null for none. */
	public int[] getSelectedIndices()
	{
		return indices.length == 0 ? null : indices.clone();
	}

	public int getSelectionCount()
	{
		return indices.length;
	}

	public SelectionInfo getSelectionInfo()
	{
		return info;
	}

	/** The left of the selection's box, -1 for none. */
	public int getStartPosition(SelectionInfo info)
	{
		return info.isActive() ? (int)info.getRange().getMinX() : -1;
	}

	/** The right of the box, -1 for none. */
	public int getEndPosition(Rectangle2D range)
	{
		return range != null ? (int)range.getMaxX() : -1;
	}

	public int getWidth(Rectangle2D range)
	{
		return range != null ? (int)range.getWidth() : -1;
	}

	public int getHeight(Rectangle2D range)
	{
		return range != null ? (int)range.getHeight() : -1;
	}
}
