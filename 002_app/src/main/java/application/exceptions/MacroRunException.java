package application.exceptions;

/** A macro's call the program can't carry out, with ErrorResource's text of why. */
public class MacroRunException extends RuntimeException {

	public MacroRunException(String message) {
		super(message);
	}
}
