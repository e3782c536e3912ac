/*
 * Finds the range on the active sheet that contains the active cell, copies up to three of its
 * parts into fixed slots, and looks up each part's style in the book's font table. updateRegion
 * does all of this once, from either constructor, and is called from nowhere else. The many
 * getters only read the currentRegion, parts and partStyles fields it fills, so a panel reflects
 * the sheet as it stood when the panel was built. Getters test their slot first and return a
 * sentinel (-1, 0, null or false) when it is empty, so a sheet with no matching range reads as
 * sentinels throughout.
 */
package app.attr;

import core.data.range.CellRange;
import app.sheet.model.format.RangeItem;
import core.sheet.model.FontTable;
import office.format.CellStyle;

import emo.ss1.SheetInfo;
import emo.ss1.formula.FormulaValue;
import emo.system.AppContext;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JPanel;

public class CellRangePanel extends JPanel {
	
	/**
	 * Range list taken from the sheet and scanned once by updateRegion. When it is null, no range
	 * is chosen.
	 */
	private Vector regions;
	/**
	 * Range that holds the active cell. It is null when no range does, when the sheet has no range
	 * list, or when the panel was built without a sheet, and the getRegion getters then return -1.
	 */
	private CellRange currentRegion;
	
	/**
	 * All parts of currentRegion, in the order the range returns them. Only the first three are
	 * copied into parts.
	 */
	private RangeItem[] regionParts;
	
	/**
	 * Three fixed slots filled in order from regionParts. A slot past the range's part count is
	 * set to null, which is what every part getter tests before reading.
	 */
	private RangeItem[] parts = new RangeItem[3];
	
	/**
	 * Style for the part in the same slot, looked up by that part's style index. Each slot is
	 * written and cleared together with the matching parts slot.
	 */
	private CellStyle[] partStyles = new CellStyle[3];
	
	/**
	 * When the context has no active sheet, updateRegion is skipped and every slot stays null, so
	 * all getters return their sentinels.
	 */
	public CellRangePanel(AppContext application) {
		SheetInfo ws = application.table;
		if (ws != null) {
			updateRegion(ws);
		}
	}
	
	/**
	 * The sheet must be non-null here, because updateRegion dereferences it at once with no test.
	 */
	public CellRangePanel(SheetInfo ws) {
		updateRegion(ws);
	}
	
	/**
	 * Picks the range under the active cell and loads its parts and styles into the slots.
	 */
	private void updateRegion(SheetInfo ws) {
		regions = ws.getRanges();
		if (regions != null) {
			int selRow = ws.getActiveRow();
			int selCol = ws.getActiveColumn();
			int max = regions.size();
			int i;
			// stop at the first range that contains the selected cell
			for (i = 0; i < max; i++) {
				// currentRegion is reassigned on every pass, so after the loop it holds either the
				// matching range or the last one tested. The i == max test below tells the two
				// apart.
				currentRegion = (CellRange)regions.get(i);
				// All four bounds are inclusive. For a range over rows 2..5 and columns 1..3,
				// active cell (5, 3) matches and (6, 3) does not. The first match breaks the loop,
				// so among overlapping ranges the earliest in the list wins.
				if (selRow <= currentRegion.getEndRow()
		                && selRow >= currentRegion.getStartRow()
		                && selCol <= currentRegion.getEndColumn()
		                && selCol >= currentRegion.getStartColumn()) {
					break;
				}
			}
			// no range contains the selected cell
			if (i == max)
				currentRegion = null;
		}
		
		// The font table is fetched before the range test, so the sheet must return a book even
		// when no range matches.
		FontTable fontTable = ws.getBook().getFontTable();
		// With no matching range the slots keep their earlier contents, which are all null on a
		// newly built panel.
		if (currentRegion != null) {
			regionParts = currentRegion.getParts();
			// Each case clears the slots beyond its part count. A count of 0 or more than 3
			// matches no case and leaves the slots as they were, and with more than three parts
			// nothing past the third is read.
			switch (regionParts.length) {
			case 1:
				parts[0] = regionParts[0];
				partStyles[0] = fontTable.getStyle(parts[0].getStyleIndex());
				parts[1] = null;
				partStyles[1] = null;
				parts[2] = null;
				partStyles[2] = null;
				break;
			// Two parts fill slots 0 and 1 and clear slot 2, so every third-part getter then
			// returns its sentinel, such as -1 from getThirdPartType.
			case 2:
				parts[0] = regionParts[0];
				partStyles[0] = fontTable.getStyle(parts[0].getStyleIndex());
				parts[1] = regionParts[1];
				partStyles[1] = fontTable.getStyle(parts[1].getStyleIndex());
				parts[2] = null;
				partStyles[2] = null;
				break;
			// Three parts fill every slot, each with its own style lookup.
			case 3:
				parts[0] = regionParts[0];
				partStyles[0] = fontTable.getStyle(parts[0].getStyleIndex());
				parts[1] = regionParts[1];
				partStyles[1] = fontTable.getStyle(parts[1].getStyleIndex());
				parts[2] = regionParts[2];
				partStyles[2] = fontTable.getStyle(parts[2].getStyleIndex());
				break;
			}
		}
	}

