/*
 * Panel for the WordShapes node with no getters of its own, so only the title is painted; refresh
 * does nothing.
 */
package app.props.tree.panels;

import java.lang.reflect.Method;

public class WordShapesPanel extends ReflectPanel {
    public WordShapesPanel() {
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

    @Override
    public void refresh() {
        
    }
    
}
