package app.print.core.job;

import java.util.Vector;

/**
 * What to print: the printer, the range (0 all, 1 the current page, 2 the pages of the list,
 * counted from 1), copies, collation, orientation (0 portrait, 1 landscape) and the paper's width
 * and height in points.
 */
public class PrintSettings {

	private String printer;
	private int pageRange;
	private Vector pageList;
	private int copies = 1;
	private boolean collate = true;
	private int orientation;
	private double[] paperSize;

	public String getPrinter() {
		return printer;
	}

	public void setPrinter(String printer) {
		this.printer = printer;
	}

	public int getPageRange() {
		return pageRange;
	}

	public void setPageRange(int pageRange) {
		this.pageRange = pageRange;
	}

	public Vector getPageList() {
		return pageList;
	}

	public void setPageList(Vector pageList) {
		this.pageList = pageList;
	}

	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}

	public boolean isCollate() {
		return collate;
	}

	public void setCollate(boolean collate) {
		this.collate = collate;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public double[] getPaperSize() {
		return paperSize;
	}

	public void setPaperSize(double[] paperSize) {
		this.paperSize = paperSize;
	}
}
