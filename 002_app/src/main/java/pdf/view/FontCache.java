/*
 * Holds a second fourteen-entry table for 0x7000 to 0x700D that creates an action only when the
 * requested code has its sign bit set. Codes outside that range give null.
 */
package pdf.view;

import app.ui.ComponentAction;

import emo.system.ActionTable;
import emo.system.AppContext;
import emo.system.BasicAction;

public class FontCache extends ActionTable {

    public FontCache(AppContext context) {
        super(context, 14, 0);
        baseCode = 0x7000;
    }

    @Override
    public ComponentAction getAction(int code) {
        int index = (char) code - 0x7000;
        if (index < 0 || index >= 14) {
            return null;
        }

        ComponentAction action = actions[index];
        if (action == null && code < 0) {
            actions[index] = new BasicAction(context, (char) code, -134217728, extraFlags[index]);
            return actions[index];
        }

        return action;
    }
}
