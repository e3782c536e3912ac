/*
 * Holds the PDF format name, the zoom choice labels and small numeric mode values for the viewer.
 */
package pdf.constants;

public interface ZoomConstants {

    String FORMAT_PDF = "pdf";

    /**
     * Fit page, fit width and fit height come first here, whereas ViewerFrame builds its own list
     * with the percentages first.
     */
    String[] ZOOM_LABELS = {
            "适合页面",
            "适合宽度",
            "适合高度",
            "10%",
            "25%",
            "50%",
            "75%",
            "100%",
            "125%",
            "150%",
            "200%"
    };

    int BROWSE_MODE = 0;
    int TEXT_SELECT_MODE = 1;
    int BOOKMARK_MODE = 2;
    int MULTI_PAGE_MODE = 1;
    int AUTO_ZOOM_MODE = 0;
    int FIT_PAGE_MODE = 1;
    int FIT_WIDTH_MODE = 2;
    int FIT_HEIGHT_MODE = 3;
    int DOCUMENT_INFO_MODE = 1;
    int FIRST_PAGE = 1;
    int PREVIOUS_PAGE = 2;
    int NEXT_PAGE = 3;
    int LAST_PAGE = 0;
}
