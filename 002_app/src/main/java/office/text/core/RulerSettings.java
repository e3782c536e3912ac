package office.text.core;

import office.text.ruler.RulerBox;
import office.text.ruler.RulerStyle;

/** A ruler's settings: the paragraph's style and the page's box. */
public class RulerSettings {

	private final RulerStyle style;
	private final RulerBox box;

	public RulerSettings(RulerStyle style, RulerBox box) {
		this.style = style;
		this.box = box;
	}

	public RulerStyle getStyle() {
		return style;
	}

	public RulerBox getBox() {
		return box;
	}
}
