package emo.ss1.iter;

import app.core.model.Worksheet2;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** The cells of a range that hold something, column by column; getCol and getRow tell where the last one lies. */
public class CellIterator implements Iterator<Object> {

	private final Worksheet2 sheet;
	private final int startRow, endCol, endRow;
	private int col, row, nextCol, nextRow;

	public CellIterator(Worksheet2 sheet, int startCol, int startRow, int endCol, int endRow) {
		this.sheet = sheet;
		this.startRow = startRow;
		this.endCol = endCol;
		this.endRow = endRow;
		nextCol = startCol;
		nextRow = startRow - 1;
		advance();
	}

	private void advance() {
		do {
			if (++nextRow > endRow) {
				nextRow = startRow;
				nextCol++;
			}
		} while (nextCol <= endCol && sheet.getCell(nextCol, nextRow) == null);
	}

	public boolean hasNext() {
		return nextCol <= endCol;
	}

	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		col = nextCol;
		row = nextRow;
		advance();
		return sheet.getCell(col, row);
	}

	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}
}
