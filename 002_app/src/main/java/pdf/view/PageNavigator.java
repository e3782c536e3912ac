/*
 * Carries out the viewer's page moves and zoom changes and follows outline entries, then refreshes
 * the window. Page moves end in goToPage, which scrolls to the page's layout bounds, and zoom
 * changes go through the zoom controller in the viewer's state. ToolbarUpdater later reads the
 * same current page and fit type to set its buttons. setZoomText writes the percentage into text
 * field 294, which ToolbarUpdater also fills.
 */
package pdf.view;

import b.common.ComboItem;
import app.ui.FontConstants;
import app.print.core.job.PrintSettings;
import b.x.d.zoom.ZoomLimits;

import emo.system.AppContext;
import emo.system.SystemMessages;
import emo.system.SystemState;

import java.util.HashMap;

import org.icepdf.core.pobjects.Destination;
import org.icepdf.core.pobjects.Name;
import org.icepdf.core.pobjects.OutlineItem;
import org.icepdf.core.pobjects.actions.Action;
import org.icepdf.core.pobjects.actions.GoToAction;
import org.icepdf.core.util.Library;

public class PageNavigator {

    /**
     * Takes the page found by ViewUtils.getCurrentPage and moves one on; on the last page the
     * target is out of range, so goToPage only refreshes.
     */
    public void goNextPage(PdfViewer viewer) {
        int page = ViewUtils.getCurrentPage(viewer);
        goToPage(viewer, page + 1);
        refreshView(viewer, 3);
    }

    public void goPreviousPage(PdfViewer viewer) {
        int page = ViewUtils.getCurrentPage(viewer);
        goToPage(viewer, page - 1);
        refreshView(viewer, 3);
    }

    public void goFirstPage(PdfViewer viewer) {
        int page = ViewUtils.getCurrentPage(viewer);
        if (page != 0) {
            goToPage(viewer, 0);
            refreshView(viewer, 3);
        }
    }

    /**
     * The first-page and last-page moves skip both scroll and refresh when the view is already
     * there; the last page is the page count minus one.
     */
    public void goLastPage(PdfViewer viewer) {
        int total = viewer.getPageCount();
        int page = ViewUtils.getCurrentPage(viewer);
        if (page != total - 1) {
            goToPage(viewer, total - 1);
            refreshView(viewer, 3);
        }
    }

    /**
     * Pages outside 0 to count minus 1 get no scroll, only the refresh. The target is the page's
     * top less the layout's top offset, plus 3, so a page at y 1200 with offset 10 scrolls to
     * 1193.
     */
    public void goToPage(PdfViewer viewer, int page) {
        if (page >= 0 && page < viewer.getPageCount()) {
            b.x.geom.PageBounds pageBox = viewer.getRenderer().getLayout().getPageBounds(page);
            viewer.scrollTo((int) pageBox.getX(),
                    (int) pageBox.getY() - viewer.getRenderer().getLayout().getTopOffset() + 3);
        }
        refreshView(viewer, 3);
    }

    public void zoomIn(PdfViewer viewer) {
        viewer.getViewState().getZoomController().zoomIn();
        refreshView(viewer, 3);
    }

    public void zoomOut(PdfViewer viewer) {
        viewer.getViewState().getZoomController().zoomOut();
        refreshView(viewer, 3);
    }

    /**
     * The labels mean actual size, fit page, fit width and fit height. Actual size gives type -1
     * with scale 1, and the fit labels give 0, 1 and 2, the numbers ToolbarUpdater tests to select
     * buttons. Any other label sends type -1 and scale -1.
     */
    public void setZoomMode(PdfViewer viewer, String mode) {
        float scale = -1.0F;
        int zoomType = -1;

        viewer.getViewState().getZoomController().setMode(2);

        if (mode.equals("实际大小")) {
            zoomType = -1;
            scale = 1.0F;
        } else if (mode.equals("适合页面")) {
            zoomType = 0;
        } else if (mode.equals("适合宽度")) {
            zoomType = 1;
        } else if (mode.equals("适合高度")) {
            zoomType = 2;
        }

        viewer.getViewState().getZoomController().setZoom(zoomType, scale);
        refreshView(viewer, 3);
    }

    public void setZoom(PdfViewer viewer, int zoomType, float scale) {
        viewer.getViewState().getZoomController().setZoom(zoomType, scale);
        refreshView(viewer, 3);
    }

