package core.data.shape.comment;

import java.awt.Point;

/**
 * A comment on a cell: its text and author, the cell's formula and shown text when it was written,
 * the link the cell holds, and the cell its box is anchored to (to the right of the commented one).
 */
public class CellComment {

	private final int row, column;
	private final String commentText, noteText, formulaText, displayText, linkAddress;

	public CellComment(int row, int column, String commentText, String noteText, String formulaText, String displayText,
			String linkAddress) {
		this.row = row;
		this.column = column;
		this.commentText = commentText;
		this.noteText = noteText;
		this.formulaText = formulaText;
		this.displayText = displayText;
		this.linkAddress = linkAddress;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public String getCommentText() {
		return commentText;
	}

	/** Who wrote the comment. */
	public String getNoteText() {
		return noteText;
	}

	public String getFormulaText() {
		return formulaText;
	}

	public String getDisplayText() {
		return displayText;
	}

	public String getLinkAddress() {
		return linkAddress;
	}

	/** The cell (x column, y row) the comment's box is anchored to. */
	public Point getAnchorPoint() {
		return new Point(column + 1, row);
	}
}
