package emo.ss1.formula;

import app.calc.value.ErrorValue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A cell's formula, kept as its text (no engine computes it): its number among the formulas made,
 * the cell references it reads and the error it names, if any.
 */
public class FormulaValue implements java.io.Serializable {

	private static final Pattern REFERENCE = Pattern.compile("(?<![A-Za-z0-9_])\\$?[A-Z]{1,3}\\$?[0-9]+(:\\$?[A-Z]{1,3}\\$?[0-9]+)?(?![A-Za-z0-9_(])");
	private static int count;

	private final String text;
	private final int index;

	/** text starts with =. */
	public FormulaValue(String text) {
		this.text = text;
		index = count++;
	}

	public String getFormulaText() {
		return text;
	}

	public int getFormulaIndex() {
		return index;
	}

	/** The cell references the formula reads, in order. */
	public String[] getItems() {
		List<String> items = new ArrayList<String>();
		Matcher m = REFERENCE.matcher(text.replaceAll("\"[^\"]*\"", ""));
		while (m.find()) {
			items.add(m.group());
		}
		return items.toArray(new String[items.size()]);
	}

	/** The code of the first error value the formula names, 0 for none. */
	public int getErrorCode() {
		for (int i = 0; i < ErrorValue.NAMES.length; i++) {
			if (text.contains(ErrorValue.NAMES[i])) {
				return i + 1;
			}
		}
		return 0;
	}

	public String toString() {
		return text;
	}
}
