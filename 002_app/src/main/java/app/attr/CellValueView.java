/*
 * Holds one cell value, fixed when the view is built, and offers many typed getters over it. Each
 * getter tests the value's runtime class with instanceof before it casts, so a value of another
 * class gives a fallback instead of a cast failure. The value comes from one of three places: the
 * active cell of the current sheet in an AppContext, a given Cell, or a sheet position. Only the
 * sheet-position constructor also keeps the sheet, row and column that the annotation getters
 * need. The getter groups cover boxed numbers, points, formula results, text entries with a format
 * and an extra record, icon entries, and form controls held in a MacroComponentContainer.
 */
package app.attr;

import core.graphics.shape.model.ShapeElement;
import core.data.sheet.SheetTable;
import core.model.cell.CellAnnotation;
import core.model.rich.RichText;
import core.path.PathItem;
import core.text.model.style.IconEntry;
import core.text.model.style.TextEntry;

import emo.doors.entry.DoorsEntry;
import emo.eiobeans.EIOCheckBox;
import emo.eiobeans.EIOComboBox;
import emo.eiobeans.EIOListBox;
import emo.eiobeans.EIOOptionButton;
import emo.eiobeans.EIOScrollBar;
import emo.eiobeans.EIOSpinButton;
import emo.eiobeans.com.MacroComponentContainer;
import emo.ss1.Cell;
import emo.ss1.SheetInfo;
import emo.ss1.formula.FormulaValue;
import emo.system.AppContext;

import java.awt.Image;
import java.awt.Point;

import javax.swing.JPanel;

/**
 * Typed views of a single cell value; each getter returns a sentinel
 * (-1, 0, false or null) when the value is not of the expected type.
 */
public class CellValueView extends JPanel
{
  /**
   * Set only by the sheet-position constructor and null after the other two. Every annotation
   * getter dereferences it.
   */
  private SheetInfo sheet;
  /**
   * Row of the annotated cell. It is only meaningful together with sheet, and it keeps its default
   * of 0 when sheet is not set.
   */
  private int row;
  /**
   * Column of the annotated cell. Like row, it is only meaningful when sheet is set.
   */
  private int col;
  /**
   * Assigned only in the constructors, so replacing the cell's value later does not reach this
   * view. A null value fails every instanceof test, so an empty view gives each getter's fallback.
   */
  private Object value;

  /**
   * Reads the value at the current sheet's active row and column. If the book or the sheet is
   * null, value stays null, so isEmpty reports true and every typed getter falls back. This
   * constructor never sets sheet, row or col, so the annotation getters must not be called on a
   * view built this way.
   */
  public CellValueView(AppContext paramAppContext) {
    SheetTable localSheetTable = paramAppContext.table.getBook();
    // With no book there is nothing to read, so the view is left empty rather than throwing.
    if (localSheetTable == null)
      return;
    SheetInfo localWorksheet2 = localSheetTable.getSheet();
    if (localWorksheet2 != null)
      this.value = localWorksheet2.getCellValue(localWorksheet2.getActiveRow(), localWorksheet2.getActiveColumn());
  }

    /**
     * Copies the value straight from the given cell, which must be non-null. sheet stays null, so
     * the annotation getters are unusable on this view.
     */
    public CellValueView(Cell paramCell) {
        this.value = paramCell.getCellValue();
    }

    /**
     * The only constructor that records a position, and so the only one after which the annotation
     * getters work. The cell returned by getCell is used without a null check, so the position
     * must already hold a cell.
     */
    public CellValueView(SheetInfo paramSheetInfo, int paramInt1, int paramInt2) {
        this.sheet = paramSheetInfo;
        this.row = paramInt1;
        this.col = paramInt2;
        this.value = paramSheetInfo.getCell(paramInt1, paramInt2).getCellValue();
    }

    /**
     * Use this to tell a stored -1, false or null apart from a fallback. It is also true when the
     * context constructor found no book or sheet.
     */
    public boolean isEmpty()
  {
    return this.value == null;
  }

  /**
   * Boolean.toString yields "true" or "false". Any other class gives null, even the String "true".
   */
  public String getBooleanText()
  {
    return (this.value instanceof Boolean) ? this.value.toString() : null;
  }

  /**
   * Only an exact Integer matches, so a Long 7 or a Short 7 returns -1. The fallback collides with
   * a stored Integer of -1: an Integer -1 and a Double 3.5 both return -1 here.
   */
  public int getIntValue() {
    return (this.value instanceof Integer) ? ((Integer)this.value).intValue() : -1;
  }

