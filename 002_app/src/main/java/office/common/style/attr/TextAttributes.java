package office.common.style.attr;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;

/** Character attributes as they stand at a place of a word processing text, with the text they cover. */
public class TextAttributes extends SimpleAttributeSet {

	public final String text;

	public TextAttributes(AttributeSet attributes, String text) {
		super(attributes);
		this.text = text;
		if (attributes.getResolveParent() != null) { // what an element's attributes follow: its paragraph's, its style
			setResolveParent(attributes.getResolveParent());
		}
	}
}
