package emo.doors;

import java.io.Serializable;
import java.util.Arrays;

/** A special value of the library (a font or style name): a text, kept as its characters. */
public class AttrValue implements Cloneable, Serializable {

	private final char[] text;

	public AttrValue(String text) {
		this.text = text.toCharArray();
	}

	public AttrValue clone() {
		return new AttrValue(toString());
	}

	public boolean equals(Object o) {
		return o instanceof AttrValue && Arrays.equals(text, ((AttrValue) o).text);
	}

	public int hashCode() {
		return Arrays.hashCode(text);
	}

	public String toString() {
		return new String(text);
	}
}
