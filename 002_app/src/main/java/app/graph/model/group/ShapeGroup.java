package app.graph.model.group;

import app.format.common.ShapeTable;
import app.graph.model.item.ShapeItem;

import java.util.ArrayList;
import java.util.List;

/** The effects one click starts on a slide, in the order they run, each with the number of its shape. */
public class ShapeGroup {

	private final List<ShapeItem> items = new ArrayList<>();
	private final List<Integer> columns = new ArrayList<>();

	/** A new group of the slide's effects. */
	public ShapeGroup(ShapeTable slide) {
	}

	/** Puts the effect of the shape numbered column at position; with replace, in place of the one there. */
	public void insert(int column, ShapeItem item, int position, boolean replace) {
		if (replace) {
			items.set(position, item);
			columns.set(position, column);
		} else {
			items.add(position, item);
			columns.add(position, column);
		}
	}

	public int size() {
		return items.size();
	}

	/** Puts each of its effects on its shape, once. */
	public void attach(ShapeTable table) {
		for (int i = 0; i < items.size(); i++) {
			table.attachToColumn(columns.get(i), items.get(i));
		}
	}
}