	/**
	 * The region getters report the bounds of currentRegion as found by updateRegion. Each returns
	 * -1 when no range contains the active cell.
	 */
	public int getRegionType() {
		return currentRegion == null ? -1 : currentRegion.getType();
	}
	
	public int getRegionRight() {
		return currentRegion == null ? -1 : currentRegion.getEndColumn();
	}
	
	public int getRegionLeft() {
		return currentRegion == null ? -1 : currentRegion.getStartColumn();
	}
	
	public int getRegionTop() {
		return currentRegion == null ? -1 : currentRegion.getStartRow();
	}
	
	public int getRegionBottom() {
		return currentRegion == null ? -1 : currentRegion.getEndRow();
	}
	
	public int getRegionRow() {
		return currentRegion == null ? -1 : currentRegion.getStartRow();
	}
	
	public Color getDefaultColor() {
		return null;
	}
	
	/**
	 * Part getters test the slot first, so for a one-part range every second- and third-part
	 * getter returns its sentinel.
	 */
	public int getFirstPartType() {
		return parts[0] == null ? -1 : parts[0].getType();
	}
	
	/**
	 * Operator code of the first part, or -1 when slot 0 is empty.
	 */
	public int getFirstPartCode() {
		return parts[0] == null ? -1 : parts[0].getOperator();
	}
	
	/**
	 * Calls toString on the second formula without a type test. A filled slot whose second formula
	 * is null therefore throws here instead of returning null. The typed getters below avoid this
	 * because a null fails instanceof.
	 */
	public String getFirstPartText() {
		return parts[0] == null ? null : parts[0].getSecondFormula().toString();
	}
	
	/**
	 * Uses getFirstFormula, while getFirstPartText uses getSecondFormula.
	 */
	public String getFirstPartDisplayText() {
		// Shares getFirstPartText's null behaviour. A first formula holding Long 42 reads as "42"
		// here, while getFirstPartLongValue gives 42L.
		return parts[0] == null ? null : parts[0].getFirstFormula().toString();
	}
	
	/**
	 * Returns the text "true" or "false", not a boolean. It returns null both for an empty slot
	 * and for a first formula of any other type.
	 */
	public String getFirstPartBoolValue() {
		return (parts[0] == null 
				|| !(parts[0].getFirstFormula() instanceof Boolean))? null :
				((Boolean)parts[0].getFirstFormula()).toString();
	}
	
	/**
	 * The test is for Long exactly, so an Integer 5 fails it and yields -1L. A stored -1 and a
	 * failed test give the same result.
	 */
	public long getFirstPartLongValue() {
		return (parts[0] == null 
				|| !(parts[0].getFirstFormula() instanceof Long))? -1L :
				((Long)parts[0].getFirstFormula()).longValue();
	}
	
	/**
	 * The int -1 widens to -1.0. A Float value fails the Double test and also yields -1.0.
	 */
	public double getFirstPartDoubleValue() {
		return (parts[0] == null 
				|| !(parts[0].getFirstFormula() instanceof Double))? -1 :
				((Double)parts[0].getFirstFormula()).doubleValue();
	}
	
