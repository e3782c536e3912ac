/*
 * Root of the ruler properties. When its data is a WordEditor, populateChildren adds one RulerNode
 * titled "分栏标尺属性" that shows ColumnRulerPanel for the same editor. For any other data it adds
 * nothing.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;
import office.wp.control.WordEditor;
import office.wp.model.WordModel;

/**
 * 标尺属性根节点
 */
public class RulerRootNode extends AttributeNode {
    private WordEditor document;

    public RulerRootNode(String title, String panel, Object target) {
        super(title, panel, target);
        if (target instanceof WordEditor)
            document = (WordEditor) target;
        setLeaf(false);
    }

    @Override
    public void populateChildren() {
        if (!(getData() instanceof WordEditor))
            return;
        WordEditor document = (WordEditor) getData();
        WordModel model = (WordModel) document.getModel();
        // The child receives the editor itself, which ColumnRulerPanel.setTarget requires in order
        // to read the metrics.
        add(new RulerNode("分栏标尺属性", "app.props.tree.panels.ColumnRulerPanel", document));
    }
}
