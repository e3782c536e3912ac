/*
 * Control branch for an editor. When its data is a WordEditor, populateChildren adds the cursor
 * and mouse nodes, leaves for the input attributes and the caret attributes, three leaves with no
 * target, and the default ruler root. The caret attributes are read once at population, although
 * CharacterPanel.refresh re-reads them by title.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;
import office.wp.control.WordEditor;
import office.wp.model.WordModel;

/**
 * Control属性节点
 */
public class SelectionNode extends AttributeNode {
    public SelectionNode(String title, String panel, Object target) {
        super(title, panel, target);
        setLeaf(false);
    }

    @Override
    public void populateChildren() {
        if (!(getData() instanceof WordEditor))
            return;
        WordEditor document = (WordEditor) getData();
        WordModel model = (WordModel) document.getModel();
        add(new DocumentNode("光标", "app.props.tree.panels.CursorPanel", document));
        add(new MouseNode("鼠标", "app.props.tree.panels.MousePanel", document));
        add(new PropertyNode("输入属性", "app.props.tree.panels.CharacterPanel", document.getInputAttributes()));
        // The element is looked up at the caret offset current when the children are built.
        add(new PropertyNode("光标处字符属性", "app.props.tree.panels.CharacterPanel", model
                .getElementAt(document.getCaretOffset()).getAttributes()));
        // These three leaves carry null targets, and ReflectPanel.paint lists no values while the
        // target is null.
        add(new PropertyNode("光标处段落属性", "app.props.tree.panels.ParagraphPanel", null));
        add(new PropertyNode("光标处节属性", "app.props.tree.panels.CharacterPanel", null));
        add(new PropertyNode("全文属性", "app.props.tree.panels.CharacterPanel", null));
        add(new RulerRootNode("默认标尺属性", "app.props.tree.panels.DefaultRulerPanel", document));
    }


}
