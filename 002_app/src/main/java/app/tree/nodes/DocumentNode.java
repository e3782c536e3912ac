/*
 * Tree node holding a WordEditor target. It starts as a branch; populateChildren turns it into a
 * leaf when the target was not a WordEditor, and it adds no children in either case.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;
import office.wp.control.WordEditor;

/**
 * 光标属性节点
 */
public class DocumentNode extends AttributeNode {
    private WordEditor document;

    public DocumentNode(String title, String panel, Object target) {
        super(title, panel, target);
        if (target instanceof WordEditor)
            document = (WordEditor) target;
        setLeaf(false);
    }

    @Override
    public void populateChildren() {
        if (document == null) {
            setLeaf(true);
            return;
        }

    }
}