    /**
     * Accepts a combo item or a string. A bare number is rounded to a percentage, so 149.6 becomes
     * 150%, and text that fails to parse is passed on unchanged.
     */
    public void setZoomText(PdfViewer viewer, Object input) {
        String text = "";
        if (input instanceof ComboItem) {
            text = (String) ((ComboItem) input).getValue();
        } else if (input instanceof String) {
            text = (String) input;
        }

        if (text.length() > 0) {
            if (text.indexOf("%") == -1) {
                try {
                    float value = Float.parseFloat(text);
                    text = Math.round(value) + "%";
                } catch (Exception e) {
                }
            }

            b.x.d.zoom.ZoomInfo zoomInfo = new b.x.d.zoom.ZoomInfo(0.0F);
            float minZoom = ZoomLimits.parseZoom(viewer, text, zoomInfo);

            // An out-of-range zoom shows a message and puts the current zoom back into field 294,
            // so the box does not keep the rejected value.
            if (minZoom < ZoomLimits.MIN_ZOOM || minZoom > ZoomLimits.MAX_ZOOM) {
                SystemMessages.show("w10326");
                int zoom = (int) (viewer.getZoom() * 100.0F);
                text = zoom + "%";
                viewer.getContext().actions.setText(294, text);
            } else {
                // A fit type other than -1 takes precedence over the parsed scale; either way the
                // field then shows the zoom actually reached.
                if (zoomInfo.getFitType() != -1) {
                    setZoom(viewer, zoomInfo.getFitType(), 1.0F);
                } else {
                    setZoom(viewer, -1, zoomInfo.getScale());
                }
                text = ((int) (viewer.getZoom() * 100.0F)) + "%";
                viewer.getContext().actions.setText(294, text);
            }
        }

        refreshView(viewer, 3);
    }

    public void resetZoom(PdfViewer viewer) {
        viewer.getViewState().getZoomController().resetZoom();
    }

    public void registerHandler(PdfViewer viewer, PrintSettings settings) {
        viewer.getViewState().getPrintManager().register(settings);
    }

    /**
     * When FontConstants.mode is 1 and SystemState reports no licence, only the message appears
     * and the side pane keeps its state.
     */
    public static void setAppearance(AppContext context, boolean visible) {
        if (FontConstants.mode == 1 && !SystemState.isLicensed()) {
            SystemMessages.show("w11440");
        } else {
            context.windows.setPaneVisible(AppContext.sidePaneId, visible);
        }
    }

    /**
     * Uses the item's own destination unless it carries an action: a GoToAction supplies its
     * destination, and any other action is read through its D entry. Stops when no page reference
     * resolves to a page number of zero or more.
     */
    public void goToOutline(PdfViewer viewer, OutlineItem item) {
        Destination destination = item.getDest();
        if (item.getAction() != null) {
            Action action = item.getAction();
            if (action instanceof GoToAction) {
                destination = ((GoToAction) action).getDestination();
            } else {
                Library library = action.getLibrary();
                HashMap entries = action.getEntries();
                Object destObj = library.getObject(entries, new Name("D"));
                destination = new Destination(library, destObj);
            }
        }

        if (destination == null || destination.getPageReference() == null) {
            return;
        }

        int pageNumber = viewer.getDocument().getPageTree()
                .getPageNumber(destination.getPageReference());

        if (pageNumber < 0) {
            return;
        }

        if (viewer.getRenderer().getLayout().isPageMode()) {
            viewer.clearPageMode();
        }

        if (destination.getZoom() != null && destination.getZoom() > 0.0F) {
            setZoom(viewer, -1, destination.getZoom());
        }

        b.x.geom.PageBounds pageBox = viewer.getRenderer().getLayout().getPageBounds(pageNumber);
        if (pageBox != null) {
            int x = (int) pageBox.getX();
            int y = (int) pageBox.getY();

            float scale = viewer.getViewState().getZoomController().getZoomInfo().getActualScale();

            if (destination.getLeft() != null && destination.getLeft().floatValue() != 0.0F) {
                x += (int) (destination.getLeft() * scale);
            }

            // PDF page coordinates rise from the bottom, so the top value becomes a distance from
            // the page's top edge: height 800, top 700 and scale 1 add 100 to y.
            if (destination.getTop() != null && destination.getTop().floatValue() != 0.0F) {
                y += (int) (pageBox.getHeight() - destination.getTop() * scale);
            }

            viewer.scrollTo(x, y);
        }

        // A FitH destination ends by switching to fit width, after the scroll above.
        if (destination.getType() != null
                && destination.getType().equals(Destination.TYPE_FITH)) {
            setZoomMode(viewer, "适合宽度");
        }
    }

    /**
     * Bit 1 asks the window manager to refresh, and bit 2 repaints the view only when bit 1 is
     * clear; every caller passes 3, so the window refresh runs.
     */
    private void refreshView(PdfViewer viewer, int flags) {
        if ((flags & 1) == 1) {
            viewer.getContext().windows.refresh(1);
        } else if ((flags & 2) == 2) {
            viewer.repaintView(false);
        }
    }

    public void release() {
    }
}
