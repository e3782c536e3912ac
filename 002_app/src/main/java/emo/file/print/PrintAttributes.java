package emo.file.print;

/**
 * The keys of a page setup: its columns in the document's page-setup table. Types: setup type,
 * application type, alignments, comment and error options Byte; indexes, zoom, page counts and
 * flags Integer; sizes and margins Double (points); the style name String.
 */
public class PrintAttributes {

	public static final int SETUP_TYPE = 0, STYLE_NAME = 1, APP_TYPE = 2, PAPER_INDEX = 3, PAPER_WIDTH = 4,
			PAPER_HEIGHT = 5, SLIDE_SIZE_INDEX = 6, TOP_MARGIN = 7, BOTTOM_MARGIN = 8, LEFT_MARGIN = 9,
			RIGHT_MARGIN = 10, HEADER_MARGIN = 11, FOOTER_MARGIN = 12, GUTTER_MARGIN = 13, FIT_PAPER_INDEX = 14,
			FIT_PAPER_WIDTH = 15, FIT_PAPER_HEIGHT = 16, ZOOM = 17, FIT_PAGES_WIDE = 18, FIT_PAGES_TALL = 19,
			HORIZONTAL_ALIGN = 20, VERTICAL_ALIGN = 21, PRINT_COMMENTS = 22, PRINT_ERRORS = 23, FLAGS = 24;
}
