package app.core.model.event;

/** An event of the document model, handed to its listeners. */
public interface Event {
}
