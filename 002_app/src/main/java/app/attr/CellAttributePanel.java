/*
 * Exposes read-only attribute getters on a Swing panel. Each getter forwards to a SheetTable or a
 * DataInfo held in a field, and falls back to a fixed sentinel when that field is null. The
 * AppContext constructor takes the table from the context's book and hands it to the SheetTable
 * constructor, so both constructors end by setting the same single field.
 */
package app.attr;

import core.data.model.detail.DataInfo;
import core.data.sheet.SheetTable;

import emo.system.AppContext;

import javax.swing.JPanel;

/**
 * 当前工作簿的属性面板
 *
 */

public class CellAttributePanel extends JPanel
{
    private SheetTable attributes;
    private DataInfo dataInfo;

    public CellAttributePanel(AppContext context)
    {
        // A null context.table becomes a null table here instead of throwing, which makes every
        // table getter below return its fallback.
        this(context.table == null ? null : context.table.getBook());
    }

    public CellAttributePanel(SheetTable table)
    {
        attributes = table;
    }

    /**
     * The int getters return -1 and the boolean getters return false when no table is held, so
     * callers cannot tell a missing table from a table that itself reports -1 or false.
     */
    public int getRowSpan()
    {
        return attributes == null ? -1 : attributes.getRowSpan();
    }

    public int getColumnSpan()
    {
        return attributes == null ? -1 : attributes.getColumnSpan();
    }

    public int getAlignment()
    {
        return attributes == null ? -1 : attributes.getAlignment();
    }

    public boolean isLocked()
    {
        return attributes == null ? false : attributes.isLocked();
    }

    public boolean isHidden()
    {
        return attributes == null ? false : attributes.isHidden();
    }

    public int getFontSize()
    {
        return attributes == null ? -1 : attributes.getFontSize();
    }

    public String getFontName()
    {
        return attributes == null ? null : attributes.getFontName();
    }

    public boolean isInteractive()
    {
        return false;
    }

    public String getPlaceholder()
    {
        return "";
    }

    public int getErrorStyle()
    {
        // Falls back to -2 rather than the -1 used by the other getters, so a caller testing for
        // -1 will not notice a missing table here.
        return attributes == null ? -2 : attributes.getErrorStyle();
    }

    public String getTitle()
    {
        return attributes == null ? null : attributes.getTitle();
    }

    public String getPrompt()
    {
        return attributes == null ? null : attributes.getPrompt();
    }

    public int getIndex()
    {
        return attributes == null ? -1 : attributes.getIndex();
    }

    public boolean isOptional()
    {
        return attributes == null ? false : attributes.isOptional();
    }

    /**
     * These five getters read dataInfo instead of the table and return -1 whenever it is null,
     * whether or not a table is present.
     */
    public int getOffset()
    {
        return dataInfo == null ? -1 : dataInfo.getOffset();
    }

    public int getLimit()
    {
        return dataInfo == null ? -1 : dataInfo.getLimit();
    }

    public int getStep()
    {
        return dataInfo == null ? -1 : dataInfo.getStep();
    }

    public int getBase()
    {
        return dataInfo == null ? -1 : dataInfo.getBase();
    }

    public int getCount()
    {
        return dataInfo == null ? -1 : dataInfo.getCount();
    }
}
