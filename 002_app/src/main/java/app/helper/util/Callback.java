package app.helper.util;

/** Called back when a colour scheme's work on a range is done. */
public interface Callback {
}
