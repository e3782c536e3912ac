package app.core.model.event;

/** Listens to the document model's events. */
public interface Listener {
	Object handleEvent(Event event);
}
