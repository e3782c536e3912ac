/*
 * Shows the ruler metrics of a word editor. setTarget keeps the target when it is a WordEditor and
 * then calls refresh, which re-reads the metrics from the editor's ruler manager. The getters read
 * bounds and extent from those cached metrics.
 */
package app.props.tree.panels;

import java.lang.reflect.Method;

import office.wp.control.WordEditor;
import office.wp.layout.ruler.RulerMetrics;

/**
 * 标尺属性
 */
public class ColumnRulerPanel extends ReflectPanel {
    WordEditor document;
    RulerMetrics metrics;

    public ColumnRulerPanel() {
    }


    @Override
    public void refresh() {
        // With no editor stored yet, metrics keeps its previous value, which is null at first.
        if (document != null)
            metrics = document.getRulerManager().getRulerMetrics();
    }

    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        if (target instanceof WordEditor)
            document = (WordEditor) target;
        refresh();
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

    
    public float getWPBoundLeft() {
        // The getters read the bounds array as left, top, right and bottom at indices 0, 1, 2 and
        // 3.
        return metrics.getBounds()[0];
    }

    public float getWPBoundRight() {
        return metrics.getBounds()[2];
    }

    public float getWPBoundTop() {
        return metrics.getBounds()[1];
    }

    public float getWPBoundBottom() {
        return metrics.getBounds()[3];
    }

    public float getWPExtent() {
        return metrics.getExtent();
    }


}
