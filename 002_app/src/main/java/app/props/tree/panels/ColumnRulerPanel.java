package app.props.tree.panels;

import java.lang.reflect.Method;

import office.wp.control.WordEditor;
import office.wp.layout.ruler.RulerMetrics;

/**
 * 标尺属性
 */
public class ColumnRulerPanel extends ReflectPanel {
    /**
     * Getters use plain get prefixes, so they are listed only under WordShape or AutoShape titles.
     */
    WordEditor document;
    RulerMetrics metrics;

    public ColumnRulerPanel() {
    }


    @Override
    public void refresh() {
        
    }

    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        // A non-editor target leaves the previous document in place.
        if (target instanceof WordEditor)
            document = (WordEditor) target;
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
     * The bounds array is read as left, top, right, bottom at indexes 0 to 3.
     */
    public float getBoundLeft() {
        return metrics.getBounds()[0];
    }

    public float getBoundRight() {
        return metrics.getBounds()[2];
    }

    public float getBoundTop() {
        return metrics.getBounds()[1];
    }

    public float getBoundBottom() {
        return metrics.getBounds()[3];
    }

    public float getExtent() {
        return metrics.getExtent();
    }


}
