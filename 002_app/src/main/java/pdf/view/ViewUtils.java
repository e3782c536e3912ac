/*
 * Static helpers shared by the viewer classes: finding the current PdfViewer and frame through the
 * context's current scheme, working out the current page, opening a PDF with password prompts, and
 * telling the bookmark panel which viewer is active.
 */
package pdf.view;

import b.common.panels.SidePanel;
import b.dialogs.file.security.PasswordDialog;

import emo.doors.AttributeRef;
import emo.system.AppContext;
import emo.system.ColorScheme;
import emo.system.FormatTypes;
import emo.system.SystemMessages;

import java.awt.Rectangle;
import java.io.File;

import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;

public class ViewUtils {

    public static void resetView(PdfViewer viewer) {
    }

    public static boolean isPdfFormat(int format) {
        if (format == FormatTypes.getTypeId("pdf")) {
            return true;
        }
        return false;
    }

    public static int getPdfFormatId() {
        return FormatTypes.getTypeId("pdf");
    }

    public static PdfViewer getViewer(AppContext context) {
        if (context != null) {
            ColorScheme scheme = context.getCurrentScheme();
            if (scheme != null) {
                // View info code 0 is the viewer, as ViewerFrame.getViewInfo returns it.
                Object viewerObj = scheme.getViewInfo(0, null);
                if (viewerObj instanceof PdfViewer) {
                    return (PdfViewer) viewerObj;
                }
            }
        }
        return null;
    }

    public static ViewerFrame getViewerFrame(AppContext context) {
        if (context != null) {
            ColorScheme scheme = context.getCurrentScheme();
            if (scheme != null && scheme instanceof ViewerFrame) {
                return (ViewerFrame) scheme;
            }
        }
        return null;
    }

    /**
     * Turns the zero-based current page into a one-based label: index 4 of 10 gives " 5 / 10".
     */
    public static String formatPageLabel(PdfViewer viewer) {
        int total = viewer.getPageCount();
        int current = getCurrentPage(viewer) + 1;
        return new StringBuilder().append(" ").append(current).append(" / ").append(total).toString();
    }

    /**
     * The page is the one under a point one fifth into the visible area: a 500 by 800 view at y
     * 1000 samples x plus 100, y 1160.
     */
    public static int getCurrentPage(PdfViewer viewer) {
        Rectangle visible = viewer.getVisibleRect();
        int x = visible.x + visible.width / 5;
        int y = visible.y + visible.height / 5;
        return viewer.getPageAt(x, y);
    }

    /**
     * The result is stored in attrs slot (1, 0), where PdfApplication and ViewerFrame look for it.
     * A missing file, a failed password or any exception leaves the slot untouched.
     */
    public static void openDocument(AppContext context, AttributeRef attrs, String path) {
        Document document = new Document();

        if (!new File(path).exists()) {
            return;
        }

        try {
            // An encrypted document stops at its security check: the tries below open it.
            boolean locked = false;
            try {
                document.setFile(path);
            } catch (PDFSecurityException ex) {
                locked = true;
            }

            // Prompts until a password is authorised, giving up after three wrong tries or a
            // cancel; attempts rises before its test, so the third failure makes it 4 and stops. A
            // wrong try before that shows an error and prompts again.
            if (locked && document.getSecurityManager() != null) {
                int attempts = 1;

                while (true) {
                    PasswordDialog dialog = new PasswordDialog(
                            context.frame, true, path);
                    dialog.show();
                    String password = dialog.getPassword();

                    if (document.getSecurityManager().isAuthorized(password)) {
                        document.getCatalog().init();
                        break;
                    }

                    if (++attempts > 3 || dialog.isCancelled()) {
                        document.dispose();
                        document = null;
                        break;
                    }

                    SystemMessages.show(context.frame, "e10053");
                }
            }
        } catch (Exception e) {
            // Any other failure disposes the document and shows a warning, and the null keeps the
            // finally block from storing it.
            document.dispose();
            document = null;
            SystemMessages.show("w10272");
        } finally {
            if (document != null) {
                attrs.setAttribute(1, 0, document);
            }
        }
    }

    /**
     * Passing null, as ViewerFrame does on deactivation, detaches the bookmark panel from any
     * viewer.
     */
    public static void notifyViewer(AppContext context, PdfViewer viewer) {
        int bookmarkFormat = context.panelManager.getPanelIndex("pdf", 1, "书签");
        SidePanel handler = context.panelManager.getPanel(bookmarkFormat);

        if (handler instanceof BookmarkPane) {
            ((BookmarkPane) handler).setViewer(viewer);
        }
    }
}
