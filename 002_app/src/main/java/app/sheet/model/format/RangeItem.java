package app.sheet.model.format;

/**
 * One rule of a range of the sheet (kind 4: a conditional format): its type, operator, the text
 * typed for it, its first and second formula, and the style it applies.
 */
public class RangeItem {

	private int kind, type, operator, styleIndex;
	private String text;
	private Object firstFormula, secondFormula;

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOperator() {
		return operator;
	}

	public void setOperator(int operator) {
		this.operator = operator;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Object getFirstFormula() {
		return firstFormula;
	}

	public void setFirstFormula(Object formula) {
		firstFormula = formula;
	}

	public Object getSecondFormula() {
		return secondFormula;
	}

	public void setSecondFormula(Object formula) {
		secondFormula = formula;
	}

	public int getStyleIndex() {
		return styleIndex;
	}

	public void setStyleIndex(int styleIndex) {
		this.styleIndex = styleIndex;
	}
}
