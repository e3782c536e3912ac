/*
 * Runs one zoom step when the shared PdfViewer.zoomTimer fires, moving the zoom by
 * PdfViewer.zoomStep toward ZoomLimits.MAX_ZOOM or MIN_ZOOM and clamping at the limit. It then
 * stops the timer and clears the static field, so each timer yields a single step.
 */
package pdf.view;

import b.x.d.zoom.ZoomLimits;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ZoomAnimator implements ActionListener {

    private PdfViewer viewer;
    private boolean zoomIn;
    final PdfViewer owner;

    public ZoomAnimator(PdfViewer owner, PdfViewer viewer, boolean direction) {
        this.owner = owner;
        this.viewer = viewer;
        this.zoomIn = direction;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource() != PdfViewer.zoomTimer) {
            return;
        }

        float currentZoom = viewer.getZoom();
        float newZoom;

        // If the maximum were 4.0 and the step 0.5, a zoom of 3.8 would become 4.0, not 4.3.
        if (zoomIn) {
            newZoom = (currentZoom + PdfViewer.zoomStep > ZoomLimits.MAX_ZOOM
                    ? ZoomLimits.MAX_ZOOM
                    : currentZoom + PdfViewer.zoomStep);
        } else {
            newZoom = (currentZoom - PdfViewer.zoomStep < ZoomLimits.MIN_ZOOM
                    ? ZoomLimits.MIN_ZOOM
                    : currentZoom - PdfViewer.zoomStep);
        }

        owner.setZoom(newZoom);
        viewer = null;
        PdfViewer.zoomTimer.stop();
        PdfViewer.zoomTimer = null;
        owner.updateLayout();
    }
}
