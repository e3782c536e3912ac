/*
 * Node that is a leaf from construction; populateChildren returns without adding children.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 最简单的叶节点
 */
public class LeafNode extends AttributeNode {
    public LeafNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(true);
    }

    @Override
    public void populateChildren() {
        return;
    }
}
