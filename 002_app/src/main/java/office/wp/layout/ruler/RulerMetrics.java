package office.wp.layout.ruler;

import java.awt.Insets;

import office.text.core.RulerSettings;
import office.text.ruler.RulerBox;
import office.text.ruler.RulerStyle;

/**
 * A ruler as laid out over its text: the bounds of the text box, its extent from the start edge,
 * the paragraph's indents and the page's margins, and the padding between margin and text.
 */
public class RulerMetrics {

	private final RulerBox box;
	private final RulerStyle style;
	private final Insets padding;

	public RulerMetrics(RulerSettings settings, Insets padding) {
		box = settings.getBox();
		style = settings.getStyle();
		this.padding = padding;
	}

	/** left, top, right, bottom */
	public float[] getBounds() {
		return new float[] { box.left, box.top, box.right, box.bottom };
	}

	public float getExtent() {
		return box.right - box.left;
	}

	/** Where the ruler's zero stands: the start edge of the text box. */
	public float getOffset() {
		return box.left;
	}

	public float getStartIndent() {
		return style.startIndent;
	}

	public float getEndIndent() {
		return style.endIndent;
	}

	public float getStartMargin() {
		return box.startMargin;
	}

	public float getStartPadding() {
		return padding.left;
	}

	public float getEndMargin() {
		return box.endMargin;
	}

	public float getEndPadding() {
		return padding.right;
	}
}
