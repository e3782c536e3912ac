/*
 * Describes a shape target by its object id, name, hash code, and start and end positions. Each
 * getter returns -1 or null when no target is set; otherwise it casts the target, so any non-null
 * target must be a ShapeObject. The getters use the bare get prefix, so ReflectPanel lists them
 * only under a title starting with "WordShape" or "AutoShape".
 */
package app.props.tree.panels;

import java.lang.reflect.Method;

import office.draw.shape.ShapeObject;

public class ShapeInfoPanel extends ReflectPanel {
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
    
    public int getObjectId() {
        return (target != null) ? ((ShapeObject) target).getObjectID() : -1;
    }

    public String getShapeName() {
        return (target != null) ? ((ShapeObject) target).getName() : null;
    }

    public int getHashValue() {
        return (target != null) ? ((ShapeObject) target).hashCode() : -1;
    }

    public String getPosition() {
        if (target != null) {
            ShapeObject shape = (ShapeObject) target;
            // Example: x 10 and y 20 give "[10，20]", with a full-width comma as the separator.
            return "[" + shape.getX() + "，" + shape.getY() + "]";
        } else
            return null;
    }

    public String getEndPosition() {
        if (target != null) {
            ShapeObject shape = (ShapeObject) target;
            return "[" + shape.getX2() + "，" + shape.getY2() + "]";
        } else
            return null;
    }
}
