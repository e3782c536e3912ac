package core.data.model;

/**
 * A data-validity rule: the values allowed (a value and a second one for between rules, a list's
 * text, bounds), whether blanks pass, and the input message (label and description).
 */
public class CellInfo {

	public Object value, secondaryValue;
	public String text, stringValue, label, description;
	public int intValue, minValue, maxValue;
	public boolean current, editable, required, allowBlank;

	public Object getValue() {
		return value;
	}

	public Object getSecondaryValue() {
		return secondaryValue;
	}

	public String getText() {
		return text;
	}

	public String getStringValue() {
		return stringValue;
	}

	public String getLabel() {
		return label;
	}

	public String getDescription() {
		return description;
	}

	public int getIntValue() {
		return intValue;
	}

	public int getMinValue() {
		return minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public boolean isCurrent() {
		return current;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isRequired() {
		return required;
	}

	public boolean isAllowBlank() {
		return allowBlank;
	}
}
