package emo.file.print;

import emo.doors.AttributeUtil;
import emo.system.AppContext;
import emo.system.Logger;
import emo.system.SystemMessages;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.SimpleDoc;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;

/**
 * Prints documents. The printer is a file: a document's pages go, as PostScript, to the file of
 * the same name with ".ps" added.
 */
public class PrintHelper {

	/** Prints the file's document; more tells that other files follow. */
	public static void print(AppContext context, String name, boolean more) {
		try {
			AttributeUtil doc = context.fileActions.read(new File(name));
			if (doc == null) {
				SystemMessages.show("w10729", name, "");
				return;
			}
			String[] lines = doc.text.split("\n", -1);
			DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
			printToFile(new SimpleDoc(new Printable() {
					public int print(Graphics g, PageFormat pf, int page) {
						g.setFont(new Font(Font.SERIF, Font.PLAIN, 11));
						int step = g.getFontMetrics().getHeight(), perPage = (int) (pf.getImageableHeight() / step);
						if (page * perPage >= lines.length && page > 0) {
							return NO_SUCH_PAGE;
						}
						int x = (int) pf.getImageableX(), y = (int) pf.getImageableY();
						for (int i = page * perPage; i < lines.length && i < (page + 1) * perPage; i++) {
							String[] cells = lines[i].split("\t", -1);
							for (int c = 0; c < cells.length; c++) {
								g.drawString(cells[c], x + c * 80, y + (i - page * perPage + 1) * step);
							}
						}
						return PAGE_EXISTS;
					}
				}, flavor, null), name + ".ps");
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}

	/** Prints the document, as PostScript, to the file. */
	public static void printToFile(Doc doc, String file) throws Exception {
		try (OutputStream out = new FileOutputStream(file)) {
			StreamPrintService printer = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
					doc.getDocFlavor(), "application/postscript")[0].getPrintService(out);
			printer.createPrintJob().print(doc, null);
		}
	}
}
