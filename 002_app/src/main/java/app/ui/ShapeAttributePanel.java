/*
 * A Swing panel offering a large set of read-only getters for shape, text, slide, show, page and
 * table attributes. Most come in pairs: a current-value getter and a getDefault or isDefault twin.
 * Few of them read any state. The model field decides the four isNo* checks and the model-guarded
 * getters, and colorScheme decides getColorArray. Every other getter returns a fixed result
 * whatever the fields hold: -1 for numbers, null for objects, false for booleans, and a
 * zero-length string for getSummaryText. The constructor only queries the mediator taken from the
 * AppContext and assigns no field, so a new instance starts with model and colorScheme null.
 */
package app.ui;

import core.graphics.shape.model.ShapeElement;
import core.graphics.shape.model.ShapeModel;
import core.theme.palette.ColorScheme;
import emo.interfaces.graphics.IShapeMediator;
import emo.system.AppContext;

import java.awt.Color;
import java.awt.Font;
import java.util.Dictionary;

import javax.swing.Icon;
import javax.swing.JPanel;

public class ShapeAttributePanel extends JPanel 
{
	/**
	 * Shape model behind the isNo* checks and the guarded getters. While it is null those return
	 * true, -1 or null, and getShapeLevel does not call getLevelAt on it.
	 */
	private ShapeModel model;
	/**
	 * Palette read only by getColorArray. getColorScheme does not return this field, so callers
	 * see a non-null scheme only through its colour array.
	 */
	private ColorScheme colorScheme;
	private int counter;
	
	/**
	 * Reads the mediator's selection and the view's editing state but stores none of it. After
	 * construction the fields keep their language defaults: model and colorScheme are null and
	 * counter is 0.
	 */
	public ShapeAttributePanel(AppContext context) 
	{
		// context must be non-null, and so must the mediator it returns, or the next line throws
		// NullPointerException; getView() must also be non-null wherever it is reached.
		IShapeMediator mediator = context.getShapeMediator();
		// The || short-circuits: when getSelectedObjects() returns null, getView().isEditing() is
		// not evaluated in the test, so with no selection the view is first touched inside the
		// block.
		if(mediator.getSelectedObjects() == null || mediator.getView().isEditing())
		{
			mediator.getView().isEditing();
			
		}
	}

	/**
	 * True exactly when model is null. isNoSelection, isNoTarget and isNoModel make the identical
	 * test, so all four always agree and a caller may use any one of them.
	 */
	public boolean isNoShape() 
	{
		if(model == null)
			return true;
		return false;
	}
	
	public boolean isNoSelection() 
	{
		if(model == null)
			return true;
		return false;
	}
	
	public boolean isNoTarget() 
	{
		if(model == null)
			return true;
		return false;
	}
	
	public boolean isNoModel() 
	{
		if(model == null)
			return true;
		return false;
	}
	
	/**
	 * Returns a zero-length string rather than null, so a caller can append it or take its length
	 * without a null check; the result does not depend on model.
	 */
	public String getSummaryText() 
	{
		return "";
	}
	
	/**
	 * Chooses between two fixed outcomes: null with no model, otherwise Color.BLACK. Only the
	 * model's presence is tested, not its content; compare getDefaultFillColor, which is null on
	 * both paths.
	 */
	public Color getDefaultColor() 
	{
		if(model == null)
			return null;
		
		return Color.BLACK;
	}
	
	/**
	 * -1 without a model, otherwise the constant 1. The non-null branch is not a lookup, so every
	 * model yields the same index.
	 */
	public int getDefaultIndex() 
	{
		if(model == null)
			return -1;
		
		return 1;
	}
	
	/**
	 * Row and column are not read. getCellIndex(0, 0) and getCellIndex(7, 3) both give -1 with no
	 * model and 1 once a model exists, so every cell reports the same index.
	 */
	public int getCellIndex(int row, int column) 
	{
		if(model == null)
			return -1;
		
		return 1;
	}
	
	/**
	 * From here on the current-value getters read neither field: each returns a constant, so
	 * setting model does not change their results. getFontStyle(), for example, is -1 with or
	 * without a model.
	 */
	public int getFontStyle() 
	{
		return -1;
	}
	
	/**
	 * Object-typed getters like this one return null, so the caller must check first; calling
	 * length() on this result would throw NullPointerException.
	 */
	public String getFontFamily() 
	{
		return null;
	}
	
	public int getFontSize() 
	{
		return -1;
	}
	
	public int getUnderlineType() 
	{
		return -1;
	}
	
	public Color getUnderlineColor() 
	{
		return null;
	}
	
	public int getCharacterSpacing() 
	{
		return -1;
	}
	
	public int getBaselineOffset() 
	{
		return -1;
	}
	
	/**
	 * In float getters the int literal -1 widens to -1.0f, so a comparison with either -1 or -1.0f
	 * is true.
	 */
	public float getLineSpacing() 
	{
		return -1;
	}
	
	public float getSpaceBefore() 
	{
		return -1;
	}

	public int getParagraphAlignment() 
	{
		return -1;
	}	

	public float getSpaceAfter() 
	{
		return -1;
	}

	public int getBulletType() 
	{
		return -1;
	}

	/**
	 * Colour getters return null rather than a fallback colour, unlike getDefaultColor, which
	 * gives Color.BLACK once a model exists.
	 */
	public Color getBulletColor() 
	{
		return null;
	}	
		
	public Color getFontColor() 
	{
		return null;
	}	
	
	public int getBulletSize() 
	{
		return -1;
	}	
	
	public float getFirstLineIndent() 
	{
		return -1;
	}
	
	public int getIndentLevel() 
	{
		return -1;
	}	
	
