/*
 * Reflective panel that declares no getWP, isWP, get or is methods, so ReflectPanel paints only
 * its title; refresh does nothing and setTarget only passes the target to the superclass.
 */
package app.props.tree.panels;

import java.lang.reflect.Method;

import office.wp.control.WordEditor;

public class ControlPanel extends ReflectPanel {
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
    
    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        boolean isEditor = target instanceof WordEditor;
    }
}
