package app.sheet.core.formula.input;

import app.calc.value.ErrorValue;

import emo.ss1.SheetInfo;
import emo.ss1.formula.FormulaValue;

/**
 * Reads what is typed into a cell: a formula (starting with =), a number, TRUE or FALSE, an error
 * value, else text. A formula whose parentheses or quotes don't pair gives null.
 */
public class InputParser {

	public static Object parse(String text, SheetInfo sheet, int row, int column) {
		String t = text.trim();
		if (t.startsWith("=")) {
			int depth = 0;
			boolean quoted = false;
			for (char c : t.toCharArray()) {
				quoted ^= c == '"';
				depth += quoted ? 0 : c == '(' ? 1 : c == ')' ? -1 : 0;
				if (depth < 0) {
					return null;
				}
			}
			return depth == 0 && !quoted && t.length() > 1 ? new FormulaValue(t) : null;
		}
		if (t.matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?")) {
			return Double.valueOf(t);
		}
		if (t.equalsIgnoreCase("TRUE") || t.equalsIgnoreCase("FALSE")) {
			return Boolean.valueOf(t);
		}
		ErrorValue error = ErrorValue.valueOf(t);
		return error != null ? error : text;
	}
}