	public float getLeftIndent() 
	{
		return -1;
	}		
	
	public int getTextAnchor() 
	{
		return -1;
	}	
	
	public int getTextDirection() 
	{
		return -1;
	}	

	public Color getHighlightColor() 
	{
		return null;
	}	

	/**
	 * Fill getters keep the same rule. getFillType and getFillTransparency give -1, the float
	 * gradient and offset values give -1.0f, and the colour getters give null.
	 */
	public Color getShapeFillColor() 
	{
		return null;
	}	
	
	public int getFillType() 
	{
		return -1;
	}	
	
	public int getFillTransparency() 
	{
		return -1;
	}	
	
	public float getGradientAngle() 
	{
		return -1;
	}	
	
	public float getGradientFocus() 
	{
		return -1;
	}	
	
	public float getFillOffsetX() 
	{
		return -1;
	}	
	
	public float getFillOffsetY() 
	{
		return -1;
	}	
	
	public Color getGradientStartColor() 
	{
		return null;
	}	
	
	public Color getGradientEndColor() 
	{
		return null;
	}	
	
	public int getGradientType() 
	{
		return -1;
	}	
	
	/**
	 * Line and arrow getters return -1.0f for widths, lengths and transparency and -1 for the int
	 * style and type codes. getStartArrowWidth() and getEndArrowWidth() are therefore always
	 * equal, so equal results do not mean that two arrow values were read.
	 */
	public float getLineWidth() 
	{
		return -1;
	}	
	
	public int getLineStyle() 
	{
		return -1;
	}	
	
	/**
	 * String getters here return null, not a zero-length string, unlike getSummaryText; this
	 * applies to the pattern, texture, picture and hyperlink names.
	 */
	public String getLinePattern() 
	{
		return null;
	}	
	
	public float getLineTransparency() 
	{
		return -1;
	}	
	
	public float getStartArrowWidth() 
	{
		return -1;
	}	
	
	public float getStartArrowLength() 
	{
		return -1;
	}	
	
	public float getEndArrowWidth() 
	{
		return -1;
	}	
	
	public int getStartArrowType() 
	{
		return -1;
	}	
	
	public int getEndArrowType() 
	{
		return -1;
	}	
	
	public int getDashType() 
	{
		return -1;
	}	
	
	public int getJoinType() 
	{
		return -1;
	}	
	
	public float getEndArrowLength() 
	{
		return -1;
	}	
	
	public String getTextureName() 
	{
		return null;
	}	
	
	public Color getLineColor() 
	{
		return null;
	}	
	
	public String getPictureName() 
	{
		return null;
	}	
	
	public Color getPatternColor() 
	{
		return null;
	}	
	
	public int getPatternType() 
	{
		return -1;
	}	
	
	public int getCapType() 
	{
		return -1;
	}	
	
	/**
	 * The shadow offsets, blur, angle and distance are floats, for which -1.0f is an ordinary
	 * value. The returned number alone does not show whether a real offset stands behind it.
	 */
	public int getShadowType() 
	{
		return -1;
	}	
	
	public int getShadowStyle() 
	{
		return -1;
	}	
	
	public int getShadowTransparency() 
	{
		return -1;
	}	
	
	public float getShadowOffsetX() 
	{
		return -1;
	}	
	
	public float getShadowOffsetY() 
	{
		return -1;
	}	
	
	public float getShadowBlur() 
	{
		return -1;
	}	
	
	public float getShadowAngle() 
	{
		return -1;
	}	
	
	public float getShadowDistance() 
	{
		return -1;
	}	
	
	/**
	 * The Icon result is null; check it before calling getIconWidth() or getIconHeight() on it.
	 */
	public Icon getShapeIcon() 
	{
		return null;
	}	
	
	public float getShapeWidth() 
	{
		return -1;
	}	
	
	/**
	 * Boolean getters return false, which, unlike -1 for numbers, is also an ordinary answer. Here
	 * false cannot be told apart from a ratio that is really unlocked. No is-getter in this class
	 * other than the four isNo* checks can return true.
	 */
	public boolean isAspectRatioLocked() 
	{
		return false;
	}	
	
	public int getShapeType() 
	{
		return -1;
	}	
	
	public float getShapeHeight() 
	{
		return -1;
	}	
	
	public int getWrapType() 
	{
		return -1;
	}	
	
	public int getAnchorType() 
	{
		return -1;
	}	
	
	public float getRotationAngle() 
	{
		return -1;
	}	
	
	public int getFlipType() 
	{
		return -1;
	}	
	
	public String getHyperlinkAddress() 
	{
		return null;
	}	
	
	public int getHyperlinkType() 
	{
		return -1;
	}	
	
	public boolean isShapeHidden() 
	{
		return false;
	}	
	
	public int getZOrder() 
	{
		return -1;
	}	
	
	public boolean isGrouped() 
	{
		return false;
	}
	
	public boolean isLocked() 
	{
		return false;
	}	
	
	public Color getShadowColor() 
	{
		return null;
	}	
	
	public float getShapeLeft() 
	{
		return -1;
	}	
	
	public boolean isAutoFit() 
	{
		return false;
	}	
	
	public boolean isWordWrap() 
	{
		return false;
	}	
	
	/**
	 * The 3-D attributes follow the same pattern: the extrusion colour is null, the extrusion and
	 * lighting numbers are -1 or -1.0f, and isThreeDEnabled, isPerspective and isEmbossed are
	 * false.
	 */
	public Color getExtrusionColor() 
	{
		return null;
	}	
	
	public boolean isThreeDEnabled() 
	{
		return false;
	}	
	
