package app.format.common;

import app.content.data.ShapeContent;
import app.graph.model.Bounds;
import app.graph.model.group.ShapeContainer;
import app.graph.model.item.ShapeItem;
import app.graphics.UnitScale;
import app.text.anchor.Anchor;

import java.util.ArrayList;
import java.util.List;

import office.draw.shape.ShapeObject;

/**
 * A slide as a file reader sees it: its shapes by number (their object id), their texts, and the
 * paragraphs of those texts one after another (the anchors the texts' AnchorLists index).
 */
public class ShapeTable implements ShapeContainer {

	private final List<ShapeObject> shapes;
	private final int slide;
	private final float width, height;
	private final List<Anchor> anchors = new ArrayList<>();

	/** The slide of index slide, width by height pixels, holding the shapes. */
	public ShapeTable(List<ShapeObject> shapes, int slide, float width, float height) {
		this.shapes = shapes;
		this.slide = slide;
		this.width = width;
		this.height = height;
	}

	public List<ShapeObject> getShapes() {
		return shapes;
	}

	public int getSlide() {
		return slide;
	}

	/** The shape numbered id on the slide; null for none. */
	public ShapeObject find(int id) {
		for (ShapeObject o : shapes) {
			if (o.getObjectID() == id && o.getLayoutPosition() == slide) {
				return o;
			}
		}
		return null;
	}

	/** The text of the shape numbered id; null for none. */
	public String lookup(int id) {
		ShapeObject o = find(id);
		return o != null && o.getDataByPointer() instanceof ShapeContent ? ((ShapeContent) o.getDataByPointer()).getText() : null;
	}

	/** Adds the paragraph; its index is what the text's AnchorList counts from. */
	public int addAnchor(Anchor anchor) {
		anchors.add(anchor);
		return anchors.size() - 1;
	}

	/** The paragraph of the index (level unused: paragraphs aren't nested); null for none. */
	public Anchor getElement(int index, int level) {
		return index >= 0 && index < anchors.size() ? anchors.get(index) : null;
	}

	public void attachToColumn(int column, ShapeItem item) {
		ShapeObject o = find(column);
		if (o != null && !o.effects.contains(item)) {
			o.effects.add(item);
		}
	}

	public Bounds getBounds() {
		return new Bounds(0, 0, width * 1000 / UnitScale.factor, height * 1000 / UnitScale.factor);
	}
}
