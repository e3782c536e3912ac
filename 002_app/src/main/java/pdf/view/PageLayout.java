package pdf.view;

import b.x.geom.PageBounds;

import java.awt.Dimension;

import javax.swing.JViewport;

import org.icepdf.core.pobjects.PDimension;

/**
 * Where a viewer's pages lie: one under the other at its zoom, a gap between them, centred across
 * the viewport. It is the viewer's renderer and that renderer's layout.
 */
public class PageLayout {

	private static final int GAP = 10;

	private final PdfViewer viewer;
	private PageBounds[] pages = new PageBounds[0];
	private boolean pageMode;
	private int viewportWidth;
	private int viewportHeight;

	public PageLayout(PdfViewer viewer) {
		this.viewer = viewer;
	}

	public PageLayout getLayout() {
		return this;
	}

	/** Lays the pages out at the viewer's zoom and sizes the viewer to hold them. */
	public void relayout() {
		int count = viewer.getPageCount();
		pages = new PageBounds[count];
		int width = 0;
		for (int i = 0; i < count; i++) {
			PDimension size = viewer.getDocument().getPageDimension(i, 0, viewer.getZoom());
			pages[i] = new PageBounds(0, 0, (int) size.getWidth(), (int) size.getHeight());
			width = Math.max(width, pages[i].width);
		}
		int total = Math.max(width + 2 * GAP, getViewportSize().width);
		int y = GAP;
		for (PageBounds page : pages) {
			page.setLocation((total - page.width) / 2, y);
			y += page.height + GAP;
		}
		viewer.setPreferredSize(new Dimension(width + 2 * GAP, y));
		viewer.setSize(total, y);
		viewer.revalidate();
		viewer.repaint();
	}

	public PageBounds getPageBounds(int page) {
		return page >= 0 && page < pages.length ? pages[page] : null;
	}

	public int getTopOffset() {
		return GAP;
	}

	/** Whether one page shows at a time; the view shows them all. */
	public boolean isPageMode() {
		return pageMode;
	}

	public void setPageMode(boolean pageMode) {
		this.pageMode = pageMode;
		relayout();
	}

	public void setViewportSize(int width, int height) {
		viewportWidth = width;
		viewportHeight = height;
	}

	/** The viewport's size as shown, else as last given. */
	public Dimension getViewportSize() {
		if (viewer.getParent() instanceof JViewport && viewer.getParent().getWidth() > 0) {
			return viewer.getParent().getSize();
		}
		return new Dimension(viewportWidth, viewportHeight);
	}
}
