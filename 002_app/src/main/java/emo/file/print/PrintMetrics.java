package emo.file.print;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

/** The part of a paper a printer prints on, as its system tells it (javax.print). */
public class PrintMetrics {

	/**
	 * The printable area of the printer on the paper of that size (hundredths of a millimetre):
	 * width, height, left and top offset in points; null for the file printer, a paper of no
	 * standard size, or a printer that tells none. Orientation, flags and paper index are the
	 * caller's and change nothing here.
	 */
	public static float[] getPrintableArea(String printer, int orientation, int width, int height, int flags, int paper) {
		PrintService service = PrinterManager.find(printer);
		MediaSizeName name = MediaSize.findMedia(Math.min(width, height) / 100f, Math.max(width, height) / 100f,
				MediaSize.MM);
		// The caller gives whole points, cut to 0.01 mm (A4 595 x 842 pt comes as 20990 x 29703): within 0.5 mm is that paper.
		MediaSize size = name == null ? null : MediaSize.getMediaSizeForName(name);
		if (size == null || Math.abs(Math.min(width, height) / 100f - size.getX(MediaSize.MM)) > 0.5f
				|| Math.abs(Math.max(width, height) / 100f - size.getY(MediaSize.MM)) > 0.5f) {
			name = null;
		}
		if (service == null || name == null) {
			return null;
		}
		PrintRequestAttributeSet request = new HashPrintRequestAttributeSet();
		request.add(name);
		Object o = service.getSupportedAttributeValues(MediaPrintableArea.class, null, request);
		if (!(o instanceof MediaPrintableArea[]) || ((MediaPrintableArea[]) o).length == 0) {
			return null;
		}
		float[] a = ((MediaPrintableArea[]) o)[0].getPrintableArea(MediaPrintableArea.INCH);
		return new float[] {a[2] * 72, a[3] * 72, a[0] * 72, a[1] * 72};
	}
}
