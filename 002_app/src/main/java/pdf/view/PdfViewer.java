package pdf.view;

import app.print.core.job.PrintSession;
import app.print.core.job.PrintSettings;
import app.print.dialog.PrintAuxDialog;

import b.x.d.SharedResources;
import b.x.d.zoom.ZoomInfo;
import b.x.d.zoom.ZoomLimits;
import b.x.geom.PageBounds;

import emo.doors.AttributeRef;
import emo.system.AppContext;
import emo.system.Logger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.PDimension;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.util.GraphicsRenderingHints;

/**
 * The pages of a PDF document one under the other, drawn by ICEpdf at the view's zoom. The viewer
 * is its own view state, zoom controller and print manager: those accessors return it; its
 * renderer is the page layout.
 */
public class PdfViewer extends JComponent implements Printable {

	/** The timer of a wheel zoom step (one at a time) and the step it takes. */
	public static Timer zoomTimer;
	public static float zoomStep = 0.25F;

	private Document document;
	private AppContext context;
	private final ViewFlags viewFlags = new ViewFlags();
	private ToolbarUpdater toolbarUpdater;
	private MouseHandler mouseHandler;
	private final PageLayout layout = new PageLayout(this);
	private float zoom = 1.0F;
	private int fitType = -1;
	private int mode;

	public PdfViewer(Document document, AppContext context, AttributeRef attrs) {
		this.document = document;
		this.context = context;
		toolbarUpdater = new ToolbarUpdater(this);
		mouseHandler = new MouseHandler(this);
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
		addMouseWheelListener(this::wheelMoved);
		setFocusable(true);
		layout.relayout();
	}

	/** Ctrl and the wheel zoom a step; the wheel alone scrolls. */
	private void wheelMoved(MouseWheelEvent e) {
		if (!e.isControlDown()) {
			getParent().dispatchEvent(SwingUtilities.convertMouseEvent(this, e, getParent()));
		} else if (zoomTimer == null) {
			zoomTimer = new Timer(40, new ZoomAnimator(this, this, e.getWheelRotation() < 0));
			zoomTimer.setRepeats(false);
			zoomTimer.start();
		}
	}

	public PdfViewer getViewState() {
		return this;
	}

	public PdfViewer getZoomController() {
		return this;
	}

	public PageLayout getRenderer() {
		return layout;
	}

	public PdfViewer getPrintManager() {
		return this;
	}

	public Document getDocument() {
		return document;
	}

	public AppContext getContext() {
		return context;
	}

	public ViewFlags getViewFlags() {
		return viewFlags;
	}

	public ToolbarUpdater getToolbarUpdater() {
		return toolbarUpdater;
	}

	public int getPageCount() {
		return document.getNumberOfPages();
	}

	/** There is no text selection in this view. */
	public boolean hasSelection() {
		return false;
	}

	public float getZoom() {
		return zoom;
	}

	public float getZoomFactor() {
		return zoom;
	}

	/** Sets a fixed zoom; updateLayout shows it. */
	public void setZoom(float zoom) {
		fitType = -1;
		this.zoom = zoom;
	}

	/** Zooms to the fit type (0 page, 1 width, 2 height), or with -1 to the scale when one is given. */
	public void setZoom(int type, float scale) {
		fitType = type;
		if (type == -1 && scale > 0) {
			zoom = scale;
		}
		updateLayout();
	}

	public void zoomIn() {
		setZoom(-1, Math.min(ZoomLimits.MAX_ZOOM, zoom + zoomStep));
	}

	public void zoomOut() {
		setZoom(-1, Math.max(ZoomLimits.MIN_ZOOM, zoom - zoomStep));
	}

	public void resetZoom() {
		setZoom(-1, 1.0F);
	}

	/** How the zoom was last asked for (2: by a label). */
	public void setMode(int mode) {
		this.mode = mode;
	}

	public boolean isFitMode() {
		return fitType != -1;
	}

	public ZoomInfo getZoomInfo() {
		return new ZoomInfo(fitType, zoom, zoom);
	}

	/** The scale at which the first page fits the viewport (0 whole, 1 its width, 2 its height). */
	public float getFitScale(int type) {
		PDimension size = document.getPageDimension(0, 0, 1.0F);
		Dimension view = layout.getViewportSize();
		float width = (float) ((view.width - 2 * layout.getTopOffset()) / size.getWidth());
		float height = (float) ((view.height - 2 * layout.getTopOffset()) / size.getHeight());
		float scale = type == 1 ? width : type == 2 ? height : Math.min(width, height);
		return Math.max(ZoomLimits.MIN_ZOOM, Math.min(ZoomLimits.MAX_ZOOM, scale));
	}

