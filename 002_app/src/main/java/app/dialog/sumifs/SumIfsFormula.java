package app.dialog.sumifs;

import app.calc.ReferenceUtil;
import app.sheet.core.formula.input.InputParser;

import emo.doors.CellRange;
import emo.ss1.SheetInfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * The SUMIFS formula the conditional-sum wizard builds over a range of the sheet whose first row
 * names its columns: the column summed and the conditions (column, operator index, compare value),
 * the newest first. It is put at the sheet's active cell alone, or after cells holding the compare
 * values that it refers to.
 */
public class SumIfsFormula {

	private final SheetInfo sheet;
	private final CellRange range;
	private final String[] columnNames;
	private List conditions = new ArrayList();
	private Object sumColumn;
	private String[] operators;
	private DefaultListModel conditionList;
	private boolean formulaOnly = true;

	public SumIfsFormula(SheetInfo sheet, CellRange range, String[] columnNames) {
		this.sheet = sheet;
		this.range = range;
		this.columnNames = columnNames;
	}

	public CellRange getRange() {
		return range;
	}

	/** The sheet the formula goes to. */
	public SheetInfo getContext() {
		return sheet;
	}

	public List getConditions() {
		return conditions;
	}

	public void setConditions(List conditions) {
		this.conditions = conditions;
	}

	/** The columns that may be summed, in the order of the column names. */
	public Object[] getSumColumns() {
		Integer[] columns = new Integer[range.getColumnCount()];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = Integer.valueOf(range.getStartColumn() + i);
		}
		return columns;
	}

	public void setSumColumn(Object column) {
		sumColumn = column;
	}

	public void setOperator(String[] operators) {
		this.operators = operators;
	}

	public void setConditionList(DefaultListModel conditionList) {
		this.conditionList = conditionList;
	}

	public void setFormulaOnly(boolean formulaOnly) {
		this.formulaOnly = formulaOnly;
	}

	/**
	 * What the result's cells show, left to right: 0 the first condition's compare value, 1 the
	 * others', 2 the formula's sum.
	 */
	public String[] getLabels() {
		String[] labels = { "", "", "" };
		if (conditions.isEmpty()) {
			labels[0] = labels[1] = "\u6761\u4ef6";
		}
		for (int i = conditions.size(); i-- > 0;) {
			Object[] row = (Object[]) conditions.get(i);
			int k = i == conditions.size() - 1 ? 0 : 1;
			labels[k] += (labels[k].length() > 0 ? "," : "") + row[2];
		}
		labels[2] = "=SUMIFS(" + (sumColumn != null ? name((Integer) sumColumn) : "...") + ")";
		return labels;
	}

	private String name(int column) {
		return columnNames[column - range.getStartColumn()];
	}

	/** The formula; with parameters its compare values are read from the cells from (row, column) on. */
	public String build(boolean parameters, int row, int column) {
		StringBuilder sb = new StringBuilder("=SUMIFS(").append(data((Integer) sumColumn));
		for (int i = conditions.size(); i-- > 0;) {
			Object[] c = (Object[]) conditions.get(i);
			String op = operators[(Integer) c[1]];
			sb.append(',').append(data((Integer) c[0])).append(',');
			if (parameters) {
				sb.append('"').append(op).append("\"&").append(ReferenceUtil.toReference(row, column, row, column++));
			} else {
				sb.append('"').append(op).append(String.valueOf(c[2]).replace("\"", "\"\"")).append('"');
			}
		}
		return sb.append(')').toString();
	}

	/** The column's data, the rows under the range's first. */
	private String data(int column) {
		return ReferenceUtil.toReference(range.getStartRow() + 1, column, range.getEndRow(), column);
	}

	/** Puts the formula, after its compare values unless the formula alone was chosen, at the active cell. */
	public void apply() {
		int row = sheet.getActiveRow();
		int column = sheet.getActiveColumn();
		String formula = build(!formulaOnly, row, column);
		if (!formulaOnly) {
			for (int i = conditions.size(); i-- > 0;) {
				sheet.setCellValue(row, column, InputParser.parse((String) ((Object[]) conditions.get(i))[2], sheet, row, column++));
			}
		}
		sheet.setCellValue(row, column, InputParser.parse(formula, sheet, row, column));
	}
}