	/**
	 * Only a String passes, so numbers are not converted: a Double 2.5 gives null here, while
	 * getFirstPartDisplayText gives "2.5".
	 */
	public String getFirstPartStringValue() {
		return (parts[0] == null 
				|| !(parts[0].getFirstFormula() instanceof String))? null :
				parts[0].getFirstFormula().toString();
	}
	
	/**
	 * Uses 0, not -1, as the absent value. A result of 0 covers an empty slot, a non-FormulaValue
	 * first formula, and a FormulaValue whose code is 0.
	 */
	public int getFirstPartErrorCode() {
		return (parts[0] == null 
				|| !(parts[0].getFirstFormula() instanceof FormulaValue))? 0 :
					((FormulaValue)parts[0].getFirstFormula()).getErrorCode();
	}
	
	/**
	 * Reads the text from the FormulaValue itself. For any other first-formula type the result is
	 * null, even though getFirstPartDisplayText still returns its toString.
	 */
	public String getFirstPartFormulaText() {
		return (parts[0] == null 
				|| !(parts[0].getFirstFormula() instanceof FormulaValue))? null :
					((FormulaValue)parts[0].getFirstFormula()).getFormulaText();
	}
	
	/**
	 * -1 marks an empty slot or a first formula that is not a FormulaValue.
	 */
	public int getFirstPartFormulaIndex() {
		return (parts[0] == null 
				|| !(parts[0].getFirstFormula() instanceof FormulaValue))? -1 :
					((FormulaValue)parts[0].getFirstFormula()).getFormulaIndex();
	}
	
	/**
	 * The text getters repeat the value getters' tests, but against getSecondFormula instead of
	 * getFirstFormula.
	 */
	public String getFirstPartBoolText() {
		// Reads the same second formula that getFirstPartText prints, but a null second formula
		// gives null here instead of throwing.
		return (parts[0] == null 
				|| !(parts[0].getSecondFormula() instanceof Boolean))? null :
				((Boolean)parts[0].getSecondFormula()).toString();
	}
	
	/**
	 * Same Long-only test as getFirstPartLongValue, applied to the second formula. An empty slot
	 * and a non-Long value both give -1L.
	 */
	public long getFirstPartLongText() {
		return (parts[0] == null 
				|| !(parts[0].getSecondFormula() instanceof Long))? -1L :
				((Long)parts[0].getSecondFormula()).longValue();
	}
	
	/**
	 * A second formula of Float or Integer fails the Double test and yields -1.0.
	 */
	public double getFirstPartDoubleText() {
		return (parts[0] == null 
				|| !(parts[0].getSecondFormula() instanceof Double))? -1 :
				((Double)parts[0].getSecondFormula()).doubleValue();
	}
	
	public String getFirstPartStringText() {
		return (parts[0] == null 
				|| !(parts[0].getSecondFormula() instanceof String))? null :
				parts[0].getSecondFormula().toString();
	}
	
	/**
	 * Error code of the second formula, with 0 as the absent value, as in the first-formula
	 * version.
	 */
	public int getFirstPartErrorCodeText() {
		return (parts[0] == null 
				|| !(parts[0].getSecondFormula() instanceof FormulaValue))? 0 :
					((FormulaValue)parts[0].getSecondFormula()).getErrorCode();
	}
	
	public String getFirstPartFormulaOfText() {
		return (parts[0] == null 
				|| !(parts[0].getSecondFormula() instanceof FormulaValue))? null :
					((FormulaValue)parts[0].getSecondFormula()).getFormulaText();
	}
	
	/**
	 * The two formulas of a part are tested separately. The same part can give a real index from
	 * getFirstPartFormulaIndex and -1 here, or the reverse.
	 */
	public int getFirstPartFormulaIndexOfText() {
		return (parts[0] == null 
				|| !(parts[0].getSecondFormula() instanceof FormulaValue))? -1 :
					((FormulaValue)parts[0].getSecondFormula()).getFormulaIndex();
	}
	
	public Color getFirstPartBackground() {
		return null;
	}
	
	/**
	 * Second-part getters repeat the first-part set on slot 1, which is filled only when the
	 * chosen range has two or three parts.
	 */
	public int getSecondPartType() {
		return parts[1] == null ? -1 : parts[1].getType();
	}
	
