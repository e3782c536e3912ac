/*
 * Builds and owns the window content for one open PDF: it takes the Document from the attribute
 * set, wraps it in a PdfViewer inside a scroll panel, and answers the host's view queries and
 * actions. Activation refreshes the toolbar and hands the viewer to the bookmark panel.
 * Deactivation detaches the viewer, disables the PDF buttons and disposes the viewer, document and
 * panels, so the frame cannot be used afterwards. Resizes update the layout and repaint.
 */
package pdf.view;

import b.objects.info.DefaultObjectInfo;

import emo.doors.AttributeRef;
import emo.system.AppContext;
import emo.system.AppWindow;
import emo.system.ColorScheme;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import org.icepdf.core.pobjects.Document;

public class ViewerFrame implements ColorScheme, ComponentListener {

    public AppContext application;
    private b.x.ui.scroll.ScrollPanel scrollPanel;
    private b.x.ui.NavigationPanel navigationPanel;
    private PdfViewer viewer;
    private Document document;

    public ViewerFrame(AttributeRef attrs, AppContext context) {
        this.application = context;
        this.document = (Document) attrs.getAttribute(1, 0);
        // Clearing the slot leaves this frame as the document's holder, and releaseResources
        // disposes it.
        attrs.setAttribute(1, 0, null);
        viewer = new PdfViewer(document, context, attrs);
        scrollPanel = new b.x.ui.scroll.ScrollPanel();
        scrollPanel.initComponents();
        scrollPanel.initListeners();
        scrollPanel.setup(application, 22, 32);
        scrollPanel.setView(viewer);
        scrollPanel.addComponentListener(this);
        context.getObjectManager().setDefaultObjectInfo(new DefaultObjectInfo(context, null));
    }

    @Override
    public Object getViewInfo(int code, Object param) {
        // Only the low 16 bits choose the query; code 8 also needs 397 in the high half to return
        // the zoom list.
        switch ((short) code) {
            case 0:
                return viewer;
            case 17:
                return scrollPanel;
            case 1:
                return getNavigationPanel();
            case 8:
                if (code >> 16 == 397) {
                    String[] items = {
                            "10%", "25%", "50%", "75%", "100%", "125%", "150%", "200%",
                            "适合页面", "适合宽度", "适合高度"
                    };
                    return items;
                }
                break;
        }
        return null;
    }

    @Override
    public void doViewAction(int code, Object param) {
        switch ((short) code) {
            case 14:
                AppWindow frame = (AppWindow) param;
                Dimension size = frame.getSize();
                // The usable area loses 8 pixels per axis unless the window is maximized, and then
                // the scrollbars: 1000 by 800 with 17-pixel bars gives 975 by 775.
                if (!frame.isMaximum()) {
                    size.width -= 8;
                    size.height -= 8;
                }
                size.width -= scrollPanel.getVerticalScrollBar().getWidth();
                size.height -= scrollPanel.getHorizontalScrollBar().getHeight();
                viewer.getViewState().getZoomController().setViewportSize(size.width, size.height);
                viewer.getRenderer().getLayout().setViewportSize(size.width, size.height);
                break;
            case 29:
                activateViewer();
                break;
            case 31:
                deactivateViewer();
                break;
            case 33:
                viewer.getToolbarUpdater().refresh();
                break;
        }
    }

    public b.x.ui.scroll.ScrollPanel getScrollPanel() {
        return scrollPanel;
    }

    /**
     * Re-enables action 14, which the toolbar ties to a selection, and always allows the close.
     */
    public boolean canClose() {
        application.actions.setEnabled(14, true);
        return true;
    }

    /**
     * Created on first request and set to the current page at that moment.
     */
    public b.x.ui.NavigationPanel getNavigationPanel() {
        if (navigationPanel == null) {
            navigationPanel = new b.x.ui.NavigationPanel(viewer);
            navigationPanel.setCurrentPage(ViewUtils.getCurrentPage(viewer));
        }
        return navigationPanel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // In a fit mode the viewer's whole layout is updated; otherwise only the page layout is
        // recomputed. Either way the view is then adjusted and repainted.
        if (viewer.getViewState().getZoomController().isFitMode()) {
            viewer.updateLayout();
        } else {
            viewer.getRenderer().getLayout().relayout();
        }
        viewer.adjustView(0.0F, 0.0F);
        viewer.repaint();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
    }

    @Override
    public void componentMoved(ComponentEvent e) {
    }

    @Override
    public void componentShown(ComponentEvent e) {
    }

    private void activateViewer() {
        requestViewFocus();
        viewer.getToolbarUpdater().refresh();
        ViewUtils.notifyViewer(application, viewer);
    }

    private void requestViewFocus() {
        viewer.requestFocusInWindow();
    }

    private void deactivateViewer() {
        ViewUtils.notifyViewer(application, null);
        viewer.getToolbarUpdater().collapse();
        releaseResources();
    }

    /**
     * Shared resources are released first, then the viewer, document, scroll panel and navigation
     * panel; the navigation panel is set inactive and repainted before it is disposed.
     */
    public void releaseResources() {
        b.x.d.SharedResources.getInstance().release();
        application = null;

        if (viewer != null) {
            viewer.dispose();
            viewer = null;
        }

        if (document != null) {
            document.dispose();
        }

        if (scrollPanel != null) {
            scrollPanel.dispose();
            scrollPanel = null;
        }

        if (navigationPanel != null) {
            navigationPanel.setActive(false);
            navigationPanel.repaint();
            navigationPanel.dispose();
            navigationPanel = null;
        }
    }
}
