package app.base.format.element;

/** An element of a document's format, as a colour scheme applies it to a range. */
public interface Element {
}
