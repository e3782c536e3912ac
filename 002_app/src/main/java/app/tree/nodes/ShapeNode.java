/*
 * Node for a drawing shape. A GroupShape becomes a branch titled with "[组合对象]"; any other target
 * must be a ShapeObject and becomes a leaf titled with its name in brackets. populateChildren adds
 * one "AutoShape" ShapeNode per direct child of a group, reusing this node's panel class, so
 * nested groups expand as each child is populated.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;
import emo.interfaces.graphics.ISolidObject;
import office.draw.shape.GroupShape;
import office.draw.shape.ShapeObject;

/**
 * 图形对象属性节点
 */
public class ShapeNode extends AttributeNode {
    public ShapeNode(String title, String panel, Object target) {
        super(title, panel, target);
        if (target instanceof GroupShape) {
            setLeaf(false);
            setTitle(title + "[组合对象]");
        } else {
            setLeaf(true);
            // Example: title "AutoShape" and a shape named "Rect" give "AutoShape[Rect]".
            setTitle(title + "[" + ((ShapeObject) target).getName() + "]");
        }
    }

    @Override
    public void populateChildren() {
        ShapeObject shape = (ShapeObject) data;
        if (shape instanceof GroupShape) {
            ISolidObject[] list = ((GroupShape) shape).getDirectChild();
            // A group that reports no child list gets no children.
            if (list == null)
                return;
            for (int i = 0; i < list.length; i++)
                add(new ShapeNode("AutoShape", panelClass, list[i]));
        }
    }

}
