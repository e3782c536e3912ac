package emo.commonkit.font;

import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

/** The measures of the fonts the program has used, made once each. */
public class FontCache {

	private static final Map<Font, AppFontMetrics> metrics = new HashMap<>();

	public static synchronized AppFontMetrics getMetrics(Font font) {
		return metrics.computeIfAbsent(font, AppFontMetrics::new);
	}
}
