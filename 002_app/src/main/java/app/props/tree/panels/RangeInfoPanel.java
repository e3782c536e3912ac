/*
 * Holds a start, end and text that setRange sets together, and exposes them through plain getters.
 * Because the getters use the bare get prefix, ReflectPanel lists them only when the panel title
 * starts with "WordShape" or "AutoShape".
 */
package app.props.tree.panels;

import java.lang.reflect.Method;

public class RangeInfoPanel extends ReflectPanel {
    private long start;
    private long end;
    private String text;

    public RangeInfoPanel() {
    }


    @Override
    public void refresh() {


    }

    @Override
    public Method[] loadMethods() {
        try {
            methods = getClass().getDeclaredMethods();
        } catch (Exception e) {
            return null;
        }
        return methods;
    }


    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    /**
     * The three values are stored as given; no order between start and end is enforced.
     */
    public void setRange(long start, long end, String text) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