	public float getShapeTop() 
	{
		return -1;
	}	
	
	public int getExtrusionDirection() 
	{
		return -1;
	}	
	
	public float getExtrusionDepth() 
	{
		return -1;
	}	
	
	public int getLightingDirection() 
	{
		return -1;
	}	
	
	public int getSurfaceMaterial() 
	{
		return -1;
	}	
	
	public boolean isPerspective() 
	{
		return false;
	}	
	
	public boolean isLightingBright() 
	{
		return false;
	}	
	
	public float getRotationX() 
	{
		return -1;
	}	
	
	public float getRotationY() 
	{
		return -1;
	}	
	
	public boolean isEmbossed() 
	{
		return false;
	}	
	
	/**
	 * Text-box margins are floats and return -1.0f. getColumnCount and getAutoShapeType, between
	 * them, are int and return -1.
	 */
	public float getMarginLeft() 
	{
		return -1;
	}	
	
	public int getColumnCount() 
	{
		return -1;
	}	
	
	public int getAutoShapeType() 
	{
		return -1;
	}	
	
	public float getMarginRight() 
	{
		return -1;
	}	
	
	public float getMarginTop() 
	{
		return -1;
	}	
	
	public float getMarginBottom() 
	{
		return -1;
	}	
	
	/**
	 * The slide-level getters (layout, number, size, orientation and background) return -1, -1.0f
	 * or null without reading model or colorScheme.
	 */
	public int getSlideLayout() 
	{
		return -1;
	}	
	
	public int getSlideNumber() 
	{
		return -1;
	}	
	
	public int getBackgroundType() 
	{
		return -1;
	}	
	
	public float getSlideWidth() 
	{
		return -1;
	}	
	
	public int getSlideOrientation() 
	{
		return -1;
	}
	
	public float getSlideHeight() 
	{
		return -1;
	}	
	
	/**
	 * getTransitionDuration is a float and gives -1.0f, while getTransitionEffect and
	 * getTransitionSpeed are int and give -1.
	 */
	public int getTransitionEffect() 
	{
		return -1;
	}	
	
	public float getTransitionDuration() 
	{
		return -1;
	}	
	
	public Color getBackgroundColor() 
	{
		return null;
	}	
	
	public float getBackgroundTransparency() 
	{
		return -1;
	}	
	
	public Color getTitleColor() 
	{
		return null;
	}	
	
	public float getTitleFontSize() 
	{
		return -1;
	}	
	
	public float getBodyFontSize() 
	{
		return -1;
	}	
	
	public int getTransitionSpeed() 
	{
		return -1;
	}	
	
	public int getAdvanceMode() 
	{
		return -1;
	}	

	public float getAdvanceTime() 
	{
		return -1;
	}	
	
	/**
	 * getAnimationRepeatCount, further down, is declared float, so it yields -1.0f rather than an
	 * int count; a caller storing it in an int needs an explicit cast.
	 */
	public float getAnimationDelay() 
	{
		return -1;
	}
	
	public int getAnimationEffect() 
	{
		return -1;
	}		
	
	public int getAnimationOrder() 
	{
		return -1;
	}	
	
	public String getSoundName() 
	{
		return null;
	}	
    
	public boolean isSoundLooped() 
	{
		return false;
	}	
    
	public Color getDimColor() 
	{
		return null;
	}	
	
	public Color getTextShadowColor() 
	{
		return null;
	}	
	
	public int getAnimationTrigger() 
	{
		return -1;
	}	
	
	public int getAnimationDirection() 
	{
		return -1;
	}	
	
	public float getAnimationDuration() 
	{
		return -1;
	}	
	
	public int getAfterAnimationAction() 
	{
		return -1;
	}	
	
	public float getAnimationRepeatCount() 
	{
		return -1;
	}	
	
	public String getActionTarget() 
	{
		return null;
	}	
	
	public int getActionType() 
	{
		return -1;
	}	
	
	/**
	 * The header, footer and notes-page sizes are floats returning -1.0f; the header text and
	 * colours return null.
	 */
	public float getHeaderHeight() 
	{
		return -1;
	}

	public float getFooterHeight() 
	{
		return -1;
	}	
	
	public float getNotesPageWidth() 
	{
		return -1;
	}	
	
	public int getHandoutLayout() 
	{
		return -1;
	}	
	
	/**
	 * The show settings (type, start and end slide, playback mode) return -1. Both the start and
	 * the end slide are -1, so they never describe a range with an end before its start.
	 */
	public int getShowType() 
	{
		return -1;
	}	
	
	public boolean isShowLooped() 
	{
		return false;
	}	
	
	public int getStartSlide() 
	{
		return -1;
	}	
	
	public Color getPenColor() 
	{
		return null;
	}	
	
	public Color getLaserColor() 
	{
		return null;
	}	
	
	public int getEndSlide() 
	{
		return -1;
	}	
	
	public int getPlaybackMode() 
	{
		return -1;
	}	
	
	public boolean isTimingsUsed() 
	{
		return false;
	}	
	
	/**
	 * The page margins on all four sides return -1.0f, so the margin sum is -4.0f rather than a
	 * width.
	 */
	public float getPageMarginLeft() 
	{
		return -1;
	}	
	
	public String getHeaderText() 
	{
		return null;
	}	
	
	public float getPageMarginRight() 
	{
		return -1;
	}	
	
	public float getPageMarginTop() 
	{
		return -1;
	}	
	
	public Color getHeaderColor() 
	{
		return null;
	}	
	
	public Color getFooterColor() 
	{
		return null;
	}	
	
	public int getDateFormat() 
	{
		return -1;
	}	
	
	public int getSlideNumberFormat() 
	{
		return -1;
	}	
	