  /**
   * There is no numeric widening: a Double 2.5 returns -1.0F, not 2.5F.
   */
  public float getFloatValue()
  {
    return (this.value instanceof Float) ? ((Float)this.value).floatValue() : -1.0F;
  }

  /**
   * An Integer 7 is not a Long, so it returns -1L.
   */
  public long getLongValue()
  {
    return (this.value instanceof Long) ? ((Long)this.value).longValue() : -1L;
  }

  /**
   * A Float value is not converted, so Float 1.5 returns -1.0 here.
   */
  public double getDoubleValue()
  {
    return (this.value instanceof Double) ? ((Double)this.value).doubleValue() : -1.0D;
  }

  /**
   * Returns the String itself and never converts other values. An Integer 5 gives null here, while
   * getDisplayText gives "5".
   */
  public String getStringValue() {
    return (this.value instanceof String) ? this.value.toString() : null;
  }

  /**
   * Returns null without reading the value.
   */
  public String getDefaultText()
  {
    return null;
  }

  /**
   * Returns -1 without reading the value.
   */
  public int getDefaultInt() {
    return -1;
  }

  /**
   * Returns null without reading the value.
   */
  public int[] getDefaultIntArray()
  {
    return null;
  }
  /**
   * Looks up the annotation fresh on each call, so unlike the value it reflects the sheet's
   * current state. Returns null when the cell has no annotation.
   */
  public String getCellLabel() {
    CellAnnotation localCellAnnotation = this.sheet.getCellAnnotation(this.row, this.col);
    return localCellAnnotation != null ? localCellAnnotation.getLabel() : null;
  }

  /**
   * Shape elements supply their own text, and every other non-null value uses toString. For
   * example, an Integer 42 gives "42" and a Boolean true gives "true". The result is null when the
   * view is empty.
   */
  public String getDisplayText()
  {
    if ((this.value instanceof ShapeElement)) {
      ShapeElement localShapeElement = (ShapeElement)this.value;
      return localShapeElement.getText();
    }
    return this.value != null ? this.value.toString() : null;
  }

  /**
   * A cell with no annotation reads as not flagged.
   */
  public boolean isCellFlagged()
  {
    CellAnnotation localCellAnnotation = this.sheet.getCellAnnotation(this.row, this.col);
    return localCellAnnotation != null ? localCellAnnotation.isFlagged() : false;
  }

  /**
   * Prefers the annotation's note and falls back to its label. For example, note "" with label
   * "Total" gives "Total", and note "Check" gives "Check" whatever the label. Returns null with no
   * annotation, or when the note is empty and the label is null.
   */
  public String getCellTitle() {
    CellAnnotation localCellAnnotation = this.sheet.getCellAnnotation(this.row, this.col);
    if (localCellAnnotation == null) {
      return null;
    }
    String str = localCellAnnotation.getNote();
    // An empty note counts as absent, just like a null one.
    if (str == null || str.length() <= 0) {
      str = localCellAnnotation.getLabel();
    }
    return str;
  }

  /**
   * Delegates to getCellTitle, so it keeps the same note-then-label order and the same null cases.
   */
  public String getDisplayName()
  {
    return getCellTitle();
  }

  /**
   * The -1 fallback for a missing annotation cannot be told apart from an annotation whose index
   * really is -1.
   */
  public int getCellIndex() {
    CellAnnotation localCellAnnotation = this.sheet.getCellAnnotation(this.row, this.col);
    return localCellAnnotation != null ? localCellAnnotation.getIndex() : -1;
  }

  /**
   * True only for a non-null, non-empty note. A missing annotation, a null note and "" all give
   * false. Unlike getCellTitle, this ignores the label.
   */
  public boolean hasCellNote() {
    CellAnnotation localCellAnnotation = this.sheet.getCellAnnotation(this.row, this.col);
    String str = null;
    if (localCellAnnotation != null)
      str = localCellAnnotation.getNote();
    if (str != null) {
      if (str.length() > 0) {
        return true;
      }
      return false;
    }
    return false;
  }

  /**
   * A cell with no annotation reads as disabled.
   */
  public boolean isCellEnabled() {
    CellAnnotation localCellAnnotation = this.sheet.getCellAnnotation(this.row, this.col);
    return localCellAnnotation != null ? localCellAnnotation.isEnabled() : false;
  }

  /**
   * Point stores int coordinates and getX widens them, so Point(3, 4) gives 3.0. The -1.0 fallback
   * matches a real point at x = -1.
   */
  public double getPointX()
  {
    return (this.value instanceof Point) ? ((Point)this.value).getX() : -1.0D;
  }

