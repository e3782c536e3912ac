/*
 * Node for word shapes; its leaf state is left to AttributeNode, and populateChildren adds
 * nothing.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 文字处理类型属性节点
 */
public class WordShapesNode extends AttributeNode {
    public WordShapesNode(String title, String panel, Object target) {
        super(title, panel, target);
    }
    
    @Override
    public void populateChildren() {
        
    }    
}
