package emo.file.print;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/**
 * The papers of the selected printer: names and sizes (width, height in points) side by side. The
 * file printer, and a printer that names none, takes the usual ones.
 */
public class PrintAttributes {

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