  /**
   * Point(3, 4) gives 4.0. A non-Point value gives -1.0.
   */
  public double getPointY()
  {
    return (this.value instanceof Point) ? ((Point)this.value).getY() : -1.0D;
  }

  /**
   * The fallback here is 0, not -1, so a non-formula value looks the same as formula index 0.
   */
  public int getSubIndex()
  {
      return (this.value instanceof FormulaValue) ? ((FormulaValue)this.value).getFormulaIndex() : 0;
  }

  /**
   * Gives the length of the formula's items array, the same result as getSubCount.
   */
  public int getSubArrayLength()
  {
    if ((this.value instanceof FormulaValue)) {
      FormulaValue localObject = (FormulaValue)this.value;
      return localObject.getItems().length;
    }
    return -1;
  }

  /**
   * Returns null for any value that is not a FormulaValue, including when the view is empty.
   */
  public String getSubText()
  {
    return (this.value instanceof FormulaValue) ? ((FormulaValue)this.value).getFormulaText() : null;
  }

  /**
   * Gives the same result as getSubArrayLength, written as one expression.
   */
  public int getSubCount()
  {
      return (this.value instanceof FormulaValue) ? ((FormulaValue)this.value).getItems().length : -1;
  }

  /**
   * Returns -1 without reading the value.
   */
  public int getFallbackInt() {
    return -1;
  }

  /**
   * Returns -1 without reading the value.
   */
  public int getFallbackIndex() {
    return -1;
  }

  /**
   * Returns null unless the value is a DoorsEntry.
   */
  public String getDoorsText()
  {
    return (this.value instanceof DoorsEntry) ? ((DoorsEntry)this.value).getText() : null;
  }

  /**
   * The -1 fallback marks a value that is not a DoorsEntry.
   */
  public int getDoorsCount()
  {
    return (this.value instanceof DoorsEntry) ? ((DoorsEntry)this.value).getCount() : -1;
  }

  /**
   * Returns null unless the value is a PathItem.
   */
  public String getDialogTitle()
  {
    return (this.value instanceof PathItem) ? ((PathItem)this.value).getTitle() : null;
  }

  /**
   * Returns -1.0F without reading the value.
   */
  public float getDefaultFloat() {
    return -1.0F;
  }

  /**
   * Returns null without reading the value.
   */
  public String getEmptyText() {
    return null;
  }

  /**
   * Returns -1 without reading the value.
   */
  public int getSlotIndex() {
    return -1;
  }

  public float getNullFloat() {
    return -1.0F;
  }

  public int getNullIndex() {
    return -1;
  }

  /**
   * Returns null without reading the value. No image is ever produced.
   */
  public Image getDefaultImage() {
    return null;
  }

  public int getUnsetIndex() {
    return -1;
  }

  public String getDefaultName() {
    return null;
  }

  public int getMissingIndex() {
    return -1;
  }

  public String getMissingText() {
    return null;
  }

  public int getAbsentIndex() {
    return -1;
  }

  public float getAbsentFloat() {
    return -1.0F;
  }

  public int getHiddenIndex() {
    return -1;
  }

  public int getHiddenCount() {
    return -1;
  }

  /**
   * Returns false whatever the value holds.
   */
  public boolean isVisibleFlag() {
    return false;
  }

  /**
   * Returns false whatever the value holds, so nothing reads as read-only.
   */
  public boolean isReadOnly() {
    return false;
  }

  public boolean isLocked() {
    return false;
  }

  public boolean isPrinted() {
    return false;
  }

  /**
   * Returns null for a plain String value; only RichText is unwrapped.
   */
  public String getRichText()
  {
    return (this.value instanceof RichText) ? ((RichText)this.value).getText() : null;
  }

