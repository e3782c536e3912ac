/*
 * Keeps a lazily filled table of the fourteen toolbar actions 0x7000 to 0x700D, reading one stored
 * value per action from a resource when it is built. Codes below the range go to the application's
 * shared action table, and codes above it get a throwaway action.
 */
package pdf.view;

import app.ui.ComponentAction;

import emo.system.ActionTable;
import emo.system.AppContext;
import emo.system.BasicAction;

public class AppearanceCache extends ActionTable {

    private int[] widths;

    public AppearanceCache(AppContext context) {
        super(context, 14, 0);
        baseCode = 0x7000;
        this.context = context;

        byte[] data = (byte[]) context.loadResource(14, "pdf", null, "/b/x/f/pdfactionFlag");

        widths = new int[14];
        // Each entry is a little-endian 32-bit int built from four bytes; for example, bytes 01 02
        // 00 00 give 513. A missing resource, or one shorter than 56 bytes, leaves all fourteen at
        // zero.
        if (data != null && data.length >= 56) {
            for (int i = 0; i < 14; i++) {
                widths[i] = (data[i * 4] & 0xFF) + ((data[(i * 4) + 1] & 0xFF) << 8)
                        + ((data[(i * 4) + 2] & 0xFF) << 16) + (data[(i * 4) + 3] << 24);
            }
        }
    }

    @Override
    public ComponentAction getAction(int code) {
        // only the low 16 bits carry the action code; the high bits mark a request to create it
        char id = (char) code;
        if (id < 0x7000) {
            return context.actions.getAction(code);
        }
        // Codes past 0x700D get a new, unstored action on every call.
        if (id >= 0x7000 + 14) {
            return new BasicAction(context, id, 1744830464, 0);
        }

        int index = id - 0x7000;
        ComponentAction action = actions[index];

        if (action == null && code != id) {
            actions[index] = new BasicAction(context, id, widths[index], extraFlags[index]);
            return actions[index];
        }

        return action;
    }
}