	public int getSecondPartCode() {
		return parts[1] == null ? -1 : parts[1].getOperator();
	}
	
	/**
	 * Same unguarded toString on the second formula as getFirstPartText, so a null second formula
	 * in slot 1 throws.
	 */
	public String getSecondPartText() {
		return parts[1] == null ? null : parts[1].getSecondFormula().toString();
	}
	
	public String getSecondPartDisplayText() {
		return parts[1] == null ? null : parts[1].getFirstFormula().toString();
	}
	
	public String getSecondPartBoolValue() {
		return (parts[1] == null 
				|| !(parts[1].getFirstFormula() instanceof Boolean))? null :
					((Boolean)parts[1].getFirstFormula()).toString();
	}
	
	/**
	 * Long-only test on slot 1's first formula. An Integer fails it and yields -1L.
	 */
	public long getSecondPartLongValue() {
		return (parts[1] == null 
				|| !(parts[1].getFirstFormula() instanceof Long))? -1L :
					((Long)parts[1].getFirstFormula()).longValue();
	}
	
	public double getSecondPartDoubleValue() {
		return (parts[1] == null 
				|| !(parts[1].getFirstFormula() instanceof Double))? -1 :
					((Double)parts[1].getFirstFormula()).doubleValue();
	}
	
	public String getSecondPartStringValue() {
		return (parts[1] == null 
				|| !(parts[1].getFirstFormula() instanceof String))? null :
					parts[1].getFirstFormula().toString();
	}
	
	/**
	 * 0 again stands for an empty slot 1 or a first formula that is not a FormulaValue.
	 */
	public int getSecondPartErrorCode() {
		return (parts[1] == null 
				|| !(parts[1].getFirstFormula() instanceof FormulaValue))? 0 :
					((FormulaValue)parts[1].getFirstFormula()).getErrorCode();
	}
	
	public String getSecondPartFormulaText() {
		return (parts[1] == null 
				|| !(parts[1].getFirstFormula() instanceof FormulaValue))? null :
					((FormulaValue)parts[1].getFirstFormula()).getFormulaText();
	}
	
	public int getSecondPartFormulaIndex() {
		return (parts[1] == null 
				|| !(parts[1].getFirstFormula() instanceof FormulaValue))? -1 :
					((FormulaValue)parts[1].getFirstFormula()).getFormulaIndex();
	}
	
	/**
	 * The slot-1 text getters test the second formula, as the slot-0 text getters do.
	 */
	public String getSecondPartBoolText() {
		return (parts[1] == null 
				|| !(parts[1].getSecondFormula() instanceof Boolean))? null :
					((Boolean)parts[1].getSecondFormula()).toString();
	}
	
	public long getSecondPartLongText() {
		return (parts[1] == null 
				|| !(parts[1].getSecondFormula() instanceof Long))? -1L :
					((Long)parts[1].getSecondFormula()).longValue();
	}
	
	public double getSecondPartDoubleText() {
		return (parts[1] == null 
				|| !(parts[1].getSecondFormula() instanceof Double))? -1 :
					((Double)parts[1].getSecondFormula()).doubleValue();
	}
	
	public String getSecondPartStringText() {
		return (parts[1] == null 
				|| !(parts[1].getSecondFormula() instanceof String))? null :
				parts[1].getSecondFormula().toString();
	}
	
	/**
	 * 0 when slot 1 is empty or its second formula is not a FormulaValue.
	 */
	public int getSecondPartErrorCodeText() {
		return (parts[1] == null 
				|| !(parts[1].getSecondFormula() instanceof FormulaValue))? 0 :
					((FormulaValue)parts[1].getSecondFormula()).getErrorCode();
	}
	
	public String getSecondPartFormulaOfText() {
		return (parts[1] == null 
				|| !(parts[1].getSecondFormula() instanceof FormulaValue))? null :
					((FormulaValue)parts[1].getSecondFormula()).getFormulaText();
	}
	
	public int getSecondPartFormulaIndexOfText() {
		return (parts[1] == null 
				|| !(parts[1].getSecondFormula() instanceof FormulaValue))? -1 :
					((FormulaValue)parts[1].getSecondFormula()).getFormulaIndex();
	}
	
