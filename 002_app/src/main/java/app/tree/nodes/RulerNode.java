/*
 * Branch node that becomes a leaf the first time populateChildren runs, because it never adds
 * children.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 分栏标尺属性节点
 */
public class RulerNode extends AttributeNode {
    public RulerNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }

    @Override
    public void populateChildren() {
        setLeaf(true);
    }
}
