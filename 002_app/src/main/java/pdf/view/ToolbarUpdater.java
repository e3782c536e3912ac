/*
 * Keeps the enabled, selected, value and text states of the PDF toolbar in step with one
 * PdfViewer. Codes 28672 to 28685 are ActionCodes 0x7000 to 0x700D and go to the AppearanceCache
 * that PdfApplication registered as a service, so that object must exist before any updater is
 * built. Codes such as 14, 63, 85 and 294 go to the context's general action table. refresh fills
 * every state, collapse disables the PDF buttons, and the static attach chooses between them.
 */
package pdf.view;

import b.x.d.zoom.ZoomLimits;

import emo.system.ActionTable;
import emo.system.AppContext;

public class ToolbarUpdater {

    private PdfViewer viewer;
    private AppContext context;
    private ActionTable appearance;

    public ToolbarUpdater(PdfViewer viewer) {
        this.viewer = viewer;
        this.context = viewer.getContext();
        this.appearance = (ActionTable) context.getService(AppearanceCache.class);
    }

    public void update() {
        updatePageButtons();
        updateZoomLabel();
    }

    public void refresh() {
        // A minimized active window gets the disabled state instead of a refresh.
        if (context.windows.getActive().isIcon()) {
            collapse();
        } else {
            update();
            updateDocumentButtons();
            setToolbarVisible(false);
        }
    }

    private void updateNavigation() {
        updatePageButtons();
        updateDocumentButtons();
    }

    private void updateDocumentButtons() {
        context.actions.setEnabled(14, viewer.getViewState().hasSelection());
        appearance.setSelected(28672, context.windows.isPaneVisible(AppContext.sidePaneId));
    }

    private void updatePageButtons() {
        int currentPage = ViewUtils.getCurrentPage(viewer);
        int totalPages = viewer.getPageCount();

        // First and previous need a page before the current one, and next and last need a page
        // after it; with 10 pages, index 9 disables the last two.
        appearance.setEnabled(28673, currentPage > 0);
        appearance.setEnabled(28674, currentPage > 0);
        appearance.setEnabled(28675, currentPage < totalPages - 1);
        appearance.setEnabled(28676, currentPage < totalPages - 1);
        appearance.setEnabled(28677, true);

        // Fit types -1, 0, 1 and 2 select actual size, fit page, fit width and fit height; actual
        // size also needs a scale of exactly 1.
        int fitMode = viewer.getViewState().getZoomController().getZoomInfo().getFitType();
        appearance.setSelected(28679, fitMode == -1
                && viewer.getViewState().getZoomController().getZoomInfo().getScale() == 1.0F);
        appearance.setSelected(28680, fitMode == 0);
        appearance.setSelected(28681, fitMode == 1);
        appearance.setSelected(28682, fitMode == 2);

        appearance.setEnabled(28679, true);
        appearance.setEnabled(28680, true);
        appearance.setEnabled(28681, true);
        appearance.setEnabled(28682, true);
        appearance.setEnabled(28678, true);
    }

    private void updateZoomLabel() {
        context.actions.setState(85, -9);
        context.actions.setState(294, -9);
        // Rounds the zoom factor to the nearest percent: 1.254 gives 125.4 plus 0.5, cut to 125
        // and shown as 125%.
        context.actions.setText(294,
                Integer.toString((int) (viewer.getViewState().getZoomFactor() * 100.0F + 0.5)).concat("%"));

        float zoom = viewer.getZoom();

        appearance.setEnabled(28683, zoom < ZoomLimits.MAX_ZOOM);
        appearance.setEnabled(28684, zoom > ZoomLimits.MIN_ZOOM);

        int currentPage = ViewUtils.getCurrentPage(viewer) + 1;

        appearance.setEnabled(28685, currentPage > 0);
        appearance.setValue(28685, currentPage);
        appearance.getAction(28685)
                .putValue("Name", "　/ ".concat(String.valueOf(viewer.getPageCount())));
    }

    /**
     * true maps to tool mode 0 and false to -1.
     */
    private void setToolbarVisible(boolean visible) {
        context.windows.setToolMode(visible ? 0 : -1);
    }

    public static void attach(AppContext context, AppearanceCache appearance) {
        appearance.setSelected(28672, context.windows.isPaneVisible(AppContext.sidePaneId));
        context.actions.setSelected(63, context.windows.isSidebarShown());

        // With no PdfViewer as the current view, every PDF button is disabled and the page box is
        // reset to 0.
        PdfViewer currentViewer = ViewUtils.getViewer(context);
        if (currentViewer == null) {
            resetButtons(appearance);
        } else {
            currentViewer.getToolbarUpdater().refresh();
        }
    }

    private static void resetButtons(ActionTable appearance) {
        appearance.setEnabled(28673, false);
        appearance.setEnabled(28674, false);
        appearance.setEnabled(28675, false);
        appearance.setEnabled(28676, false);
        appearance.setEnabled(28677, false);
        appearance.setEnabled(28685, false);
        appearance.setValue(28685, 0);
        appearance.getAction(28685).putValue("Name", "　/ 0");
        appearance.setEnabled(28678, false);
        appearance.setEnabled(28679, false);
        appearance.setEnabled(28680, false);
        appearance.setEnabled(28681, false);
        appearance.setEnabled(28682, false);
        appearance.setEnabled(28683, false);
        appearance.setEnabled(28684, false);
        appearance.setEnabled(28685, false);
    }

    public void collapse() {
        resetButtons(appearance);
        setToolbarVisible(true);
    }

    public void release() {
        viewer = null;
        context = null;
    }
}
