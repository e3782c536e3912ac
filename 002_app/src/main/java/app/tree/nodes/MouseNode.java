/*
 * Branch node for the mouse that stays childless because populateChildren does nothing.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 鼠标属性节点
 */
public class MouseNode extends AttributeNode {
    public MouseNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }
    
    @Override
    public void populateChildren() {
        
    }
}
