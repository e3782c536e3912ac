package base.api.text.event;

/** Told of the changes of a text's content: each change, then that its structure (its whole text) changed. */
public interface ContentChangeListener {

	void changedUpdate(ContentChangeEvent event);

	void insertUpdate(ContentChangeEvent event);

	void removeUpdate(ContentChangeEvent event);

	void updateStructure(ContentChangeEvent event);
}
