/*
 * Leaf node for one property set; it is marked as a leaf at construction and populateChildren adds
 * nothing.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 文字处理属性叶节点
 */
public class PropertyNode extends AttributeNode {
    public PropertyNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(true);
    }

    @Override
    public void populateChildren() {
        return;
    }
}
