package app.core.model;

import emo.doors.CellRange;

/** What copies a range of cells: its bounds. */
public interface RangeSource {

	CellRange getBounds();
}
