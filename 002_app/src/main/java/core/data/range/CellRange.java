package core.data.range;

import app.sheet.model.format.RangeItem;

import java.util.Vector;

/** A range of the sheet that carries rules (its type the rules' kind, 4 for a conditional format). */
public class CellRange extends emo.doors.CellRange {

	private final int type;
	private final Vector<RangeItem> parts = new Vector<RangeItem>();

	public CellRange(int type, int startRow, int startColumn, int endRow, int endColumn) {
		super(startRow, startColumn, endRow, endColumn);
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void addPart(RangeItem part) {
		parts.add(part);
	}

	public RangeItem[] getParts() {
		return parts.toArray(new RangeItem[parts.size()]);
	}
}