	public Color getSecondPartBackground() {
		return null;
	}
	
	/**
	 * Third-part getters read slot 2, which the switch fills only for a range of exactly three
	 * parts.
	 */
	public int getThirdPartType() {
		return parts[2] == null ? -1 : parts[2].getType();
	}
	
	public int getThirdPartCode() {
		return parts[2] == null ? -1 : parts[2].getOperator();
	}
	
	/**
	 * Unguarded toString on the second formula, as in the first- and second-part versions.
	 */
	public String getThirdPartText() {
		return parts[2] == null ? null : parts[2].getSecondFormula().toString();
	}
	
	public String getThirdPartDisplayText() {
		return parts[2] == null ? null : parts[2].getFirstFormula().toString();
	}
	
	public String getThirdPartBoolValue() {
		return (parts[2] == null 
				|| !(parts[2].getFirstFormula() instanceof Boolean))? null :
					((Boolean)parts[2].getFirstFormula()).toString();
	}
	
	/**
	 * An empty slot 2, as with any range of one or two parts, yields -1L.
	 */
	public long getThirdPartLongValue() {
		return (parts[2] == null 
				|| !(parts[2].getFirstFormula() instanceof Long))? -1L :
					((Long)parts[2].getFirstFormula()).longValue();
	}
	
	public double getThirdPartDoubleValue() {
		return (parts[2] == null 
				|| !(parts[2].getFirstFormula() instanceof Double))? -1 :
					((Double)parts[2].getFirstFormula()).doubleValue();
	}
	
	public String getThirdPartStringValue() {
		return (parts[2] == null 
				|| !(parts[2].getFirstFormula() instanceof String))? null :
					parts[2].getFirstFormula().toString();
	}
	
	/**
	 * Returns 0 when slot 2 is empty, so a two-part range reads as error code 0 here.
	 */
	public int getThirdPartErrorCode() {
		return (parts[2] == null 
				|| !(parts[2].getFirstFormula() instanceof FormulaValue))? 0 :
					((FormulaValue)parts[2].getFirstFormula()).getErrorCode();
	}
	
	public String getThirdPartFormulaText() {
		return (parts[2] == null 
				|| !(parts[2].getFirstFormula() instanceof FormulaValue))? null :
					((FormulaValue)parts[2].getFirstFormula()).getFormulaText();
	}
	
	public int getThirdPartFormulaIndex() {
		return (parts[2] == null 
				|| !(parts[2].getFirstFormula() instanceof FormulaValue))? -1 :
					((FormulaValue)parts[2].getFirstFormula()).getFormulaIndex();
	}
	
	/**
	 * Second-formula tests for slot 2, mirroring the slot-0 text getters.
	 */
	public String getThirdPartBoolText() {
		return (parts[2] == null 
				|| !(parts[2].getSecondFormula() instanceof Boolean))? null :
					((Boolean)parts[2].getSecondFormula()).toString();
	}
	
	public long getThirdPartLongText() {
		return (parts[2] == null 
				|| !(parts[2].getSecondFormula() instanceof Long))? -1L :
					((Long)parts[2].getSecondFormula()).longValue();
	}
	
	public double getThirdPartDoubleText() {
		return (parts[2] == null 
				|| !(parts[2].getSecondFormula() instanceof Double))? -1 :
					((Double)parts[2].getSecondFormula()).doubleValue();
	}
	
	/**
	 * null for an empty slot 2 or a non-String second formula.
	 */
	public String getThirdPartStringText() {
		return (parts[2] == null 
				|| !(parts[2].getSecondFormula() instanceof String))? null :
					parts[2].getSecondFormula().toString();
	}
	
	public int getThirdPartErrorCodeText() {
		return (parts[2] == null 
				|| !(parts[2].getSecondFormula() instanceof FormulaValue))? 0 :
					((FormulaValue)parts[2].getSecondFormula()).getErrorCode();
	}
	
	public String getThirdPartFormulaOfText() {
		return (parts[2] == null 
				|| !(parts[2].getSecondFormula() instanceof FormulaValue))? null :
					((FormulaValue)parts[2].getSecondFormula()).getFormulaText();
	}
	
