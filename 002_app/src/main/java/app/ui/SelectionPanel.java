/*
 * Reports on the current slide selection of the active presentation view. The constructor casts
 * the active view and keeps its SlideSelection. It keeps that selection's SelectionInfo only when
 * the selection is non-null. Getters return -1 or false when the object they depend on is missing,
 * and otherwise delegate to the selection.
 */
package app.ui;

import base.present.control.PresentationView;

import emo.system.AppContext;

import javax.swing.JPanel;

public class SelectionPanel extends JPanel
{
	private base.present.edit.select.SelectionInfo selectionInfo;
	private base.present.edit.SlideSelection selection;

	public SelectionPanel(AppContext ctx) {
		super();
		PresentationView s = (PresentationView)ctx.getActiveView();
		this.selection = s.getSlideSelection();
		if (this.selection != null) {
			this.selectionInfo = this.selection.getSelectionInfo();
		}
	}

	public int getSelectionIndex() {
		if (this.selection == null) {
			return -1;
		}
		return this.selection.getSelectionIndex();
	}

	// Selected indices joined with a trailing space after each one
	public String getSelectedIndexText() {
		int[] indices;

		if (this.selection == null) {
			indices = null;
		} else {
			indices = this.selection.getSelectedIndices();
		}

		if (indices != null) {
			String text = "";
			for (int i = 0; i < indices.length; i++) {
				// For indices {2, 5} the result is "2 5 "; an empty array gives an empty string,
				// and a missing selection or null indices give null.
				text = text + (new Integer(indices[i])).toString() + " ";
			}
			return text;
		}

		return null;
	}

	public int getSelectionCount() {
		if (this.selection == null) {
			return -1;
		}
		return this.selection.getSelectionCount();
	}

	public int getStartPosition() {
		if (this.selectionInfo == null) {
			return -1;
		}
		// selectionInfo is only set when selection is non-null, so checking selectionInfo alone is
		// enough before dereferencing selection.
		return this.selection.getStartPosition(this.selectionInfo);
	}

	public int getEndPosition() {
		if (this.selectionInfo == null) {
			return -1;
		}
		// End, width and height pass the info's range, whereas the start position passes the info
		// object itself.
		return this.selection.getEndPosition(this.selectionInfo.getRange());
	}

	public boolean isSelectionActive() {
		if (this.selectionInfo == null) {
			return false;
		}
		return this.selectionInfo.isActive();
	}
	public int getSelectionWidth() {
		if (this.selectionInfo == null) {
			return -1;
		}
		return this.selection.getWidth(this.selectionInfo.getRange());
	}

	public int getSelectionHeight() {
		if (this.selectionInfo == null) {
			return -1;
		}
		return this.selection.getHeight(this.selectionInfo.getRange());
	}

	}
