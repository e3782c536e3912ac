/*
 * Panel for paragraph attributes that declares no getWP or isWP getters, so painting shows only
 * the title. setTarget defers to ReflectPanel for storing the target, and refresh does nothing.
 */
package app.props.tree.panels;

import office.text.format.Paragraph;

import java.lang.reflect.Method;

/**
 * 段落属性
 */
public class ParagraphPanel extends ReflectPanel {
    public ParagraphPanel() {
    }

    @Override
    public void setTarget(Object target) {
        super.setTarget(target);
        if (target instanceof Paragraph) {
            Paragraph paragraph = (Paragraph)target;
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
    
    @Override
    public void refresh() {
        
    }

}
