/*
 * Branch node that never gains children: the constructor marks it non-leaf, but populateChildren
 * is empty.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 自由表格属性节点
 */
public class FreeTableNode extends AttributeNode {
    public FreeTableNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }
    
    @Override
    public void populateChildren() {
        
    }
}
