package emo.ss1;

/** A cell with a format of its own besides its value: copied, it is cloned, not shared. */
public class ComplexCell extends Cell {

	public ComplexCell(Object cellValue) {
		super(cellValue);
	}
}
