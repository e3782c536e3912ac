package app.calc.value;

/** An error value typed into a cell, such as #N/A; its code is its place in NAMES, from 1. */
public class ErrorValue implements java.io.Serializable {

	public static final String[] NAMES = { "#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A" };

	private final int code;

	public ErrorValue(int code) {
		this.code = code;
	}

	/** The error value the text names, else null. */
	public static ErrorValue valueOf(String text) {
		for (int i = 0; i < NAMES.length; i++) {
			if (NAMES[i].equalsIgnoreCase(text)) {
				return new ErrorValue(i + 1);
			}
		}
		return null;
	}

	public String toString() {
		return NAMES[code - 1];
	}
}