	/** The viewport's size the fit zooms take, where the viewer isn't shown yet. */
	public void setViewportSize(int width, int height) {
		layout.setViewportSize(width, height);
	}

	/** Takes the zoom a fit type gives at the present size, lays the pages out and the toolbar follows. */
	public void updateLayout() {
		// The place shown at the top, as a page and the part of it above, stays at the top.
		Rectangle visible = getVisibleRect();
		int page = getPageAt(visible.x, visible.y);
		PageBounds before = layout.getPageBounds(page);
		float part = before == null ? 0 : (visible.y - before.y) / (float) before.height;
		if (fitType != -1) {
			zoom = getFitScale(fitType);
		}
		layout.relayout();
		PageBounds after = layout.getPageBounds(page);
		if (after != null) {
			scrollTo(visible.x, after.y + (int) (part * after.height));
		}
		if (this == ViewUtils.getViewer(context)) {
			toolbarUpdater.update();
		}
	}

	/** The page at the point: the one it lies on or in the gap below; -1 with no pages. */
	public int getPageAt(int x, int y) {
		int count = getPageCount();
		for (int i = 0; i < count; i++) {
			PageBounds page = layout.getPageBounds(i);
			if (y < page.y + page.height + layout.getTopOffset()) {
				return i;
			}
		}
		return count - 1;
	}

	/** Shows all pages again where one page showed at a time. */
	public void clearPageMode() {
		layout.setPageMode(false);
	}

	/** Scrolls so that the point is the view's top left, as far as the view goes. */
	public void scrollTo(int x, int y) {
		if (getParent() instanceof JViewport) {
			JViewport viewport = (JViewport) getParent();
			Dimension extent = viewport.getExtentSize();
			x = Math.max(0, Math.min(x, getWidth() - extent.width));
			y = Math.max(0, Math.min(y, getHeight() - extent.height));
			viewport.setViewPosition(new Point(x, y));
		}
	}

	/** Moves the view by the offsets, keeping it within the pages. */
	public void adjustView(float dx, float dy) {
		Rectangle visible = getVisibleRect();
		scrollTo(visible.x + (int) dx, visible.y + (int) dy);
	}

	public void repaintView(boolean all) {
		repaint();
	}

	protected void paintComponent(Graphics g) {
		g.setColor(Color.gray);
		g.fillRect(0, 0, getWidth(), getHeight());
		Rectangle clip = g.getClipBounds();
		for (int i = 0; i < getPageCount(); i++) {
			PageBounds page = layout.getPageBounds(i);
			if (clip == null || clip.intersects(page)) {
				g.setColor(Color.white);
				g.fillRect(page.x, page.y, page.width, page.height);
				Image image = SharedResources.getInstance().getPageImage(document, i, zoom);
				if (image != null) {
					g.drawImage(image, page.x, page.y, this);
				}
			}
		}
	}

	/** Prints with the settings: the pages to the printer, the file printer's beside the document. */
	public void register(PrintSettings settings) {
		PrintSession session = new PrintSession(this, getPageCount(), ViewUtils.getCurrentPage(this), settings);
		PrintAuxDialog dialog = new PrintAuxDialog(context.frame, session);
		dialog.setVisible(true);
		String file = document.getDocumentLocation() + ".ps";
		new Thread(() -> {
			try {
				session.print(file);
			} catch (Exception ex) {
				Logger.log(ex);
			}
			EventQueue.invokeLater(dialog::close);
		}, "print").start();
	}

	/** Draws the page as large as the printable area takes it. */
	public int print(Graphics g, PageFormat format, int page) {
		PDimension size = document.getPageDimension(page, 0, 1.0F);
		float scale = (float) Math.min(format.getImageableWidth() / size.getWidth(),
				format.getImageableHeight() / size.getHeight());
		g.translate((int) format.getImageableX(), (int) format.getImageableY());
		try {
			// A page draws its content once initialised, as drawing it to the screen does.
			Page pdfPage = document.getPageTree().getPage(page);
			pdfPage.init();
			pdfPage.paint(g, GraphicsRenderingHints.PRINT, Page.BOUNDARY_CROPBOX, 0, scale);
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			return NO_SUCH_PAGE;
		}
		return PAGE_EXISTS;
	}

	public void dispose() {
		removeMouseListener(mouseHandler);
		removeMouseMotionListener(mouseHandler);
		mouseHandler.detach();
		toolbarUpdater.release();
	}
}
