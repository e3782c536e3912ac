/*
 * Panel for the Model node that declares no getters, so ReflectPanel draws only its title; refresh
 * is empty.
 */
package app.props.tree.panels;

import java.lang.reflect.Method;

public class ModelPanel extends ReflectPanel {
    public ModelPanel() {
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
