package app.core.model;

/** A cell value that holds another, which a copy takes in its place. */
public interface ValueHolder {

	Object getValue();
}
