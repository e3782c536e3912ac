package app.content.view;

/**
 * The view a document is laid out in. Positions in the text are counted in characters, so the
 * readers need none of its members and are handed none while a file is read.
 */
public interface DocumentView {
}
