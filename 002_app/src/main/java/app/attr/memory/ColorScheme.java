/*
 * Holds shared colors and sizes as interface constants, which are implicitly public, static and
 * final; in the code shown, HighlightCellRenderer reads staticBackground and normalBackground to
 * shade table rows.
 */
package app.attr.memory;

import java.awt.Color;

public interface ColorScheme {
    // 调色板
	static final Color[] chartPalette = {
			Color.black, Color.red, Color.blue, Color.magenta };
	static final int rowHeight = 20;

    // 一般背景色
	static final Color normalBackground = Color.white;

	static final Color accentColor = Color.blue;

	// 网格线
	static final Color gridColor = Color.LIGHT_GRAY;
	// O/K符号表示
	static final Color okColor = Color.GREEN;

	// 警告符号表示（黄色）
	static final Color warnColor = Color.YELLOW;

	static final Color headerColor = Color.LIGHT_GRAY;

	// 一般边框色
	static final Color borderColor = Color.LIGHT_GRAY;

	static final Color textColor = Color.black;

	static final Color linkColor = Color.blue;
    /**
     * Selected text reuses the normal background, so it is white.
     */
    static final Color selectedTextColor = normalBackground;

	/**
	 * These three pick entries 1 to 3 of chartPalette by position, so reordering the palette
	 * changes them too.
	 */
	final static Color paletteRed = chartPalette[1];
	final static Color paletteBlue = chartPalette[2];
	final static Color paletteMagenta = chartPalette[3];

	final static int defaultTabCount = 3;

	final static Color pinkColor = Color.pink;
	final static Color greenColor = Color.green;
	final static Color orangeColor = Color.orange;
	final static Color redColor = Color.red;

	// 误差范围
	static final float tolerance = 0.00001f;

	// 静态字段背景色
	static final Color staticBackground = Color.LIGHT_GRAY;

	
}
