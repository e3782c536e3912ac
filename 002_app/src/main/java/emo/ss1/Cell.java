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

	public void setCellValue(Object cellValue) {
		this.cellValue = cellValue;
	}

	public int getAttrIndex() {
		return attrIndex;
	}

	public void setAttrIndex(int attrIndex) {
		this.attrIndex = attrIndex;
	}
}
