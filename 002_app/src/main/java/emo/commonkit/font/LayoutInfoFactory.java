package emo.commonkit.font;

import app.ui.FontConstants;

import javax.swing.JLabel;

/** The measures of the program's fonts by id: FontConstants.DEFAULT_FONT_ID is the dialog font. */
public class LayoutInfoFactory {

	public static LayoutInfoIF getLayoutInfo(int fontId) {
		return new JLabel().getFontMetrics(FontConstants.dialogFont)::stringWidth;
	}
}
