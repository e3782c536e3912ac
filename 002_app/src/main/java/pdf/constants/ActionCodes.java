/*
 * Numbers the PDF toolbar actions from 0x7000 to 0x700D. ToolbarUpdater uses the same values
 * written in decimal, 28672 through 28685.
 */
package pdf.constants;

public interface ActionCodes {

    // PDF 工具栏动作码
    int SHOW_SIDE_PANE = 0x7000;
    int FIRST_PAGE = 0x7001;
    int PREVIOUS_PAGE = 0x7002;
    int NEXT_PAGE = 0x7003;
    int LAST_PAGE = 0x7004;
    int PAGE_NAVIGATION = 0x7005;
    int ZOOM_LEVEL = 0x7006;
    int ACTUAL_SIZE = 0x7007;
    int FIT_PAGE = 0x7008;
    int FIT_WIDTH = 0x7009;
    int FIT_HEIGHT = 0x700A;
    int ZOOM_IN = 0x700B;
    int ZOOM_OUT = 0x700C;
    int PAGE_NUMBER = 0x700D;

    /**
     * Equals the number of codes above and the table size given to AppearanceCache and FontCache.
     */
    int ITEM_COUNT = 14;
}