	/**
	 * -1 when slot 2 is empty or its second formula is not a FormulaValue.
	 */
	public int getThirdPartFormulaIndexOfText() {
		return (parts[2] == null 
				|| !(parts[2].getSecondFormula() instanceof FormulaValue))? -1 :
					((FormulaValue)parts[2].getSecondFormula()).getFormulaIndex();
	}
	
	/**
	 * Style getters read partStyles, resolved in updateRegion from each part's style index.
	 * Numeric getters return -1 and object getters null when the slot holds no style.
	 */
	public int getFirstStyleIndex() {
		return partStyles[0] == null ? -1 : partStyles[0].index;
	}
	
	/**
	 * null can mean either an empty slot or a style whose fill colour field is null.
	 */
	public Color getFirstStyleFillColor() {
		return partStyles[0] == null ? null : partStyles[0].fillColor;
	}
	
	/**
	 * Float fields also use -1 as the empty value, widened to -1.0f.
	 */
	public float getFirstStyleAlpha() {
		return partStyles[0] == null ? -1 : partStyles[0].alpha;
	}
	
	public int getFirstStyleSize() {
		return partStyles[0] == null ? -1 : partStyles[0].size;
	}
	
	public Color getFirstStyleFontColor() {
		return partStyles[0] == null ? null : partStyles[0].fontColor;
	}
	
	public float getFirstStyleScale() {
		return partStyles[0] == null ? -1 : partStyles[0].scale;
	}
	
	public int getFirstStyleSpacing() {
		return partStyles[0] == null ? -1 : partStyles[0].spacing;
	}
	
	public Color getFirstStyleBorderColor() {
		return partStyles[0] == null ? null : partStyles[0].borderColor;
	}
	
	public float getFirstStyleBorderWidth() {
		return partStyles[0] == null ? -1 : partStyles[0].borderWidth;
	}
	
	public int getFirstStyleAlign() {
		return partStyles[0] == null ? -1 : partStyles[0].align;
	}
	
	public Color getFirstStyleTextColor() {
		return partStyles[0] == null ? null : partStyles[0].textColor;
	}
	
	public float getFirstStyleRotation() {
		return partStyles[0] == null ? -1 : partStyles[0].rotation;
	}
	
	/**
	 * Slot-1 style getters hold a style only when the range has at least two parts.
	 */
	public int getSecondStyleIndex() {
		return partStyles[1] == null ? -1 : partStyles[1].index;
	}
	
	public Color getSecondStyleFillColor() {
		return partStyles[1] == null ? null : partStyles[1].fillColor;
	}
	
	public float getSecondStyleAlpha() {
		return partStyles[1] == null ? -1 : partStyles[1].alpha;
	}
	
	public int getSecondStyleSize() {
		return partStyles[1] == null ? -1 : partStyles[1].size;
	}
	
	public Color getSecondStyleFontColor() {
		return partStyles[1] == null ? null : partStyles[1].fontColor;
	}
	
	public float getSecondStyleScale() {
		return partStyles[1] == null ? -1 : partStyles[1].scale;
	}
	
	public int getSecondStyleSpacing() {
		return partStyles[1] == null ? -1 : partStyles[1].spacing;
	}
	
	public Color getSecondStyleBorderColor() {
		return partStyles[1] == null ? null : partStyles[1].borderColor;
	}
	
	public float getSecondStyleBorderWidth() {
		return partStyles[1] == null ? -1 : partStyles[1].borderWidth;
	}
	
	public int getSecondStyleAlign() {
		return partStyles[1] == null ? -1 : partStyles[1].align;
	}
	
	public Color getSecondStyleTextColor() {
		return partStyles[1] == null ? null : partStyles[1].textColor;
	}
	
	public float getSecondStyleRotation() {
		return partStyles[1] == null ? -1 : partStyles[1].rotation;
	}
	
	/**
	 * Slot-2 style getters hold a style only in the three-part case.
	 */
	public int getThirdStyleIndex() {
		return partStyles[2] == null ? -1 : partStyles[2].index;
	}
	
	public Color getThirdStyleFillColor() {
		return partStyles[2] == null ? null : partStyles[2].fillColor;
	}
	
	public float getThirdStyleAlpha() {
		return partStyles[2] == null ? -1 : partStyles[2].alpha;
	}
	
