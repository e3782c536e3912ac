/*
 * Turns mouse events on the viewer into changes of its ViewFlags. A press near the right edge
 * marks the outline visible, and a release clears both the sidebar and outline flags and then
 * calls ViewUtils.resetView. Entering and pressing record the pointer position in lastX and lastY.
 */
package pdf.view;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class MouseHandler implements MouseListener, MouseMotionListener {

    private PdfViewer viewer;
    private int lastX;
    private int lastY;
    private int unusedY;

    public MouseHandler(PdfViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        lastX = e.getX();
        lastY = e.getY();
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        Rectangle visible = viewer.getVisibleRect();
        // The band is the 30 pixels at the right of the visible area; with x 0 and width 800,
        // presses at x 770 or more qualify.
        if (e.getX() >= visible.x + visible.width - 30) {
            viewer.getViewFlags().setOutlineVisible(true);
        }
        mouseMoved(e);
        lastX = e.getX();
        lastY = e.getY();
        scrollTo(e.getX(), (float) viewer.getVisibleRect().getY());
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        viewer.getViewFlags().setSidebarVisible(false);
        if (viewer.getViewFlags().getOutlineVisible()) {
            viewer.getViewFlags().setOutlineVisible(false);
        }
        ViewUtils.resetView(viewer);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        scrollTo(e.getX(), (float) viewer.getVisibleRect().getY());
    }

    @Override
    public void mouseMoved(MouseEvent e) {
    }

    private void scrollTo(float x, float y) {
    }

    private boolean isOverScrollbar(MouseEvent e) {
        return true;
    }

    /**
     * After detach the handler holds no viewer, so any later event would dereference null; call it
     * only once the handler is removed as a listener.
     */
    public void detach() {
        viewer = null;
    }
}
