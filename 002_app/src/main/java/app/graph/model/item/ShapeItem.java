package app.graph.model.item;

import app.format.common.ShapeTable;

/**
 * An animation effect of a slide's shape, as a .ppt's time nodes give it: its class (type: 0
 * entrance, 1 emphasis, 2 exit, 3 motion path, 4 other), its preset (subtype, an index into the
 * class's PresetTables list), its direction, speed, trigger, repeat, text build and motion path.
 */
public class ShapeItem {

	private final ShapeTable slide;
	private byte type;
	private int subType;
	/** The build (format run) it belongs to. */
	private int groupId;
	/** How its shape shows before it runs: 0 fill by palette, 1 fill by colour, 2 shown, 3 hidden, 4 line. */
	private int stateCode;
	/** Its trigger (kind): 0 on click, 1 with previous, 2 after previous. */
	private int index;
	/** Its direction, as the effect's list of directions numbers it. */
	private byte textAlign;
	/** 1 when it builds its shape's text. */
	private int textFlag;
	/** How its text is built: the paragraph level plus 1 (build list), 0 or -1 as one object. */
	private int lineStyle;
	/** The paragraph of the shape it animates, -1 for the whole shape. */
	private int lineRef;
	private boolean filled;
	private boolean closed;
	/** Whether its text build goes on by itself, and after how many seconds. */
	private boolean effectOn;
	private float effectValue;
	/** The shape it is pinned to (interactive sequences). */
	private int columnStart;
	private int columnEnd;
	/** The number of its motion path's object. */
	private int animationColumn;
	/** Accelerate, decelerate and auto-reverse. */
	private boolean flagOne;
	private boolean flagTwo;
	private boolean flagThree;
	/** Whether it holds its end state (freeze). */
	private boolean locked;
	private boolean flipped;
	/** Its delay in seconds. */
	private float spacing;
	/** Its repeat: 0 to 5 the counts 1, 2, 3, 4, 5, 10, 6 until the next click, 7 until the slide's end, -1 another (opacity). */
	private int colorIndex;
	private float opacity;
	/** Its iteration interval and its unit. */
	private float size;
	private short sizeUnit;
	/** The colour it changes to: a palette index, or -1 and an RGB value. */
	private int fillIndex;
	private int fillColor;
	/** Its speed: the duration in seconds, and its index (0 very slow 5 s ... 4 very fast 0.5 s, -1 another). */
	private float fontSize;
	private int fontSizeIndex;
	private int fontEffect;
	private String fontName;
	private int textColorIndex;
	private int textColor;
	/** Its amount (spin angle, grow size, transparency...) and that amount's index among the presets. */
	private float ratio;
	private int ratioIndex;
	private int rotationMode;
	private int scaleMode;
	/** Its end type and value. */
	private int endType;
	private int endValue;

	public ShapeItem(ShapeTable slide) {
		this.slide = slide;
	}

	/** Its class and its preset. */
	public void setPresetAlign(byte type, int subType) {
		this.type = type;
		this.subType = subType;
	}

	public byte getType() {
		return type;
	}

	public int getSubType() {
		return subType;
	}

	/** Its trigger. */
	public int getKind() {
		return index;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public void setStateCode(int stateCode) {
		this.stateCode = stateCode;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTextAlign(byte textAlign) {
		this.textAlign = textAlign;
	}

	public byte getTextAlign() {
		return textAlign;
	}

	public void setTextFlag(int textFlag) {
		this.textFlag = textFlag;
	}

	public void setLineStyle(int lineStyle) {
		this.lineStyle = lineStyle;
	}

	public int getLineStyle() {
		return lineStyle;
	}

	public void setLineRef(int lineRef) {
		this.lineRef = lineRef;
	}

	public int getLineRef() {
		return lineRef;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setEffectOn(boolean effectOn) {
		this.effectOn = effectOn;
	}

	public void setEffectValue(float effectValue) {
		this.effectValue = effectValue;
	}

	public void setColumnStart(int columnStart) {
		this.columnStart = columnStart;
	}

	public void setColumnEnd(int columnEnd) {
		this.columnEnd = columnEnd;
	}

	public void setAnimationColumn(int animationColumn) {
		this.animationColumn = animationColumn;
	}

	public void setFlagOne(boolean flagOne) {
		this.flagOne = flagOne;
	}

	public void setFlagTwo(boolean flagTwo) {
		this.flagTwo = flagTwo;
	}

	public void setFlagThree(boolean flagThree) {
		this.flagThree = flagThree;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}

	public void setOpacity(float opacity) {
		this.opacity = opacity;
	}

	public float getOpacity() {
		return opacity;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void setSizeUnit(short sizeUnit) {
		this.sizeUnit = sizeUnit;
	}

	public void setFillIndex(int fillIndex) {
		this.fillIndex = fillIndex;
	}

	public void setFillColor(int fillColor) {
		this.fillColor = fillColor;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public float getFontSize() {
		return fontSize;
	}

	public void setFontSizeIndex(int fontSizeIndex) {
		this.fontSizeIndex = fontSizeIndex;
	}

	public int getFontSizeIndex() {
		return fontSizeIndex;
	}

	public void setFontEffect(int fontEffect) {
		this.fontEffect = fontEffect;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setTextColorIndex(int textColorIndex) {
		this.textColorIndex = textColorIndex;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public void setRatioIndex(int ratioIndex) {
		this.ratioIndex = ratioIndex;
	}

	public void setRotationMode(int rotationMode) {
		this.rotationMode = rotationMode;
	}

	public void setScaleMode(int scaleMode) {
		this.scaleMode = scaleMode;
	}

	public void setEndType(int endType) {
		this.endType = endType;
	}

	public void setEndValue(int endValue) {
		this.endValue = endValue;
	}
}
