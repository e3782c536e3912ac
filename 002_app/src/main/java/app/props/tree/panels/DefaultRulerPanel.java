/*
 * Shows the default ruler values of a word editor, placing metrics from the ruler manager beside
 * the box and style fields of the ruler settings. setTarget (for a WordEditor) and refresh each
 * fetch the settings first, then the style and box from those settings, then the metrics.
 * ReflectPanel finds the getters through their getWP prefix, and they read these cached objects,
 * so the values shown stay as they were at the last refresh or setTarget.
 */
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
     * Metrics, layout, style and box are always re-read together from the current editor.
     */
    private WordEditor document;
    /**
     * Computed ruler values; the Box and Style getters show the stored settings next to them.
     */
    private RulerMetrics metrics;
    private RulerSettings layout;
    private RulerStyle style;
    private RulerBox box;

    public DefaultRulerPanel() {
    }


    @Override
    public void refresh() {
        // Precondition: the stored target is a WordEditor, as placed by an earlier setTarget.
        document = (WordEditor) target;
        layout = document.getRulerManager().getRulerSettings();
        // Style and box come from the settings object, so they can only be read after layout.
        style = layout.getStyle();
        box = layout.getBox();
        metrics = document.getRulerManager().getRulerMetrics();
    }

    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        if (target instanceof WordEditor) {
            document = (WordEditor) target;
            layout = document.getRulerManager().getRulerSettings();
            style = layout.getStyle();
            box = layout.getBox();
            metrics = document.getRulerManager().getRulerMetrics();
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
    public float getWPBoundLeft() {
        // Bounds indices 0 to 3 are read as left, top, right and bottom, the same mapping
        // ColumnRulerPanel uses.
        return metrics.getBounds()[0];
    }

    public float getWPBoxLeft() {
        return box.left;
    }

    public float getWPBoundRight() {
        return metrics.getBounds()[2];
    }

    public float getWPBoxTop() {
        return box.top;
    }

    public float getWPBoundTop() {
        return metrics.getBounds()[1];
    }

    public float getWPBoxRight() {
        return box.right;
    }

    public float getWPBoundBottom() {
        return metrics.getBounds()[3];
    }

    public float getWPBoxBottom() {
        return box.bottom;
    }

    public float getWPExtent() {
        return metrics.getExtent();
    }

    /**
     * 区域类型为2时的样式值，否则为0
     */
    public float getWPZoneTwoValue() {
        // Example: zoneType 2 with zoneValue 12 gives 12 here and 0 from getWPZoneOneValue; a
        // zoneType other than 1 or 2 gives 0 from both.
        if (style.zoneType == 2)
            return style.zoneValue;
        else
            return 0;
    }

    public float getWPOffset() {
        return metrics.getOffset();
    }

    /**
     * 区域类型为1时的样式值，否则为0
     */
    public float getWPZoneOneValue() {
        if (style.zoneType == 1)
            return style.zoneValue;
        else
            return 0;

    }

    /**
     * Start indent computed by the metrics; getWPStyleStartIndent shows the style's own field
     * beside it.
     */
    public float getWPStartIndent() {
        return metrics.getStartIndent();
    }

    public float getWPStyleStartIndent() {
        return style.startIndent;
    }

    public float getWPEndIndent() {
        return metrics.getEndIndent();
    }

    public float getWPStyleEndIndent() {
        return style.endIndent;
    }

    public float getWPStartMargin() {
        return metrics.getStartMargin();
    }


    /**
     * Start margin stored in the settings box, next to the metrics value above.
     */
    public float getWPBoxStartMargin() {
        return box.startMargin;
    }

    public float getWPStartPadding() {
        return metrics.getStartPadding();
    }

    /**
     * 默认值
     */
    public float getWPFixedZero() {
        // Zero
        return (float) 0;
    }

    public float getWPEndMargin() {
        return metrics.getEndMargin();
    }


    public float getWPBoxEndMargin() {
        return box.endMargin;
    }

    public float getWPEndPadding() {
        return metrics.getEndPadding();
    }

    /**
     * Constant 0, which the panel lists as "DefaultValue = 0.0".
     */
    public float getWPDefaultValue() {
        // Zero
        return (float) 0;
    }
}
