/*
 * Asks the user which objects to check through VerifyObjectDialog, which returns a bit mask, then
 * opens one titled panel dialog for each set bit. Each of the thirteen low flags is a single bit,
 * and that bit's position is also the index of its title in MESSAGES. createPanel maps one flag to
 * the panel class for that check. The sign bit is handled separately and goes to ShapeValidator
 * instead of a panel.
 */
package app.attr;

import app.menu.PanelDialog;
import app.fenmelix.ShapeValidator;

import emo.system.AppContext;

import java.awt.Frame;

import javax.swing.JPanel;

/**
 * 常规校验面板
 *
 */

public class ValidationPanels
{
    /**
     * Each flag is 1 shifted left by its MESSAGES index, from bit 0 through bit 12, so a new flag
     * needs a title at the matching index.
     */
    static final long FLAG_CELL_VALUE = 0x01L;
    static final long FLAG_CELL_ATTRIBUTE = 0x02L;
    static final long FLAG_ROW_ATTRIBUTE = 0x04L;
    static final long FLAG_COLUMN_ATTRIBUTE = 0x08L;
    static final long FLAG_WORK_TABLE_ATTRIBUTE = 0x10L;
    static final long FLAG_WORKBOOK_ATTRIBUTE = 0x20L;
    static final long FLAG_WORKBOOK_SET_ATTRIBUTE = 0x40L;
    static final long FLAG_HYPERLINK_ATTRIBUTE = 0x80L;
    static final long FLAG_FLOATING_CHART = 0x100L;
    static final long FLAG_DATA_VALIDITY = 0x200L;
    static final long FLAG_CONDITIONAL_FORMAT = 0x400L;
    static final long FLAG_EDIT_BAR = 0x800L;
    static final long FLAG_ALL_CELLS = 0x1000L;
    /**
     * This is the sign bit, so the constant is negative as a long.
     */
    static final long FLAG_HIGH_BIT = 0x8000000000000000L;

    /**
     * Titles are indexed by bit position: FLAG_DATA_VALIDITY is 0x200, which is 1 shifted left by
     * 9, so its title is MESSAGES[9].
     */
    private static final String[] MESSAGES = {
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5355\u5143\u683c\u7684\u503c",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5355\u5143\u683c\u7684\u5c5e\u6027",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5355\u5143\u683c\u6240\u5728\u7684\u884c\u7684\u5c5e\u6027",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5355\u5143\u683c\u6240\u5728\u7684\u5217\u7684\u5c5e\u6027",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5de5\u4f5c\u8868\u7684\u5c5e\u6027(\u5305\u62ec\u4e86\u6d3b\u52a8\u884c\u5217\u5c5e\u6027)",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5de5\u4f5c\u7c3f\u7684\u5c5e\u6027",
            "\u53ef\u9a8c\u8bc1\u6253\u5f00\u7740\u7684\u5de5\u4f5c\u7c3f\u96c6\u5408\u672c\u8eab\u7684\u5c5e\u6027",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5355\u5143\u683c\u6240\u5728\u533a\u57df\u7684\u94fe\u63a5\u6e90\u6216\u8005\u76ee\u6807\u7684\u94fe\u63a5\u5bf9\u8c61\u7684\u5c5e\u6027",
            "\u53ef\u9a8c\u8bc1\u9009\u4e2d\u7684\u6d6e\u52a8\u56fe\u8868\u5bf9\u8c61\u7684\u5c5e\u6027\uff0c\u4e5f\u53ef\u9a8c\u8bc1\u63d2\u5165\u5728\u5355\u5143\u683c\u4e2d\u7684\u56fe\u8868",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5355\u5143\u683c\u6240\u5177\u6709\u7684\u6570\u636e\u6709\u6548\u6027\u5c5e\u6027",
            "\u4ec5\u53ef\u9a8c\u8bc1\u6d3b\u52a8\u5355\u5143\u683c\u6240\u5177\u6709\u7684\u6761\u4ef6\u683c\u5f0f\u5c5e\u6027",
            "\u9a8c\u8bc1\u7535\u5b50\u8868\u683c\u7f16\u8f91\u680f\u72b6\u6001\u548c\u5185\u5bb9", "\u9a8c\u8bc1\u5f53\u524d\u5de5\u4f5c\u8868\u7684\u6240\u6709\u5355\u5143\u683c\u7684\u503c\u548c\u5c5e\u6027"
    };

