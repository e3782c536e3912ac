/*
 * Holds view toggles for a viewer: MouseHandler sets the outline flag on a press near the right
 * edge and clears it and the sidebar flag on release.
 */
package pdf.view;

public class ViewFlags {

    private boolean thumbnailsVisible;
    private boolean sidebarVisible;
    private boolean outlineVisible;
    private int mode;

    public void setThumbnailsVisible(boolean visible) {
        this.thumbnailsVisible = visible;
    }

    public boolean getThumbnailsVisible() {
        return this.thumbnailsVisible;
    }

    public void setSidebarVisible(boolean visible) {
        this.sidebarVisible = visible;
    }

    public boolean getSidebarVisible() {
        return this.sidebarVisible;
    }

    public void setOutlineVisible(boolean visible) {
        this.outlineVisible = visible;
    }

    public boolean getOutlineVisible() {
        return this.outlineVisible;
    }
}
