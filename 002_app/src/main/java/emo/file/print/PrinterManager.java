package emo.file.print;

import java.util.ArrayList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

/** The printers: those of the system, then the file printer (PostScript beside the document). */
public class PrinterManager {

	public static final String FILE_PRINTER = "PostScript \u6587\u4ef6";

	public static String[] getPrinterNames() {
		List<String> names = new ArrayList<>();
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			names.add(service.getName());
		}
		names.add(FILE_PRINTER);
		return names.toArray(new String[0]);
	}

	/** The system's default printer, else the file printer. */
	public static String getDefaultPrinter() {
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		return service != null ? service.getName() : FILE_PRINTER;
	}

	/** The printer's service; null for the file printer. */
	public static PrintService find(String name) {
		for (PrintService service : PrintServiceLookup.lookupPrintServices(null, null)) {
			if (service.getName().equals(name)) {
				return service;
			}
		}
		return null;
	}
}