    public static void showValidationPanels(Frame frame, AppContext context)
    {
        // The mask may hold several bits. The tests run from the lowest bit up, so a mask of 0x201
        // shows the cell value panel and then the data validity panel, and the shape check always
        // comes last.
        long flag = VerifyObjectDialog.showDialog(frame);
        if ((flag & FLAG_CELL_VALUE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_CELL_VALUE), MESSAGES[0]);
        if ((flag & FLAG_CELL_ATTRIBUTE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_CELL_ATTRIBUTE), MESSAGES[1]);
        if ((flag & FLAG_ROW_ATTRIBUTE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_ROW_ATTRIBUTE), MESSAGES[2]);
        if ((flag & FLAG_COLUMN_ATTRIBUTE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_COLUMN_ATTRIBUTE), MESSAGES[3]);
        if ((flag & FLAG_WORK_TABLE_ATTRIBUTE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_WORK_TABLE_ATTRIBUTE), MESSAGES[4]);
        if ((flag & FLAG_WORKBOOK_ATTRIBUTE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_WORKBOOK_ATTRIBUTE), MESSAGES[5]);
        if ((flag & FLAG_WORKBOOK_SET_ATTRIBUTE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_WORKBOOK_SET_ATTRIBUTE), MESSAGES[6]);
        if ((flag & FLAG_HYPERLINK_ATTRIBUTE) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_HYPERLINK_ATTRIBUTE), MESSAGES[7]);
        if ((flag & FLAG_FLOATING_CHART) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_FLOATING_CHART), MESSAGES[8]);
        if ((flag & FLAG_DATA_VALIDITY) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_DATA_VALIDITY), MESSAGES[9]);
        if ((flag & FLAG_CONDITIONAL_FORMAT) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_CONDITIONAL_FORMAT), MESSAGES[10]);
        if ((flag & FLAG_EDIT_BAR) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_EDIT_BAR), MESSAGES[11]);
        if ((flag & FLAG_ALL_CELLS) != 0)
            PanelDialog.showPanelTitled(frame, createPanel(context, FLAG_ALL_CELLS), MESSAGES[12]);
        // Tested with != 0 rather than > 0 because this bit makes the masked value negative.
        if ((flag & FLAG_HIGH_BIT) != 0)
            ShapeValidator.showValidation(frame, context);
    }

    /**
     * Compares with ==, so it expects exactly one flag; a combined mask such as 0x3 matches no
     * branch and yields null. The row, column, workbook set and hyperlink flags also return null
     * explicitly.
     */
    private static JPanel createPanel(AppContext context, long flag)
    {
        if (flag == FLAG_CELL_VALUE)
            return new CellValueView(context);
        else if (flag == FLAG_CELL_ATTRIBUTE)
            return new AttributeViewPanel(context);
        else if (flag == FLAG_ROW_ATTRIBUTE)
            return null;
        else if (flag == FLAG_COLUMN_ATTRIBUTE)
            return null;
        else if (flag == FLAG_WORK_TABLE_ATTRIBUTE)
            return new CellPropertyPanel(context);
        else if (flag == FLAG_WORKBOOK_ATTRIBUTE)
            return new CellAttributePanel(context);
        else if (flag == FLAG_WORKBOOK_SET_ATTRIBUTE)
            return null;
        else if (flag == FLAG_HYPERLINK_ATTRIBUTE)
            return null;
        else if (flag == FLAG_DATA_VALIDITY)
            return new CellValidationInfoPanel(context);
        else if (flag == FLAG_CONDITIONAL_FORMAT)
            return new CellRangePanel(context);
        else if (flag == FLAG_EDIT_BAR)
            return new CommentPanel(context);
        else if (flag == FLAG_ALL_CELLS)
            return new CellDumpPanel(context);
        else
            return null;
    }
}
