/*
 * Branch node for the model whose populateChildren is empty, so it never gains children.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * Model属性节点
 */
public class ModelNode extends AttributeNode {
    public ModelNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }
    
    @Override
    public void populateChildren() {
    }
}
