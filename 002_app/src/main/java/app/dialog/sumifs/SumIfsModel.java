package app.dialog.sumifs;

import emo.doors.CellRange;
import emo.ss1.SheetInfo;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The data the conditional-sum wizard works on: a range of the sheet whose first row names its
 * columns and whose other rows hold the data, and the formula being built over it.
 */
public class SumIfsModel {

	private static final String[] OPERATORS = { "=", "<>", ">", "<", ">=", "<=" };

	private final SheetInfo sheet;
	private final CellRange range;
	private final String[] columnNames;
	private final SumIfsFormula formula;

	public SumIfsModel(SheetInfo sheet, CellRange range) {
		this.sheet = sheet;
		this.range = range;
		columnNames = new String[range.getColumnCount()];
		for (int i = 0; i < columnNames.length; i++) {
			Object name = sheet.getCellValue(range.getStartRow(), range.getStartColumn() + i);
			columnNames[i] = name != null && !"".equals(name) ? name.toString()
					: app.calc.ReferenceUtil.toColumnName(range.getStartColumn() + i);
		}
		formula = new SumIfsFormula(sheet, range, columnNames);
	}

	public SumIfsFormula getFormula() {
		return formula;
	}

	public String[] getColumnNames() {
		return columnNames;
	}

	public String[] getOperators() {
		return OPERATORS;
	}

	/** The sheet column of the index'th column of the range. */
	public Object getConditionColumn(int index) {
		return Integer.valueOf(range.getStartColumn() + index);
	}

	public boolean isColumnValid(Object column) {
		return column instanceof Integer && range.contains(range.getStartRow(), (Integer) column);
	}

	/** A condition needs data: row, the first data row, lies in the range. */
	public boolean isConditionValid(int row, int column, Object conditionColumn, SheetInfo sheet) {
		return row <= range.getEndRow() && isColumnValid(conditionColumn);
	}

	/** The different values of the index'th column's data, in the order they first appear. */
	public String[] getCompareValues(int index) {
		Set<String> values = new LinkedHashSet<String>();
		for (int r = range.getStartRow() + 1; r <= range.getEndRow(); r++) {
			Object v = sheet.getCellValue(r, range.getStartColumn() + index);
			if (v != null && !"".equals(v)) {
				values.add(v.toString());
			}
		}
		return values.toArray(new String[values.size()]);
	}
}