	public boolean isDateShown() 
	{
		return false;
	}	
	
	public int getNumberingStart() 
	{
		return -1;
	}	
	
	/**
	 * Grid and guide values: the colour is null, the row and column counts are -1 and the spacing,
	 * guide positions and zoom are -1.0f. A loop such as for (i = 0; i < getGridRows(); i++) runs
	 * zero times.
	 */
	public Color getGridColor() 
	{
		return null;
	}	
	
	public int getGridColumns() 
	{
		return -1;
	}	
	
	public int getGridRows() 
	{
		return -1;
	}	
	
	public float getGridSpacing() 
	{
		return -1;
	}	
	
	public float getGuidePositionX() 
	{
		return -1;
	}	
	
	public float getGuidePositionY() 
	{
		return -1;
	}	
	
	public float getZoomRatio() 
	{
		return -1;
	}	
	
	public float getPageMarginBottom() 
	{
		return -1;
	}	
	
	/**
	 * Table getters: the row and column counts and the style codes are -1 and the cell padding is
	 * -1.0f, so getTableRowCount() * getTableColumnCount() evaluates to 1, not 0.
	 */
	public int getTableRowCount() 
	{
		return -1;
	}	
	
	public int getTableColumnCount() 
	{
		return -1;
	}	
	
	public float getTableCellPadding() 
	{
		return -1;
	}
	
	public int getTableBorderStyle() 
	{
		return -1;
	}	
	
	public int getTableStyle() 
	{
		return -1;
	}		

	/**
	 * The character-format flags all return false, so a combined test such as isBold() ||
	 * isItalic() || isUnderlined() is false as well.
	 */
	public boolean isBold() 
	{
		return false;
	}	
	
	
	public boolean isItalic() 
	{
		return false;
	}		
	
	public boolean isUnderlined() 
	{
		return false;
	}		
	
	public boolean isStrikethrough() 
	{
		return false;
	}		
	
	public boolean isSuperscript() 
	{
		return false;
	}		
	
	public boolean isSubscript() 
	{
		return false;
	}		
	
	public boolean isShadowed() 
	{
		return false;
	}		
	
	public boolean isOutlined() 
	{
		return false;
	}		
	
	public boolean isEngraved() 
	{
		return false;
	}		
	
	public boolean isSmallCaps() 
	{
		return false;
	}		
	
	public boolean isAllCaps() 
	{
		return false;
	}		
	
	public boolean isDoubleStrikethrough() 
	{
		return false;
	}		
	
	public boolean isTextHidden() 
	{
		return false;
	}		
	
	public boolean isKerningEnabled() 
	{
		return false;
	}		
	
	public boolean isBulletShown() 
	{
		return false;
	}		
	
	public boolean isNumbered() 
	{
		return false;
	}		
	
	public boolean isRightToLeft() 
	{
		return false;
	}	
	
	
	public boolean isNumberingRestarted() 
	{
		return false;
	}	
	
	public boolean isHangingPunctuation() 
	{
		return false;
	}	
	
	public boolean isLineBreakControlled() 
	{
		return false;
	}	
	
	public boolean isSnappedToGrid() 
	{
		return false;
	}	
	
	/**
	 * The fill, line, arrow and flip flags are all false; isFilled() false and getShapeFillColor()
	 * null agree, so neither hints at a fill.
	 */
	public boolean isFilled() 
	{
		return false;
	}	
	
	public boolean isLineShown() 
	{
		return false;
	}	
	
	public boolean isGradientRotatedWithShape() 
	{
		return false;
	}	
	
	public boolean isTextureTiled() 
	{
		return false;
	}	
	
	public boolean isPictureStretched() 
	{
		return false;
	}	
	
	public boolean isShadowShown() 
	{
		return false;
	}	
	
	public boolean isStartArrowShown() 
	{
		return false;
	}	
	
	public boolean isEndArrowShown() 
	{
		return false;
	}	
	
	public boolean isFlippedHorizontally() 
	{
		return false;
	}	
	
	public boolean isFlippedVertically() 
	{
		return false;
	}	
	
	public boolean isRotatable() 
	{
		return false;
	}	
	
	public boolean isSizeLocked() 
	{
		return false;
	}	
	
	public boolean isPositionLocked() 
	{
		return false;
	}	
	
	public boolean isPrintable() 
	{
		return false;
	}	
	
	public boolean isTextRotated() 
	{
		return false;
	}	
	
	public boolean isAutoShape() 
	{
		return false;
	}	
	
	/**
	 * The placeholder, connector and group flags return false even when model is set, because none
	 * of them reads the field.
	 */
	public boolean isPlaceholder() 
	{
		return false;
	}	
	
	public boolean isTitlePlaceholder() 
	{
		return false;
	}	
	
	public boolean isConnector() 
	{
		return false;
	}	
	
	public boolean isInGroup() 
	{
		return false;
	}	
	
	public boolean isSlideHidden() 
	{
		return false;
	}	
	
	public boolean isTransitionSoundLooped() 
	{
		return false;
	}	
	
	public boolean isAdvancedOnClick() 
	{
		return false;
	}	

	/**
	 * Both branches return null and index is not read, so getShapeAt(0) and getShapeAt(-5) are
	 * null with or without a model; no bounds check is made on index.
	 */
	public ShapeElement getShapeAt(int index) 
	{
		if(model == null)
			return null;	

		return null;
	}	
	
	public boolean isAdvancedAutomatically() 
	{
		return false;
	}	

	/**
	 * A fixed -1, whereas getShapeLevel below asks the model. A loop bounded by getLevelCount()
	 * runs zero times, since 0 < -1 is false.
	 */
	public int getLevelCount() 
	{
		return -1;
	}	
	