	public int getThirdStyleSize() {
		return partStyles[2] == null ? -1 : partStyles[2].size;
	}
	
	public Color getThirdStyleFontColor() {
		return partStyles[2] == null ? null : partStyles[2].fontColor;
	}
	
	public float getThirdStyleScale() {
		return partStyles[2] == null ? -1 : partStyles[2].scale;
	}
	
	public int getThirdStyleSpacing() {
		return partStyles[2] == null ? -1 : partStyles[2].spacing;
	}
	
	public Color getThirdStyleBorderColor() {
		return partStyles[2] == null ? null : partStyles[2].borderColor;
	}
	
	public float getThirdStyleBorderWidth() {
		return partStyles[2] == null ? -1 : partStyles[2].borderWidth;
	}
	
	public int getThirdStyleAlign() {
		return partStyles[2] == null ? -1 : partStyles[2].align;
	}
	
	public Color getThirdStyleTextColor() {
		return partStyles[2] == null ? null : partStyles[2].textColor;
	}
	
	public float getThirdStyleRotation() {
		return partStyles[2] == null ? -1 : partStyles[2].rotation;
	}
	
	/**
	 * The extra slot-0 style fields follow the same -1, null or false convention.
	 */
	public int getFirstStyleMargin() {
		return partStyles[0] == null ? -1 : partStyles[0].margin;
	}
	
	public int getFirstStyleFontSize() {
		return partStyles[0] == null ? -1 : partStyles[0].fontSize;
	}
	
	public int getFirstStyleFontFlags() {
		return partStyles[0] == null ? -1 : partStyles[0].fontSize;
	}
	
	public int getFirstStyleLineWidth() {
		return partStyles[0] == null ? -1 : partStyles[0].lineWidth;
	}
	
	public int getFirstStyleLineStyle() {
		return partStyles[0] == null ? -1 : partStyles[0].lineWidth;
	}
	
	public Color getFirstStyleBackground() {
		return partStyles[0] == null ? null : partStyles[0].background;
	}
	
	/**
	 * Font name from the style, or null when slot 0 holds no style.
	 */
	public String getFirstStyleFontName() {
		return partStyles[0] == null ? null : partStyles[0].fontName;
	}
	
	public int getFirstStyleMarginTop() {
		return partStyles[0] == null ? -1 : partStyles[0].margin;
	}
	
	public int getFirstStylePadding() {
		return partStyles[0] == null ? -1 : partStyles[0].lineWidth;
	}
	
	public float getFirstStyleOpacity() {
		return partStyles[0] == null ? -1 : partStyles[0].opacity;
	}
	
	public int getFirstStyleHorizontalAlign() {
		return partStyles[0] == null ? -1 : partStyles[0].horizontalAlign;
	}
	
	public int getFirstStyleVerticalAlign() {
		return partStyles[0] == null ? -1 : partStyles[0].verticalAlign;
	}
	
	public int getFirstStyleWrap() {
		return partStyles[0] == null ? -1 : partStyles[0].verticalAlign;
	}
	
	/**
	 * Boolean style flags report false for an empty slot, the same as an explicit false in the
	 * style.
	 */
	public boolean isFirstStyleBold() {
		return partStyles[0] == null ? false : partStyles[0].bold;
	}
	
	public boolean isFirstStyleItalic() {
		return partStyles[0] == null ? false : partStyles[0].italic;
	}    
	
	/**
	 * Underline comes from a method on the style rather than a field, and it is called only when
	 * the slot holds a style.
	 */
	public boolean isFirstStyleUnderlined() {
		return partStyles[0] == null ? false : partStyles[0].isUnderlined();
	}
	
	/**
	 * Slot-1 versions of the extra style fields, with the same sentinels.
	 */
	public int getSecondStyleMargin() {
		return partStyles[1] == null ? -1 : partStyles[1].margin;
	}
	
	public int getSecondStyleFontSize() {
		return partStyles[1] == null ? -1 : partStyles[1].fontSize;
	}
	
	public int getSecondStyleFontFlags() {
		return partStyles[1] == null ? -1 : partStyles[1].fontSize;
	}
	
