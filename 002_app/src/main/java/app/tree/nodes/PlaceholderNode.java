/*
 * Non-leaf node whose populateChildren is empty, so it never gains children.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

public class PlaceholderNode extends AttributeNode {
    public PlaceholderNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }
    
    @Override
    public void populateChildren() {
        
    }
}
