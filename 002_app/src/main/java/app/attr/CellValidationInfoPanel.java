/*
 * Finds the first validation range that contains the sheet's active cell and exposes that range's
 * bounds and its cell info through getters. Both constructors lead into locateRange, which sets
 * currentRange, cellInfo, value and secondaryValue once. The getters only read those fields,
 * returning -1, false or null when no range matched. The value and the secondary value are held as
 * plain objects, and each typed getter returns one only when its runtime class matches.
 */
package app.attr;

import core.data.model.CellInfo;
import core.data.model.RangeInfo;

import emo.ss1.SheetInfo;
import emo.system.AppContext;

import java.util.Vector;

import javax.swing.JPanel;

/**
 * 当前选定单元格的校验信息面板
 *
 */

public class CellValidationInfoPanel extends JPanel
{
    private Vector rangeList;
    private RangeInfo currentRange;
    private CellInfo cellInfo;
    private Object value;
    private Object secondaryValue;

    public CellValidationInfoPanel(AppContext context)
    {
        // A null table skips the search and leaves every field null, so every getter returns its
        // fallback.
        SheetInfo sheet = (SheetInfo) context.table;
        if (sheet != null)
            locateRange(sheet);
    }

    public CellValidationInfoPanel(SheetInfo info)
    {
        locateRange(info);
    }

    private void locateRange(SheetInfo info)
    {
        // A null list skips the loop and leaves currentRange at its default null.
        rangeList = info.getRangeList();
        if (rangeList != null)
        {
            int index;
            int count = rangeList.size();
            int column = info.getActiveColumn();
            int row = info.getActiveRow();
            // currentRange is overwritten on each pass, so after the loop it holds the last range
            // tried unless the break fired. Bounds are inclusive on both ends: a range over rows 2
            // to 4 and columns 1 to 3 matches an active cell at row 4, column 3. An empty list
            // gives count 0, so index equals count at once.
            for (index = 0; index < count; index++)
            {
                currentRange = (RangeInfo) rangeList.get(index);
                if (row <= currentRange.getEndRow() && row >= currentRange.getStartRow()
                        && column <= currentRange.getEndColumn() && column >= currentRange.getStartColumn())
                    break;
            }
            // no range contains the active cell
            if (index == count)
                currentRange = null;
        }
        // Only a matched range fills cellInfo and the two values; otherwise they stay null and the
        // cell getters fall back.
        if (currentRange != null)
        {
            cellInfo = currentRange.getCellInfo();
            value = cellInfo.getValue();
            secondaryValue = cellInfo.getSecondaryValue();
        }
    }

    public int getRowIndex()
    {
        return currentRange == null ? -1 : currentRange.getRowIndex();
    }

    public int getColumnIndex()
    {
        return currentRange == null ? -1 : currentRange.getColumnIndex();
    }

    public int getStartRow()
    {
        return currentRange == null ? -1 : currentRange.getStartRow();
    }

    public int getEndRow()
    {
        return currentRange == null ? -1 : currentRange.getEndRow();
    }

    public int getStartColumn()
    {
        return currentRange == null ? -1 : currentRange.getStartColumn();
    }

    public int getEndColumn()
    {
        return currentRange == null ? -1 : currentRange.getEndColumn();
    }

    public String getText()
    {
        return cellInfo == null ? null : cellInfo.getText();
    }

    public int getIntValue()
    {
        return cellInfo == null ? -1 : cellInfo.getIntValue();
    }

    public String getStringValue()
    {
        return cellInfo == null ? null : cellInfo.getStringValue();
    }

    public int getMinValue()
    {
        return cellInfo == null ? -1 : cellInfo.getMinValue();
    }

    public int getMaxValue()
    {
        return cellInfo == null ? -1 : cellInfo.getMaxValue();
    }

    public boolean isCurrent()
    {
        return cellInfo == null ? false : cellInfo.isCurrent();
    }

    public boolean isEditable()
    {
        return cellInfo == null ? false : cellInfo.isEditable();
    }

    public String getLabel()
    {
        return cellInfo == null ? null : cellInfo.getLabel();
    }

    public boolean isRequired()
    {
        return cellInfo == null ? false : cellInfo.isRequired();
    }

    public boolean isAllowBlank()
    {
        return cellInfo == null ? false : cellInfo.isAllowBlank();
    }

    public String getDescription()
    {
        return cellInfo == null ? null : cellInfo.getDescription();
    }

    /**
     * Only a Long counts: a value held as Long 5 returns 5, while an Integer 5 or a String returns
     * -1. The instanceof test is also false for null.
     */
    public long getValueLong()
    {
        return value != null && value instanceof Long ? ((Long) value).longValue() : -1;
    }

    public double getValueDouble()
    {
        return value != null && value instanceof Double ? ((Double) value).doubleValue() : -1;
    }

    /**
     * Returns the text only when the value is a String; any other type gives null rather than its
     * toString form.
     */
    public String getValueText()
    {
        return value != null && value instanceof String ? value.toString() : null;
    }

    /**
     * These default and alt-default getters read no state and return only -1 or null.
     */
    public int getDefaultInt()
    {
        return -1;
    }

    public double getDefaultDouble()
    {
        return -1;
    }

    public String getDefaultText()
    {
        return null;
    }

    public int getDefaultIndex()
    {
        return -1;
    }

    /**
     * Mirrors the value getters for the secondary value, with the same type checks and fallbacks.
     */
    public long getSecondaryLong()
    {
        return secondaryValue != null && secondaryValue instanceof Long ? ((Long) secondaryValue).longValue() : -1;
    }

    public double getSecondaryDouble()
    {
        return secondaryValue != null && secondaryValue instanceof Double ? ((Double) secondaryValue).doubleValue() : -1;
    }

    public String getSecondaryText()
    {
        return secondaryValue != null && secondaryValue instanceof String ? secondaryValue.toString() : null;
    }

    public int getAltDefaultInt()
    {
        return -1;
    }

    public double getAltDefaultDouble()
    {
        return -1;
    }

    public String getAltDefaultText()
    {
        return null;
    }

    public int getAltDefaultIndex()
    {
        return -1;
    }
}
