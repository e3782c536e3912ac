/*
 * Branch node for the view; it is marked non-leaf but populateChildren adds no children.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * View属性
 */
public class ViewNode extends AttributeNode {
    public ViewNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }
    
    @Override
    public void populateChildren() {
        
    }
}
