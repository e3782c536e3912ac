package emo.file.print;

import emo.system.AppContext;

import java.awt.Frame;

import javax.print.PrintService;
import javax.print.attribute.standard.OrientationRequested;

/** What a printer offers, as its system tells it (javax.print). */
public class PrinterInfo {

	public PrinterInfo(AppContext app, Frame frame) {
	}

	/** The orientations the printer takes (OrientationRequested values); null for the file printer or none told. */
	public int[] getOrientations(String printer) {
		PrintService service = PrinterManager.find(printer);
		Object o = service != null ? service.getSupportedAttributeValues(OrientationRequested.class, null, null) : null;
		if (!(o instanceof OrientationRequested[])) {
			return null;
		}
		OrientationRequested[] all = (OrientationRequested[]) o;
		int[] values = new int[all.length];
		for (int i = 0; i < all.length; i++) {
			values[i] = all[i].getValue();
		}
		return values;
	}
}
