package office.ribbon.element;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import java.awt.Color;

/** A colour button of the ribbon and the colour it has chosen. */
public class ColorElement extends RibbonElement {

	private Color selected;

	public ColorElement(AppContext context, ItemDescriptor parent, DataValue value) {
		super(context, parent, value);
	}

	public void setSelectedColor(Color color) {
		selected = color;
	}

	public Color getSelectedColor() {
		return selected;
	}
}
