/*
 * Branch node for other properties; it is marked non-leaf but populateChildren adds nothing.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 其它属性节点
 */
public class OtherNode extends AttributeNode {
    public OtherNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }

    @Override
    public void populateChildren() {
        
    }
}
