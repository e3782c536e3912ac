package emo.file.print;

import java.util.Vector;

import javax.print.PrintService;
import javax.print.attribute.Attribute;
import javax.print.attribute.standard.PrinterInfo;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterMakeAndModel;
import javax.print.attribute.standard.PrinterURI;

/** The print dialog's lists: printers, a printer's details, the pages a range names. */
public class PrintUtil {

	/** The names to choose from, in the order given. */
	public static String[] createPrinterList(String[] names, boolean network, boolean fax) {
		return names.clone();
	}

	/** The printer's model, port, comment and status. */
	public static String[] loadPaperNames(String printer) {
		PrintService service = PrinterManager.find(printer);
		if (service == null) {
			return new String[] {"PostScript", "\u6587\u4ef6", "", "\u5c31\u7eea"};
		}
		return new String[] {text(service.getAttribute(PrinterMakeAndModel.class)),
				text(service.getAttribute(PrinterURI.class)), text(service.getAttribute(PrinterInfo.class)),
				PrinterIsAcceptingJobs.ACCEPTING_JOBS.equals(service.getAttribute(PrinterIsAcceptingJobs.class))
						? "\u5c31\u7eea" : "\u6682\u505c"};
	}

	private static String text(Attribute a) {
		return a == null ? "" : a.toString();
	}

	/**
	 * The pages "1,3,5-12" names, in order (counted from 0 when zeroBased); null when the text
	 * isn't such a list.
	 */
	public static Vector loadPageList(boolean zeroBased, String text) {
		Vector<Integer> pages = new Vector<>();
		try {
			for (String part : text.split(",")) {
				String[] ends = part.trim().split("-", -1);
				int from = Integer.parseInt(ends[0].trim());
				int to = Integer.parseInt(ends[ends.length - 1].trim());
				if (ends.length > 2 || from < 1 || to < from) {
					return null;
				}
				for (int p = from; p <= to; p++) {
					pages.add(zeroBased ? p - 1 : p);
				}
			}
		} catch (NumberFormatException ex) {
			return null;
		}
		return pages;
	}
}
