package app.props.tree.panels;

import office.text.core.RulerSettings;
import office.text.ruler.RulerBox;
import office.text.ruler.RulerStyle;
import office.wp.control.WordEditor;
import office.wp.layout.ruler.RulerMetrics;

import java.lang.reflect.Method;

/**
 * 标尺属性
 */
public class DefaultRulerPanel extends ReflectPanel {
    /**
     * Layout, style and box are always re-read together from the current editor. Plain get/is
     * prefixes mean they are listed only under WordShape or AutoShape titles.
     */
    private WordEditor document;
    private RulerMetrics metrics;
    private RulerSettings layout;
    private RulerStyle style;
    private RulerBox box;

    public DefaultRulerPanel() {
    }


    @Override
    public void refresh() {
        // Precondition: target is a WordEditor with a ruler manager, since it is cast without a
        // type check.
        document = (WordEditor) target;
        layout = document.getRulerManager().getRulerSettings();
        style = layout.getStyle();
        box = layout.getBox();
    }

    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        // A non-editor target keeps the previous document, settings, style and box.
        if (target instanceof WordEditor) {
            document = (WordEditor) target;
            layout = document.getRulerManager().getRulerSettings();
            style = layout.getStyle();
            box = layout.getBox();
        }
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

    /**
     * 最小矩形方位
     */
    public float getBoundLeft() {
        // The bounds array is read as left, top, right, bottom at indexes 0 to 3.
        return metrics.getBounds()[0];
    }

    public float getBoxLeft() {
        return box.left;
    }

    public float getBoundRight() {
        return metrics.getBounds()[2];
    }

    public float getBoxTop() {
        return box.top;
    }

    public float getBoundTop() {
        return metrics.getBounds()[1];
    }

    public float getBoxRight() {
        return box.right;
    }

    public float getBoundBottom() {
        return metrics.getBounds()[3];
    }

    public float getBoxBottom() {
        return box.bottom;
    }

    public float getExtent() {
        return metrics.getExtent();
    }

    /**
     * 区域类型为2时的样式值，否则为0
     */
    public float getZoneTwoValue() {
        // zoneValue shows under one getter by zoneType; any other type gives 0 from both. E.g.
        // type 1 with value 12 gives ZoneOneValue 12 and ZoneTwoValue 0.
        if (style.zoneType == 2)
            return style.zoneValue;
        else
            return 0;
    }

    public float getOffset() {
        return metrics.getOffset();
    }

    /**
     * 区域类型为1时的样式值，否则为0
     */
    public float getZoneOneValue() {
        if (style.zoneType == 1)
            return style.zoneValue;
        else
            return 0;

    }

    public float getStartIndent() {
        return metrics.getStartIndent();
    }

    public float getStyleStartIndent() {
        return style.startIndent;
    }

    public float getEndIndent() {
        return metrics.getEndIndent();
    }

    public float getStyleEndIndent() {
        return style.endIndent;
    }

    public float getStartMargin() {
        return metrics.getStartMargin();
    }


    public float getBoxStartMargin() {
        return box.startMargin;
    }

    public float getStartPadding() {
        return metrics.getStartPadding();
    }

    /**
     * 默认值
     */
    public float getFixedZero() {
        // Zero
        return (float) 0;
    }

    public float getEndMargin() {
        return metrics.getEndMargin();
    }


    public float getBoxEndMargin() {
        return box.endMargin;
    }

    public float getEndPadding() {
        return metrics.getEndPadding();
    }

    /**
     * Always 0, like getFixedZero.
     */
    public float getDefaultValue() {
        // Zero
        return (float) 0;
    }
}
