package core.model.cell;

/** What a cell is annotated with: its label and note, its number, and whether it is flagged and enabled. */
public class CellAnnotation {

	public String label, note;
	public int index;
	public boolean flagged, enabled;

	public String getLabel() {
		return label;
	}

	public String getNote() {
		return note;
	}

	public int getIndex() {
		return index;
	}

	public boolean isFlagged() {
		return flagged;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