	public boolean isAnimationReversed() 
	{
		return false;
	}	
	
	public boolean isTextAnimatedByParagraph() 
	{
		return false;
	}	
	
	public boolean isRewoundAfterAnimation() 
	{
		return false;
	}	
	
	public boolean isFollowingMasterBackground() 
	{
		return false;
	}	
	
	public boolean isMasterGraphicsShown() 
	{
		return false;
	}	
	
	public boolean isHeaderShown() 
	{
		return false;
	}	
	
	public boolean isFooterShown() 
	{
		return false;
	}	
	
	public boolean isSlideNumberShown() 
	{
		return false;
	}	
	
	public boolean isTitleSlideFooterHidden() 
	{
		return false;
	}	
	
	public boolean isNarrationEnabled() 
	{
		return false;
	}	
	
	public boolean isAnimationEnabled() 
	{
		return false;
	}	
	
	public boolean isPresenterViewEnabled() 
	{
		return false;
	}	
	
	public boolean isKioskMode() 
	{
		return false;
	}	
	
	public boolean isPointerShown() 
	{
		return false;
	}	
	
	public boolean isGridShown() 
	{
		return false;
	}	
	
	public boolean isGuidesShown() 
	{
		return false;
	}

	/**
	 * The only getter that delegates to the model. With a model it returns model.getLevelAt(at)
	 * unchanged and passes at without a range check, so any bounds rule belongs to getLevelAt.
	 * Without a model it returns -1.
	 */
	public int getShapeLevel(int at) 
	{
		if(this.model == null) 
			return -1;
		
		return model.getLevelAt(at);
	}

	/**
	 * Tests model rather than the colorScheme field and returns null on both paths. The palette is
	 * read through getColorArray instead.
	 */
	public ColorScheme getColorScheme() 
	{
		if(model == null)
			return null;
		
		return null;
	}
	
	/**
	 * Guarded by colorScheme, not model, so it can return colours even while isNoModel() is true.
	 * With no scheme it returns null rather than an empty array, so callers must check before
	 * reading length.
	 */
	public Color[] getColorArray() 
	{
		if(colorScheme == null)
			return null;

		return colorScheme.getColors();
	}
	
	/**
	 * The model check only decides which of two null returns runs; the result is null either way.
	 */
	public Color getAccentColor() 
	{
		if(model == null)
			return null;
		
		return null;
	}	

	/**
	 * Same shape as getAccentColor: null whether or not a model exists, so a caller must provide
	 * its own Font.
	 */
	public Font getPreviewFont() 
	{
		if(model == null)
			return null;
		
		return null;
	}	

	/**
	 * Has no model check, unlike getShapeAt; the result is null in every state.
	 */
	public ShapeElement getSelectedShape() 
	{
		return null;
	}	

	/**
	 * Declared with the raw Dictionary type, so callers get no generic checking of keys or values.
	 * The result is null with or without a model.
	 */
	public Dictionary getLabelTable() 
	{
		if(model == null)
			return null;
		
		return null;
	}	

	/**
	 * -1 without a model, otherwise 1; the count does not follow the model's contents. A loop from
	 * 0 to getItemCount() visits at most one item.
	 */
	public int getItemCount() 
	{
		if(model == null)
			return -1;
		
		return 1;
	}	

	/**
	 * Uses the same branches as getDefaultIndex: -1 with no model, otherwise 1.
	 */
	public int getItemIndex() 
	{
		if(model == null)
			return -1;
		
		return 1;
	}		
	
	/**
	 * Unlike getDefaultColor, both branches return null, so having a model does not produce a
	 * default fill colour.
	 */
	public Color getDefaultFillColor() 
	{
		if(model == null)
			return null;
		
		return null;
	}	

	/**
	 * The getDefault and isDefault getters from here to the end repeat the current-value names
	 * with the same kind of fixed result and read no field. getDefaultFontSize() and getFontSize()
	 * are both -1, so comparing a value with its default always finds them equal.
	 */
	public int getDefaultFontStyle() 
	{
		return -1;
	}	
	
	public String getDefaultFontFamily() 
	{
		return null;
	}	
	public int getDefaultFontSize() 
	{
		return -1;
	}	
	
	public int getDefaultUnderlineType() 
	{
		return -1;
	}	
	
	public Color getDefaultUnderlineColor() 
	{
		return null;
	}	
	
	public int getDefaultCharacterSpacing() 
	{
		return -1;
	}	
	
	public int getDefaultBaselineOffset() 
	{
		return -1;
	}	
	
	/**
	 * As with the current-value getters, float defaults return -1 widened to -1.0f.
	 */
	public float getDefaultLineSpacing() 
	{
		return -1;
	}	
	
	public float getDefaultSpaceBefore() 
	{
		return -1;
	}	
	
	public int getDefaultParagraphAlignment() 
	{
		return -1;
	}	
	
	public float getDefaultSpaceAfter() 
	{
		return -1;
	}	
	
	public int getDefaultBulletType() 
	{
		return -1;
	}	
	
	/**
	 * Default colours are null; a caller wanting a visible fallback must supply it itself, since
	 * none is returned here.
	 */
	public Color getDefaultBulletColor() 
	{
		return null;
	}	
	
	public Color getDefaultFontColor() 
	{
		return null;
	}	
	
	public int getDefaultBulletSize() 
	{
		return -1;
	}	
	
	public float getDefaultFirstLineIndent() 
	{
		return -1;
	}	
	
	public int getDefaultIndentLevel() 
	{
		return -1;
	}	
	
