/*
 * Declares an event listener contract for work on document ranges: applying an element group and
 * its elements to one range or to an array of ranges, clearing and marking ranges, holding an item
 * list, and enabling, positioning and resetting. It holds declarations only, so the interface
 * itself enforces no call order.
 */
package app.doc.view.scheme;

import app.base.data.Document;
import app.base.format.element.Element;
import app.base.format.element.ElementGroup;
import app.core.model.event.Event;
import app.core.model.event.Listener;
import app.helper.util.Callback;

import emo.doors.DocumentContext;

import java.util.ArrayList;

public interface ColorScheme extends Listener {
    Object handleEvent(Event event, DocumentContext context);

    void begin();

    void end();

    void applyRange(Document document, long start, long end, ElementGroup group, Element[] elements, int mode);

    void applyRanges(Document document, long[] ranges, ElementGroup group, Element[] elements);

    /**
     * Wider overload of the four-argument applyRanges that adds a flag, a mode and a callback.
     */
    void applyRanges(Document document, long[] ranges, ElementGroup group, Element[] elements, boolean flag, int mode, Callback callback);

    void clearRanges(Document document, long[] ranges, boolean flag);

    void updateItems(ArrayList items, boolean flag, long[] ranges, boolean refresh);

    void setItems(ArrayList items, boolean flag);

    void setEnabled(boolean enabled);

    void setPosition(long position);

    int[] computeIndices(ElementGroup group, Element[] elements, int index, byte type, long start, int count, long end, int limit);

    void markRanges(long[] ranges, boolean flag);

    void reset();
}
