/*
 * Exposes the comment selected in the AppContext through plain getters, capturing the reference
 * once at construction. The cast requires selectedObject to be a CellComment or null, and any
 * other type fails at construction. When it is null, the position getters return -1 and the text
 * and anchor getters return null.
 */
package app.attr;

import emo.system.AppContext;

import java.awt.Point;

import javax.swing.JPanel;

public class CommentPanel extends JPanel {
	
	private core.data.shape.comment.CellComment sheet;
	
	public CommentPanel(AppContext application) {
		sheet = (core.data.shape.comment.CellComment) application.selectedObject;
	}

	public int getSelectionRow() {
		return sheet == null ? -1 : sheet.getRow();
	}
	
	public int getSelectionColumn() {
		return sheet == null ? -1 : sheet.getColumn();
	}
	
	public String getFormulaText() {
		return sheet == null ? null : sheet.getFormulaText();
	}
	
	public String getDisplayText() {
		return sheet == null ? null : sheet.getDisplayText();
	}
	
	public String getNoteText() {
		return sheet == null ? null : sheet.getNoteText();
	}
	
	public Point getAnchorPoint() {
		return sheet == null ? null : sheet.getAnchorPoint();
	}
	
	public String getLinkAddress() {
		return sheet == null ? null : sheet.getLinkAddress();
	}
	
	public String getCommentText() {
		return sheet == null ? null : sheet.getCommentText();
	}
}