	public float getDefaultLeftIndent() 
	{
		return -1;
	}	
	
	public int getDefaultTextAnchor() 
	{
		return -1;
	}	
	
	public int getDefaultTextDirection() 
	{
		return -1;
	}	
	
	public Color getDefaultHighlightColor() 
	{
		return null;
	}	
	
	public Color getDefaultShapeFillColor() 
	{
		return null;
	}	
	
	public int getDefaultFillType() 
	{
		return -1;
	}	
	
	public int getDefaultFillTransparency() 
	{
		return -1;
	}	
	
	public float getDefaultGradientAngle() 
	{
		return -1;
	}	
	
	public float getDefaultGradientFocus() 
	{
		return -1;
	}	
	public float getDefaultFillOffsetX() 
	{
		return -1;
	}	
	
	public float getDefaultFillOffsetY() 
	{
		return -1;
	}	
	
	public Color getDefaultGradientStartColor() 
	{
		return null;
	}	
	
	public Color getDefaultGradientEndColor() 
	{
		return null;
	}	
	
	public int getDefaultGradientType() 
	{
		return -1;
	}	
	public float getDefaultLineWidth() 
	{
		return -1;
	}	
	
	public int getDefaultLineStyle() 
	{
		return -1;
	}	
	
	public String getDefaultLinePattern() 
	{
		return null;
	}	
	
	public float getDefaultLineTransparency() 
	{
		return -1;
	}	
	
	public float getDefaultStartArrowWidth() 
	{
		return -1;
	}	
	
	public float getDefaultStartArrowLength() 
	{
		return -1;
	}	
	
	public float getDefaultEndArrowWidth() 
	{
		return -1;
	}	
	
	public int getDefaultStartArrowType() 
	{
		return -1;
	}	
	
	public int getDefaultEndArrowType() 
	{
		return -1;
	}	
	
	public int getDefaultDashType() 
	{
		return -1;
	}	
	
	public int getDefaultJoinType() 
	{
		return -1;
	}	
	
	public float getDefaultEndArrowLength() 
	{
		return -1;
	}	
	
	public String getDefaultTextureName() 
	{
		return null;
	}	
	
	public Color getDefaultLineColor() 
	{
		return null;
	}	
	
	public String getDefaultPictureName() 
	{
		return null;
	}	
	public Color getDefaultPatternColor() 
	{
		return null;
	}	
	
	public int getDefaultPatternType() 
	{
		return -1;
	}	
	
	public int getDefaultCapType() 
	{
		return -1;
	}	
	
	public int getDefaultShadowType() 
	{
		return -1;
	}	
	
	public int getDefaultShadowStyle() 
	{
		return -1;
	}	
	
	public int getDefaultShadowTransparency() 
	{
		return -1;
	}	
	
	public float getDefaultShadowOffsetX() 
	{
		return -1;
	}	
	
	public float getDefaultShadowOffsetY() 
	{
		return -1;
	}	
	
	public float getDefaultShadowBlur() 
	{
		return -1;
	}	
	
	public float getDefaultShadowAngle() 
	{
		return -1;
	}	
	
	public float getDefaultShadowDistance() 
	{
		return -1;
	}	
	
	/**
	 * The default icon is null, the same as getShapeIcon().
	 */
	public Icon getDefaultShapeIcon() 
	{
		return null;
	}	
	
	public float getDefaultShapeWidth() 
	{
		return -1;
	}	
	
	/**
	 * The isDefault flags return false like their current-value twins, so isAspectRatioLocked() ==
	 * isDefaultAspectRatioLocked() always holds.
	 */
	public boolean isDefaultAspectRatioLocked() 
	{
		return false;
	}	
	
	public int getDefaultShapeType() 
	{
		return -1;
	}	
	
	public float getDefaultShapeHeight() 
	{
		return -1;
	}	
	
	public int getDefaultWrapType() 
	{
		return -1;
	}	
	
	public int getDefaultAnchorType() 
	{
		return -1;
	}	
	
	public float getDefaultRotationAngle() 
	{
		return -1;
	}	
	
	public int getDefaultFlipType() 
	{
		return -1;
	}	
	
	public String getDefaultHyperlinkAddress() 
	{
		return null;
	}	
	public int getDefaultHyperlinkType() 
	{
		return -1;
	}	
	
	public boolean isDefaultShapeHidden() 
	{
		return false;
	}	
	
	public int getDefaultZOrder() 
	{
		return -1;
	}	
	
	public boolean isDefaultGrouped() 
	{
		return false;
	}	
	
	public boolean isDefaultLocked() 
	{
		return false;
	}	
	
	public Color getDefaultShadowColor() 
	{
		return null;
	}	
	
	public float getDefaultShapeLeft() 
	{
		return -1;
	}	
	
	public boolean isDefaultAutoFit() 
	{
		return false;
	}
	
	public boolean isDefaultWordWrap() 
	{
		return false;
	}	
	
	public Color getDefaultExtrusionColor() 
	{
		return null;
	}	
	
	public boolean isDefaultThreeDEnabled() 
	{
		return false;
	}	
	
	public float getDefaultShapeTop() 
	{
		return -1;
	}	
	
	public int getDefaultExtrusionDirection() 
	{
		return -1;
	}	
	
	public float getDefaultExtrusionDepth() 
	{
		return -1;
	}	
	
	public int getDefaultLightingDirection() 
	{
		return -1;
	}	
	
	public int getDefaultSurfaceMaterial() 
	{
		return -1;
	}	
	
	public boolean isDefaultPerspective() 
	{
		return false;
	}	
	
	public boolean isDefaultLightingBright() 
	{
		return false;
	}	
	