  /**
   * Like the other TextEntry string getters, this returns null when the value is not a TextEntry.
   */
  public String getPrimaryText()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getPrimaryText() : null;
  }

  public String getSecondaryText()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getSecondaryText() : null;
  }

  public String getTertiaryText()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getTertiaryText() : null;
  }

  public String getCaptionText()
  {
    // Reads the entry's caption, which is separate from its primary, secondary and tertiary texts.
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getCaption() : null;
  }

  /**
   * The record returned by getFormat is used without a null check, so any TextEntry read here must
   * carry a format record. The same holds for every getFormat-based getter below.
   */
  public int getFormatLevel()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().getLevel();
    }
    return -1;
  }

  public int getFormatRows()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().getRows();
    }
    return -1;
  }

  public int getFormatColumns()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().getColumns();
    }
    return -1;
  }

  public int getFormatSpan()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().getSpan();
    }
    return -1;
  }

  public int getFormatDepth()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().getDepth();
    }
    return -1;
  }

  /**
   * The -1 fallback cannot be told apart from a format record whose count is -1.
   */
  public int getFormatCount()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().getCount();
    }
    return -1;
  }

  /**
   * Asks the format record whether it merges with the entry's extra record. isExtraMerged asks in
   * the opposite direction, so the two need not agree unless isMergedWith is symmetric.
   */
  public boolean isFormatMerged()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().isMergedWith(localTextEntry.getExtra());
    }
    return false;
  }

  /**
   * Like isFormatMerged, this asks from the format side; isExtraLinked asks from the extra side.
   */
  public boolean isFormatLinked()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().isLinkedWith(localTextEntry.getExtra());
    }
    return false;
  }

  /**
   * Returns false both for a format record that is not hidden and for a value that is not a
   * TextEntry.
   */
  public boolean isFormatHidden()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().isHidden();
    }
    return false;
  }

  public boolean isFormatLocked()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getFormat().isLocked();
    }
    return false;
  }

  /**
   * Returns the raw form held by the entry, which may differ from getPrimaryText.
   */
  public String getRawValue()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getRawValue() : null;
  }

  public String getRawText()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getRawText() : null;
  }

  public String getRawTitle()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getRawTitle() : null;
  }

  /**
   * Mirrors getFormatLevel, but reads the record from getExtra. That record is also used without a
   * null check.
   */
  public int getExtraLevel()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().getLevel();
    }
    return -1;
  }

  public int getExtraRows()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().getRows();
    }
    return -1;
  }

  public int getExtraColumns()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().getColumns();
    }
    return -1;
  }

  public int getExtraSpan()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().getSpan();
    }
    return -1;
  }

  public int getExtraDepth()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().getDepth();
    }
    return -1;
  }

  public int getExtraCount()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().getCount();
    }
    return -1;
  }

  /**
   * Passes the format record as the argument, the reverse of isFormatMerged.
   */
  public boolean isExtraMerged()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().isMergedWith(localTextEntry.getFormat());
    }
    return false;
  }

  /**
   * Passes the format record as the argument, the reverse of isFormatLinked.
   */
  public boolean isExtraLinked()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().isLinkedWith(localTextEntry.getFormat());
    }
    return false;
  }

  public boolean isExtraHidden()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().isHidden();
    }
    return false;
  }

  public boolean isExtraLocked()
  {
    if ((this.value instanceof TextEntry)) {
      TextEntry localTextEntry = (TextEntry)this.value;
      return localTextEntry.getExtra().isLocked();
    }
    return false;
  }

  /**
   * A -1 fallback here means the value is not a TextEntry, but a real position of -1 would look
   * the same.
   */
  public int getPosition()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getPosition() : -1;
  }

  public int getOffset()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getOffset() : -1;
  }

  /**
   * Returns -1 when the value is not a TextEntry.
   */
  public int getLength()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getLength() : -1;
  }

  public String getFontName()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).getFontName() : null;
  }

  /**
   * A false fallback is indistinguishable from a TextEntry that is simply not bold. The same holds
   * for isItalic and isUnderlined.
   */
  public boolean isBold()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).isBold() : false;
  }

  public boolean isItalic()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).isItalic() : false;
  }

  public boolean isUnderlined()
  {
    return (this.value instanceof TextEntry) ? ((TextEntry)this.value).isUnderlined() : false;
  }

  /**
   * Returns null unless the value is an IconEntry. The rest of the icon getters follow the same
   * single instanceof pattern.
   */
  public String getIconName()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getName() : null;
  }

  public String getIconPath()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getPath() : null;
  }

  /**
   * The float getters in this group fall back to -1.0F and the int getters to -1.
   */
  public float getIconScale()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getScale() : -1.0F;
  }

  public int getIconSize()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getSize() : -1;
  }

  public float getIconRotation()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getRotation() : -1.0F;
  }

  public int getIconIndex()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getIndex() : -1;
  }

  public int getIconOffset()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getOffset() : -1;
  }

  public int getIconEnd()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getEnd() : -1;
  }

  public int getIconStart()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getStart() : -1;
  }

  public int getIconGap()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getGap() : -1;
  }

  public int getIconMode()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getMode() : -1;
  }

  public int getIconCount()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getCount() : -1;
  }

  public int getIconLimit()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getLimit() : -1;
  }

  public int getIconDepth()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getDepth() : -1;
  }

  public int getIconFactor()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getFactor() : -1;
  }

  public int getIconAngle()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getAngle() : -1;
  }

  public float getIconRatio()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getRatio() : -1.0F;
  }

  public int getIconRank()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getRank() : -1;
  }

  public int getIconTotal()
  {
    return (this.value instanceof IconEntry) ? ((IconEntry)this.value).getTotal() : -1;
  }

  /**
   * The Slot, Item, Tag, Link, Bar, Note, Box, Pin, Mark, Seal and Knob groups all read the same
   * container properties: type, title, height, left, id, top and width. For one container,
   * getSlotType, getItemType and getBoxType therefore all return the same number.
   */
  public int getSlotType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getSlotTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getSlotHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getSlotLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  /**
   * The id comes from the container's getOnlyID.
   */
  public int getSlotId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getSlotTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getSlotWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  /**
   * Item getters return exactly what the matching Slot getters return for the same container.
   */
  public int getItemType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getItemTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getItemHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getItemLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getItemId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getItemTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getItemWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  /**
   * Reads the container's "linkedCell" property and casts it to String, so a stored value of
   * another class throws ClassCastException. getLinkedCellText, Key, Addr, Path and Name return
   * the same property.
   */
  public String getLinkedCellRef()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("linkedCell") : null;
  }

  /**
   * Only the container is type-checked. Its component is cast to EIOCheckBox, so a container
   * holding another control throws ClassCastException instead of returning false. The other
   * control-specific getters below follow the same rule.
   */
  public boolean isCheckBoxChecked()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOCheckBox)((MacroComponentContainer)this.value).getComponent()).isSelected() : false;
  }

  /**
   * Tag getters repeat the shared container reads.
   */
  public int getTagType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getTagTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getTagHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getTagLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getTagId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getTagTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getTagWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  /**
   * Link getters repeat the shared container reads.
   */
  public int getLinkType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getLinkTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getLinkHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getLinkLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getLinkId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getLinkTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getLinkWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  public String getLinkedCellText()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("linkedCell") : null;
  }

  /**
   * The container's component must be an EIOScrollBar, or the cast throws. A -1 from the bar
   * itself looks the same as the fallback.
   */
  public int getScrollValue()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOScrollBar)((MacroComponentContainer)this.value).getComponent()).getValue() : -1;
  }

  /**
   * Reads the scroll bar's unit increment, its per-step change. getScrollBlockStep reads the block
   * increment instead.
   */
  public int getScrollUnitStep()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOScrollBar)((MacroComponentContainer)this.value).getComponent()).getUnitIncrement() : -1;
  }

  /**
   * Requires an EIOScrollBar component, like getScrollValue.
   */
  public int getScrollMaximum()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOScrollBar)((MacroComponentContainer)this.value).getComponent()).getMaximum() : -1;
  }

  public int getScrollMinimum()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOScrollBar)((MacroComponentContainer)this.value).getComponent()).getMinimum() : -1;
  }

  public int getScrollBlockStep()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOScrollBar)((MacroComponentContainer)this.value).getComponent()).getBlockIncrement() : -1;
  }

  /**
   * Bar getters repeat the shared container reads.
   */
  public int getBarType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getBarTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getBarHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getBarLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getBarId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getBarTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getBarWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  public String getLinkedCellKey()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("linkedCell") : null;
  }

  /**
   * The container's component must be an EIOSpinButton. Its reported value is converted with an
   * explicit int cast.
   */
  public int getSpinValue()
  {
    return this.value instanceof MacroComponentContainer ? (int)((EIOSpinButton)((MacroComponentContainer)this.value).getComponent()).getValue() : -1;
  }

  /**
   * The increment also passes through an explicit int cast.
   */
  public int getSpinIncrement()
  {
    return this.value instanceof MacroComponentContainer ? (int)((EIOSpinButton)((MacroComponentContainer)this.value).getComponent()).getIncrement() : -1;
  }

  /**
   * Unlike the value and the increment, the spin limits are returned with no cast.
   */
  public int getSpinMaximum()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOSpinButton)((MacroComponentContainer)this.value).getComponent()).getMaximumValue() : -1;
  }

  public int getSpinMinimum()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOSpinButton)((MacroComponentContainer)this.value).getComponent()).getMinimumValue() : -1;
  }

  /**
   * Reads the "listFillRange" property with a String cast, which throws if a value of another
   * class is stored. getListFillArea returns the same property.
   */
  public String getListFillRange()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("listFillRange") : null;
  }

  /**
   * The container's component must be an EIOComboBox, or the cast throws.
   */
  public int getComboRowCount()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOComboBox)((MacroComponentContainer)this.value).getComponent()).getListRows() : -1;
  }

  public String getLinkedCellAddr()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("linkedCell") : null;
  }

  /**
   * The -1 fallback cannot be told apart from a -1 reported by the combo box itself.
   */
  public int getComboSelectedIndex()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOComboBox)((MacroComponentContainer)this.value).getComponent()).getSelectedIndex() : -1;
  }

  /**
   * Note getters repeat the shared container reads.
   */
  public int getNoteType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getNoteTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getNoteHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getNoteLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getNoteId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getNoteTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  /**
   * The container's component must be an EIOListBox, or the cast throws. The same holds for
   * getListLastVisible, getListSelectionMode and getListSelectedIndex.
   */
  public int getListFirstVisible()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOListBox)((MacroComponentContainer)this.value).getComponent()).getFirstVisibleIndex() : -1;
  }

  public int getListLastVisible()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOListBox)((MacroComponentContainer)this.value).getComponent()).getLastVisibleIndex() : -1;
  }

  public String getListFillArea()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("listFillRange") : null;
  }

  /**
   * Gives the same result as getBoxWidth2.
   */
  public int getBoxWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  public String getLinkedCellPath()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("linkedCell") : null;
  }

  public int getListSelectionMode()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOListBox)((MacroComponentContainer)this.value).getComponent()).getSelectionMode() : -1;
  }

  /**
   * The -1 fallback cannot be told apart from a list that reports -1.
   */
  public int getListSelectedIndex()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOListBox)((MacroComponentContainer)this.value).getComponent()).getSelectedIndex() : -1;
  }

  /**
   * Box getters repeat the shared container reads.
   */
  public int getBoxType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getBoxTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getBoxHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getBoxLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getBoxId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getBoxTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  /**
   * Gives the same result as getBoxWidth.
   */
  public int getBoxWidth2()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  public String getLinkedCellName()
  {
    return this.value instanceof MacroComponentContainer ? (String)((MacroComponentContainer)this.value).getValue("linkedCell") : null;
  }

  /**
   * The container's component must be an EIOOptionButton, or the cast throws. A false fallback
   * looks the same as an unselected button.
   */
  public boolean isOptionSelected()
  {
    return this.value instanceof MacroComponentContainer ? ((EIOOptionButton)((MacroComponentContainer)this.value).getComponent()).isSelected() : false;
  }

  /**
   * The Pin type getter reads the same component type as every other group's type getter.
   */
  public int getPinTypeOther()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getPinTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getPinHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getPinLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getPinId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getPinTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getPinWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  /**
   * Mark getters repeat the shared container reads.
   */
  public int getMarkType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getMarkTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getMarkHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getMarkLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getMarkId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getMarkTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getMarkWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  /**
   * Seal getters repeat the shared container reads.
   */
  public int getSealType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getSealTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getSealHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getSealLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getSealId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getSealTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getSealWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  /**
   * Knob getters repeat the shared container reads.
   */
  public int getKnobType()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentType() : -1;
  }

  public String getKnobTitle()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getComponentTitle() : null;
  }

  public int getKnobHeight()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getHeight() : -1;
  }

  public int getKnobLeft()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getLeft() : -1;
  }

  public int getKnobId()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getOnlyID() : -1;
  }

  public int getKnobTop()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getTop() : -1;
  }

  public int getKnobWidth()
  {
    return this.value instanceof MacroComponentContainer ? ((MacroComponentContainer)this.value).getWidth() : -1;
  }

  /**
   * Returns -1 without reading the value.
   */
  public int getSpareInt() {
    return -1;
  }

  /**
   * Returns -1.0 without reading the value.
   */
  public double getSpareDouble() {
    return -1.0D;
  }

  /**
   * Returns null without reading the value.
   */
  public String getSpareText() {
    return null;
  }

  /**
   * Returns -1L without reading the value.
   */
  public long getSpareLong() {
    return -1L;
  }

  public String getSpareName() {
    return null;
  }

  /**
   * Returns -1.0 whatever the value holds.
   */
  public double getSparePercent() {
    return -1.0D;
  }

  /**
   * Returns -1 whatever the value holds.
   */
  public int getSpareCount() {
    return -1;
  }
}
