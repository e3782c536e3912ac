package app.calc;

/** Writes cell references as formulas name them: column letters, then the 1-based row. */
public class ReferenceUtil {

	/** The reference of the cells from (row1, column1) to (row2, column2): "B3", or "A2:A10". */
	public static String toReference(int row1, int column1, int row2, int column2) {
		String first = toColumnName(column1) + (row1 + 1);
		return row1 == row2 && column1 == column2 ? first : first + ":" + toColumnName(column2) + (row2 + 1);
	}

	/** A, B, ..., Z, AA, AB, ... for columns 0, 1, ... */
	public static String toColumnName(int column) {
		String name = "";
		for (int c = column + 1; c > 0; c = (c - 1) / 26) {
			name = (char) ('A' + (c - 1) % 26) + name;
		}
		return name;
	}
}
