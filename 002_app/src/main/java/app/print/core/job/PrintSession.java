package app.print.core.job;

import emo.file.print.PrintHelper;
import emo.file.print.PrinterManager;

import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.SimpleDoc;

/**
 * One print run: the pages the settings choose, in the order of their copies, each painted by the
 * document's painter (given the page counted from 0). Released, it prints no further page.
 */
public class PrintSession implements Printable {

	private final Printable painter;
	private final PrintSettings settings;
	private final List<Integer> sequence = new ArrayList<>();
	private volatile boolean released;

	public PrintSession(Printable painter, int count, int current, PrintSettings settings) {
		this.painter = painter;
		this.settings = settings;
		List<Integer> pages = new ArrayList<>();
		if (settings.getPageRange() == 1) {
			pages.add(current);
		} else if (settings.getPageRange() == 2) {
			for (Object page : settings.getPageList()) {
				if ((Integer) page >= 1 && (Integer) page <= count) {
					pages.add((Integer) page - 1);
				}
			}
		} else {
			for (int i = 0; i < count; i++) {
				pages.add(i);
			}
		}
		// Collated copies repeat the whole run (1 2 1 2); others repeat each page (1 1 2 2).
		int copies = settings.getCopies();
		for (int i = 0; i < pages.size() * copies; i++) {
			sequence.add(settings.isCollate() ? pages.get(i % pages.size()) : pages.get(i / copies));
		}
	}

	/**
	 * Prints on the settings' printer; the file printer writes PostScript to the file. Paper and
	 * orientation come from the settings, with a margin of half an inch.
	 */
	public void print(String file) throws Exception {
		PageFormat format = new PageFormat();
		double[] size = settings.getPaperSize();
		Paper paper = new Paper();
		paper.setSize(size[0], size[1]);
		paper.setImageableArea(36, 36, size[0] - 72, size[1] - 72);
		format.setPaper(paper);
		format.setOrientation(settings.getOrientation() == 1 ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		Book book = new Book();
		book.append(this, format, sequence.size());
		SimpleDoc doc = new SimpleDoc(book, DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);
		PrintService service = PrinterManager.find(settings.getPrinter());
		if (service != null) {
			service.createPrintJob().print(doc, null);
		} else {
			PrintHelper.printToFile(doc, file);
		}
	}

	public int print(Graphics g, PageFormat format, int index) throws java.awt.print.PrinterException {
		if (released || index >= sequence.size()) {
			return NO_SUCH_PAGE;
		}
		return painter.print(g, format, sequence.get(index));
	}

	public void release() {
		released = true;
	}
}
