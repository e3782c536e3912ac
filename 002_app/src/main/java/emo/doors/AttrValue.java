package emo.doors;

import java.io.Serializable;

/** A special value of the library (a font or style name): a text. */
public class AttrValue implements Cloneable, Serializable {

	private final String text;

	public AttrValue(String text) {
		this.text = text;
	}

	public AttrValue clone() {
		return new AttrValue(text);
	}

	public boolean equals(Object o) {
		return o instanceof AttrValue && text.equals(((AttrValue) o).text);
	}

	public int hashCode() {
		return text.hashCode();
	}

	public String toString() {
		return text;
	}
}