	public float getDefaultRotationX() 
	{
		return -1;
	}	
	
	public float getDefaultRotationY() 
	{
		return -1;
	}	
	
	public boolean isDefaultEmbossed() 
	{
		return false;
	}	
	
	public float getDefaultMarginLeft() 
	{
		return -1;
	}	
	
	public int getDefaultColumnCount() 
	{
		return -1;
	}	
	
	public int getDefaultAutoShapeType() 
	{
		return -1;
	}	
	
	public float getDefaultMarginRight() 
	{
		return -1;
	}	
	
	public float getDefaultMarginTop() 
	{
		return -1;
	}	
	
	public float getDefaultMarginBottom() 
	{
		return -1;
	}	
	
	/**
	 * The default slide, transition and animation values repeat the current ones: -1 for int
	 * codes, -1.0f for floats, null for colours, names and text.
	 */
	public int getDefaultSlideLayout() 
	{
		return -1;
	}	
	
	public int getDefaultSlideNumber() 
	{
		return -1;
	}	
	
	public int getDefaultBackgroundType() 
	{
		return -1;
	}	
	
	public float getDefaultSlideWidth() 
	{
		return -1;
	}	
	
	public int getDefaultSlideOrientation() 
	{
		return -1;
	}	
	
	public float getDefaultSlideHeight() 
	{
		return -1;
	}	
	
	public int getDefaultTransitionEffect() 
	{
		return -1;
	}	
	
	public float getDefaultTransitionDuration() 
	{
		return -1;
	}	
	
	public Color getDefaultBackgroundColor() 
	{
		return null;
	}	
	
	public float getDefaultBackgroundTransparency() 
	{
		return -1;
	}	
	
	public Color getDefaultTitleColor() 
	{
		return null;
	}	
	
	public float getDefaultTitleFontSize() 
	{
		return -1;
	}	
	
	public float getDefaultBodyFontSize() 
	{
		return -1;
	}	
	
	public int getDefaultTransitionSpeed() 
	{
		return -1;
	}	
	
	public int getDefaultAdvanceMode() 
	{
		return -1;
	}	
	
	public float getDefaultAdvanceTime() 
	{
		return -1;
	}	
	
	public float getDefaultAnimationDelay() 
	{
		return -1;
	}	
	
	public int getDefaultAnimationEffect() 
	{
		return -1;
	}	
	
	public int getDefaultAnimationOrder() 
	{
		return -1;
	}
	public String getDefaultSoundName() 
	{
		return null;
	}

	public boolean isDefaultSoundLooped() 
	{
		return false;
	}	

	public Color getDefaultDimColor() 
	{
		return null;
	}	
	
	public Color getDefaultTextShadowColor() 
	{
		return null;
	}	
	
	public int getDefaultAnimationTrigger() 
	{
		return -1;
	}	
	
	public int getDefaultAnimationDirection() 
	{
		return -1;
	}	
	
	public float getDefaultAnimationDuration() 
	{
		return -1;
	}	
	
	public int getDefaultAfterAnimationAction() 
	{
		return -1;
	}
	
	public float getDefaultAnimationRepeatCount() 
	{
		return -1;
	}	
	
	public String getDefaultActionTarget() 
	{
		return null;
	}	

	public int getDefaultActionType() 
	{
		return -1;
	}	
	
	public float getDefaultHeaderHeight() 
	{
		return -1;
	}	
	
	public float getDefaultFooterHeight() 
	{
		return -1;
	}	
	
	public float getDefaultNotesPageWidth() 
	{
		return -1;
	}	
	
	public int getDefaultHandoutLayout() 
	{
		return -1;
	}	

	public int getDefaultShowType() 
	{
		return -1;
	}	

	public boolean isDefaultShowLooped() 
	{
		return false;
	}	

	public int getDefaultStartSlide() 
	{
		return -1;
	}	
	
	public Color getDefaultPenColor() 
	{
		return null;
	}	
	
	public Color getDefaultLaserColor() 
	{
		return null;
	}	
	
	public int getDefaultEndSlide() 
	{
		return -1;
	}	
	
	public int getDefaultPlaybackMode() 
	{
		return -1;
	}	
	
	public boolean isDefaultTimingsUsed() 
	{
		return false;
	}	
	
	public float getDefaultPageMarginLeft() 
	{
		return -1;
	}	
	
	public String getDefaultHeaderText() 
	{
		return null;
	}	
	
	public float getDefaultPageMarginRight() 
	{
		return -1;
	}	
	
	public float getDefaultPageMarginTop() 
	{
		return -1;
	}	
	
	public Color getDefaultHeaderColor() 
	{
		return null;
	}	
	
	public Color getDefaultFooterColor() 
	{
		return null;
	}	
	
	public int getDefaultDateFormat() 
	{
		return -1;
	}	
	
	public int getDefaultSlideNumberFormat() 
	{
		return -1;
	}
	
	public boolean isDefaultDateShown() 
	{
		return false;
	}

	public int getDefaultNumberingStart() 
	{
		return -1;
	}
	
	public Color getDefaultGridColor() 
	{
		return null;
	}	
	
	public int getDefaultGridColumns() 
	{
		return -1;
	}	
	
	public int getDefaultGridRows() 
	{
		return -1;
	}	
	
	public float getDefaultGridSpacing() 
	{
		return -1;
	}	
	
	public float getDefaultGuidePositionX() 
	{
		return -1;
	}	
	
	public float getDefaultGuidePositionY() 
	{
		return -1;
	}	
	
	public float getDefaultZoomRatio() 
	{
		return -1;
	}	
	
	public float getDefaultPageMarginBottom() 
	{
		return -1;
	}	
	
