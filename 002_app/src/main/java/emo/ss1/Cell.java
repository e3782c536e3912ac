package emo.ss1;

/** A cell of a sheet: its value (a number, text, a formula...) and the index of its attributes. */
public class Cell {

	private Object cellValue;
	private int attrIndex;

	public Cell(Object cellValue) {
		this.cellValue = cellValue;
	}

	public Object getCellValue() {
		return cellValue;
	}

	/** Sets the value; the cell itself is returned. */
	public Cell setCellValue(Object cellValue) {
		this.cellValue = cellValue;
		return this;
	}

	public int getAttrIndex() {
		return attrIndex;
	}

	public void setAttrIndex(int attrIndex) {
		this.attrIndex = attrIndex;
	}

	/** A copy of the cell (from one sheet or store to another: the value and attribute index go as they are). */
	public Object clone(Object from, int fromIndex, Object to, int toIndex, int flags, boolean convert) {
		Cell cell = this instanceof ComplexCell ? new ComplexCell(cellValue) : new Cell(cellValue);
		cell.attrIndex = attrIndex;
		return cell;
	}
}