	public int getSecondStyleLineWidth() {
		return partStyles[1] == null ? -1 : partStyles[1].lineWidth;
	}
	
	public int getSecondStyleLineStyle() {
		return partStyles[1] == null ? -1 : partStyles[1].lineWidth;
	}
	
	public Color getSecondStyleBackground() {
		return partStyles[1] == null ? null : partStyles[1].background;
	}
	
	public String getSecondStyleFontName() {
		return partStyles[1] == null ? null : partStyles[1].fontName;
	}
	
	public int getSecondStyleMarginTop() {
		return partStyles[1] == null ? -1 : partStyles[1].margin;
	}
	
	public int getSecondStylePadding() {
		return partStyles[1] == null ? -1 : partStyles[1].lineWidth;
	}
	
	/**
	 * Opacity is a float field, so an empty slot 1 gives -1.0.
	 */
	public float getSecondStyleOpacity() {
		return partStyles[1] == null ? -1 : partStyles[1].opacity;
	}
	
	public int getSecondStyleHorizontalAlign() {
		return partStyles[1] == null ? -1 : partStyles[1].horizontalAlign;
	}
	
	public int getSecondStyleVerticalAlign() {
		return partStyles[1] == null ? -1 : partStyles[1].verticalAlign;
	}
	
	public int getSecondStyleWrap() {
		return partStyles[1] == null ? -1 : partStyles[1].verticalAlign;
	}
	
	/**
	 * false for an empty slot 1, as for slot 0.
	 */
	public boolean isSecondStyleBold() {
		return partStyles[1] == null ? false : partStyles[1].bold;
	}
	
	public boolean isSecondStyleItalic() {
		return partStyles[1] == null ? false : partStyles[1].italic;
	}    
	
	public boolean isSecondStyleUnderlined() {
		return partStyles[1] == null ? false : partStyles[1].isUnderlined();
	}
	
	/**
	 * Slot-2 versions of the extra style fields, with the same sentinels.
	 */
	public int getThirdStyleMargin() {
		return partStyles[2] == null ? -1 : partStyles[2].margin;
	}
	
	public int getThirdStyleFontSize() {
		return partStyles[2] == null ? -1 : partStyles[2].fontSize;
	}
	
	public int getThirdStyleFontFlags() {
		return partStyles[2] == null ? -1 : partStyles[2].fontSize;
	}
	
	public int getThirdStyleLineWidth() {
		return partStyles[2] == null ? -1 : partStyles[2].lineWidth;
	}
	
	public int getThirdStyleLineStyle() {
		return partStyles[2] == null ? -1 : partStyles[2].lineWidth;
	}
	
	public Color getThirdStyleBackground() {
		return partStyles[2] == null ? null : partStyles[2].background;
	}
	
	public String getThirdStyleFontName() {
		return partStyles[2] == null ? null : partStyles[2].fontName;
	}
	
	public int getThirdStyleMarginTop() {
		return partStyles[2] == null ? -1 : partStyles[2].margin;
	}
	
	public int getThirdStylePadding() {
		return partStyles[2] == null ? -1 : partStyles[2].lineWidth;
	}
	
	/**
	 * Opacity is a float field, so an empty slot 2 gives -1.0.
	 */
	public float getThirdStyleOpacity() {
		return partStyles[2] == null ? -1 : partStyles[2].opacity;
	}
	
	public int getThirdStyleHorizontalAlign() {
		return partStyles[2] == null ? -1 : partStyles[2].horizontalAlign;
	}
	
	public int getThirdStyleVerticalAlign() {
		return partStyles[2] == null ? -1 : partStyles[2].verticalAlign;
	}
	
	public int getThirdStyleWrap() {
		return partStyles[2] == null ? -1 : partStyles[2].verticalAlign;
	}
	
	public boolean isThirdStyleBold() {
		return partStyles[2] == null ? false : partStyles[2].bold;
	}
	
	public boolean isThirdStyleItalic() {
		return partStyles[2] == null ? false : partStyles[2].italic;
	}    
	
	/**
	 * Calls isUnderlined only when slot 2 holds a style and returns false otherwise.
	 */
	public boolean isThirdStyleUnderlined() {
		return partStyles[2] == null ? false : partStyles[2].isUnderlined();
	}
}