	public int getDefaultTableRowCount() 
	{
		return -1;
	}	
	
	public int getDefaultTableColumnCount() 
	{
		return -1;
	}	
	
	public float getDefaultTableCellPadding() 
	{
		return -1;
	}	
	
	public int getDefaultTableBorderStyle() 
	{
		return -1;
	}	
	
	public int getDefaultTableStyle() 
	{
		return -1;
	}	
	
	/**
	 * Every isDefault flag from here to isDefaultGuidesShown returns false, with or without a
	 * model.
	 */
	public boolean isDefaultBold() 
	{
		return false;
	}	
	
	public boolean isDefaultItalic() 
	{
		return false;
	}	
	
	public boolean isDefaultUnderlined() 
	{
		return false;
	}	
	
	public boolean isDefaultStrikethrough() 
	{
		return false;
	}	
	
	public boolean isDefaultSuperscript() 
	{
		return false;
	}	
	
	public boolean isDefaultSubscript() 
	{
		return false;
	}	
	
	public boolean isDefaultShadowed() 
	{
		return false;
	}	
	
	public boolean isDefaultOutlined() 
	{
		return false;
	}	
	
	public boolean isDefaultEngraved() 
	{
		return false;
	}	
	
	public boolean isDefaultSmallCaps() 
	{
		return false;
	}	
	
	public boolean isDefaultAllCaps() 
	{
		return false;
	}	
	
	public boolean isDefaultDoubleStrikethrough() 
	{
		return false;
	}	
	
	public boolean isDefaultTextHidden() 
	{
		return false;
	}	
	
	public boolean isDefaultKerningEnabled() 
	{
		return false;
	}	
	
	public boolean isDefaultBulletShown() 
	{
		return false;
	}	
	
	public boolean isDefaultNumbered() 
	{
		return false;
	}	
	
	public boolean isDefaultRightToLeft() 
	{
		return false;
	}	
	
	public boolean isDefaultNumberingRestarted() 
	{
		return false;
	}	
	
	public boolean isDefaultHangingPunctuation() 
	{
		return false;
	}	
	
	public boolean isDefaultLineBreakControlled() 
	{
		return false;
	}	
	
	public boolean isDefaultSnappedToGrid() 
	{
		return false;
	}	
	
	public boolean isDefaultFilled() 
	{
		return false;
	}	
	
	public boolean isDefaultLineShown() 
	{
		return false;
	}	
	
	public boolean isDefaultGradientRotatedWithShape() 
	{
		return false;
	}	
	
	public boolean isDefaultTextureTiled() 
	{
		return false;
	}	
	
	public boolean isDefaultPictureStretched() 
	{
		return false;
	}	
	
	public boolean isDefaultShadowShown() 
	{
		return false;
	}	
	
	public boolean isDefaultStartArrowShown() 
	{
		return false;
	}	
	
	public boolean isDefaultEndArrowShown() 
	{
		return false;
	}	
	
	public boolean isDefaultFlippedHorizontally() 
	{
		return false;
	}	
	
	public boolean isDefaultFlippedVertically() 
	{
		return false;
	}	
	
	public boolean isDefaultRotatable() 
	{
		return false;
	}	
	
	public boolean isDefaultSizeLocked() 
	{
		return false;
	}	
	
	public boolean isDefaultPositionLocked() 
	{
		return false;
	}	
	
	public boolean isDefaultPrintable() 
	{
		return false;
	}	
	
	public boolean isDefaultTextRotated() 
	{
		return false;
	}	
	
	public boolean isDefaultAutoShape() 
	{
		return false;
	}
	
	public boolean isDefaultPlaceholder() 
	{
		return false;
	}	
	
	public boolean isDefaultTitlePlaceholder() 
	{
		return false;
	}	
	
	public boolean isDefaultConnector() 
	{
		return false;
	}	
	
	public boolean isDefaultInGroup() 
	{
		return false;
	}	
	
	public boolean isDefaultSlideHidden() 
	{
		return false;
	}	
	
	public boolean isDefaultTransitionSoundLooped() 
	{
		return false;
	}	
	
	public boolean isDefaultAdvancedOnClick() 
	{
		return false;
	}	
	
	public boolean isDefaultAdvancedAutomatically() 
	{
		return false;
	}	
	
	public boolean isDefaultAnimationReversed() 
	{
		return false;
	}	
	
	public boolean isDefaultTextAnimatedByParagraph() 
	{
		return false;
	}	
	
	public boolean isDefaultRewoundAfterAnimation() 
	{
		return false;
	}	
	
	public boolean isDefaultFollowingMasterBackground() 
	{
		return false;
	}	
	
	public boolean isDefaultMasterGraphicsShown() 
	{
		return false;
	}	
	
	public boolean isDefaultHeaderShown() 
	{
		return false;
	}	
	
	public boolean isDefaultFooterShown() 
	{
		return false;
	}	
	
	public boolean isDefaultSlideNumberShown() 
	{
		return false;
	}	
	
	public boolean isDefaultTitleSlideFooterHidden() 
	{
		return false;
	}	
	
	public boolean isDefaultNarrationEnabled() 
	{
		return false;
	}	
	
	public boolean isDefaultAnimationEnabled() 
	{
		return false;
	}	
	
	public boolean isDefaultPresenterViewEnabled() 
	{
		return false;
	}	
	
	public boolean isDefaultKioskMode() 
	{
		return false;
	}	
	
	public boolean isDefaultPointerShown() 
	{
		return false;
	}	
	
	public boolean isDefaultGridShown() 
	{
		return false;
	}	
	
	public boolean isDefaultGuidesShown() 
	{
		return false;
	}	
}
