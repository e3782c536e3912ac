package base.api.text.event;

import java.util.EventObject;

/** A change of a text's content. */
public class ContentChangeEvent extends EventObject {

	public ContentChangeEvent(Object source) {
		super(source);
	}
}
