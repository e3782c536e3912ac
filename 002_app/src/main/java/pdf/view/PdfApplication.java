/*
 * Answers the host application's queries for the PDF reader: the low 16 bits of a request pick the
 * query, and the high 16 bits, read with type >> 16, carry its argument. It builds the
 * AppearanceCache once and registers it as a service, which ToolbarUpdater later fetches. It makes
 * ViewerFrames from attribute sets where ViewUtils.openDocument stored a Document, and it names
 * handler classes by the low bits of a type.
 */
package pdf.view;

import emo.doors.AttributeRef;
import emo.ebeans.data.PathItem;
import emo.system.ActionTable;
import emo.system.AppContext;
import emo.system.Application;

public class PdfApplication extends PathItem implements Application {

    private AppContext appContext;
    private AppearanceCache appearanceCache;

    public PdfApplication(AppContext context) {
        appContext = context;
        appearanceCache = new AppearanceCache(context);
        context.putService(AppearanceCache.class, appearanceCache);
    }

    @Override
    public Object getApplicationInfo(int type, Object param) {
        int format;
        switch ((short) type) {
            // Without a document in slot (1, 0), no frame is made and null is returned.
            case 4096:
                if (((AttributeRef) param).getAttribute(1, 0) == null) {
                    return null;
                }
                return new ViewerFrame((AttributeRef) param, appContext);
            case 4097:
                return this;
            case 4098:
                return 255;
            case 4113:
                // Because >> keeps the sign, a high half of all ones arrives as format -1, which
                // is one of the accepted values.
                format = type >> 16;
                int bookmarkFormat = appContext.panelManager.getPanelIndex("pdf", 1, "书签");
                // While a side pane id is set, only the bookmark panel's index is accepted.
                if (AppContext.sidePaneId != -1) {
                    return format == bookmarkFormat;
                }
                if (format == 2 || format == 3 || format == 0
                        || format == bookmarkFormat || format == -1) {
                    return true;
                }
                return false;
            case 4114:
                format = type >> 16;
                if (format == 259) {
                    return true;
                }
                if (format == 93) {
                    return true;
                }
                return null;
            case 4169:
                format = type >> 16;
                // The registry's PDF format id counts only when it is 56 or more.
                if (format >= 56 && format == appContext.formatRegistry.getFormatId("pdf", "PDF", null, 0)) {
                    return this;
                }
                if (format == -1 || format == 0 || format == 48 || format == 18) {
                    return this;
                }
                return null;
            case 4176:
                return "/b/x/f/pdfmenudata";
            case 4177:
                return "/b/x/f/pdfbarCompose";
            case 4179:
                int fmt = type >> 16;
                switch (fmt) {
                    case 10:
                        return "/b/x/f/accelerator";
                    case 11:
                        return "/b/x/f/menuAccelerator";
                    default:
                        return null;
                }
            case 4183:
                return 4579;
            case 4184:
                return 4599;
            case 4185:
                return "星河PDF 阅读";
            case 4188:
                return 28695;
            case 4189:
                return 28695;
            case 4190:
                return 28696;
            case 4191:
                return 28694;
            // Setting the top bit marks the request as one that may create the action: a high half
            // of 0x7003 becomes 0x80007003, which AppearanceCache reads as index 3 and fills if
            // empty.
            case 4162:
                return appearanceCache.getAction(type >> 16 | 0x80000000);
            // Brings the toolbar states in line with the current viewer through
            // ToolbarUpdater.attach.
            case 4239:
                ToolbarUpdater.attach(appContext, appearanceCache);
                return this;
            case 4160:
                format = type >> 16;
                if (format == 8198) {
                    // 0x700D is the page-number action in ActionCodes.
                    return new int[]{0x700D};
                }
                if (format == 8199) {
                    return new int[]{2, 3, -1, 1426};
                }
                return null;
            case 4164:
                format = type >> 16;
                if (format == 0) {
                    return "PDF 阅读";
                }
                if (format == 2) {
                    return "书签";
                }
                if (format == 3) {
                    return "pdf.view.BookmarkPane";
                }
                return null;
        }
        return null;
    }

    @Override
    protected Object getHandlerClassName(int type) {
        // Only the low seven bits choose the handler, so 0x82 and 2 both give PageHandler.
        int fileType = type & 0x7F;
        switch (fileType) {
            case 0:
                return "pdf.view.OpenHandler";
            case 2:
                return "pdf.view.PageHandler";
            case 12:
                return "pdf.view.PrintHandler";
            default:
                return null;
        }
    }

    public ActionTable getAppearanceCache() {
        return appearanceCache;
    }

    @Override
    public void release() {
        appContext = null;
        appearanceCache = null;
    }
}
