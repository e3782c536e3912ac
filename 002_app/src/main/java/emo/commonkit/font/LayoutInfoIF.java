package emo.commonkit.font;

/** The measures of a font that dialogs lay out with. */
public interface LayoutInfoIF {

	int stringWidth(String text);
}
