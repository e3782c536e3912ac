package emo.doors;

import java.util.HashMap;

/** A set of attributes by row and column: (1,0) holds an opened PDF document until a view takes it. */
public class AttributeRef {

	private final HashMap<Long, Object> attributes = new HashMap<>();

	public Object getAttribute(int row, int column) {
		return attributes.get((long) row << 32 | column & 0xFFFFFFFFL);
	}

	public void setAttribute(int row, int column, Object value) {
		attributes.put((long) row << 32 | column & 0xFFFFFFFFL, value);
	}
}
