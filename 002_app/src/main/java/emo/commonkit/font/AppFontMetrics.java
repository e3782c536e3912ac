package emo.commonkit.font;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/** The measures of a font on the screen. */
public class AppFontMetrics extends FontMetrics {

	@SuppressWarnings("deprecation")
	private final FontMetrics screen;

	@SuppressWarnings("deprecation")
	AppFontMetrics(Font font) {
		super(font);
		screen = Toolkit.getDefaultToolkit().getFontMetrics(font);
	}

	public int getAscent() {
		return screen.getAscent();
	}

	public int getDescent() {
		return screen.getDescent();
	}

	public int getLeading() {
		return screen.getLeading();
	}

	public int charWidth(char ch) {
		return screen.charWidth(ch);
	}

	public int stringWidth(String s) {
		return screen.stringWidth(s);
	}
}
