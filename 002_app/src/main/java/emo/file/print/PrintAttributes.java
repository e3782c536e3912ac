package emo.file.print;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 * The keys of a page setup: its columns in the document's page-setup table. Types: setup type,
 * application type, alignments, comment and error options Byte; indexes, zoom, page counts and
 * flags Integer; sizes and margins Double (points); the style name String. Also the papers of the
 * selected printer: names and sizes (width, height in points) side by side; the file printer, and
 * a printer that names none, takes the usual ones.
 */
public class PrintAttributes {

	public static final int SETUP_TYPE = 0, STYLE_NAME = 1, APP_TYPE = 2, PAPER_INDEX = 3, PAPER_WIDTH = 4,
			PAPER_HEIGHT = 5, SLIDE_SIZE_INDEX = 6, TOP_MARGIN = 7, BOTTOM_MARGIN = 8, LEFT_MARGIN = 9,
			RIGHT_MARGIN = 10, HEADER_MARGIN = 11, FOOTER_MARGIN = 12, GUTTER_MARGIN = 13, FIT_PAPER_INDEX = 14,
			FIT_PAPER_WIDTH = 15, FIT_PAPER_HEIGHT = 16, ZOOM = 17, FIT_PAGES_WIDE = 18, FIT_PAGES_TALL = 19,
			HORIZONTAL_ALIGN = 20, VERTICAL_ALIGN = 21, PRINT_COMMENTS = 22, PRINT_ERRORS = 23, FLAGS = 24;

	private static final String[] STANDARD_NAMES = {"A3", "A4", "A5", "B5", "Letter", "Legal"};
	private static final double[][] STANDARD_SIZES = {{842, 1191}, {595, 842}, {420, 595}, {516, 729},
			{612, 792}, {612, 1008}};

	public static String[] PAPER_NAMES = STANDARD_NAMES;
	public static double[][] PAPER_SIZES = STANDARD_SIZES;
	public static final double[] DEFAULT_SIZE = {595, 842};

	public static void select(String printer) {
		PAPER_NAMES = STANDARD_NAMES;
		PAPER_SIZES = STANDARD_SIZES;
		PrintService service = PrinterManager.find(printer);
		Object media = service == null ? null : service.getSupportedAttributeValues(Media.class, null, null);
		if (!(media instanceof Media[])) {
			return;
		}
		List<String> names = new ArrayList<>();
		List<double[]> sizes = new ArrayList<>();
		for (Media m : (Media[]) media) {
			MediaSize size = m instanceof MediaSizeName ? MediaSize.getMediaSizeForName((MediaSizeName) m) : null;
			if (size != null) {
				names.add(m.toString());
				sizes.add(new double[] {size.getX(MediaSize.INCH) * 72, size.getY(MediaSize.INCH) * 72});
			}
		}
		if (!names.isEmpty()) {
			PAPER_NAMES = names.toArray(new String[0]);
			PAPER_SIZES = sizes.toArray(new double[0][]);
		}
	}
}
