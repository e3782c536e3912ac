/*
 * Builds the top of the attribute tree. A level-0 root immediately adds one level-1 RootNode
 * titled "WP属性集" that uses WordPropsPanel. When populateChildren runs on that level-1 node, it
 * adds six category nodes that all share its data. A RootNode at any level other than 1 adds
 * nothing on populate.
 */
package app.tree.nodes;

import app.props.tree.AttributeNode;

/**
 * 第一个属性目录节点
 */
public class RootNode extends AttributeNode {
    /**
     * 0 marks the outermost root and 1 marks the node that holds the categories.
     */
    int level;
    /**
     * Stored here in addition to being passed to the superclass constructor.
     */
    Object target;

    public RootNode(int level, String title, String panel, Object target) {
        super(title, panel, target);
        this.level = level;
        this.target = target;
        // Only level 0 creates a child here, so construction nests exactly one RootNode.
        if (level == 0)
            add(new RootNode(1, "WP属性集", "app.props.tree.panels.WordPropsPanel", target));
    }

    @Override
    public void populateChildren() {
        if (level == 1) {
            SelectionNode selNode = 
                new SelectionNode("Control", 
                    "app.props.tree.panels.ControlPanel",
                    getData());
            ModelNode modNode = 
                new ModelNode("Model",
                    "app.props.tree.panels.ModelPanel", 
                    getData());
            ViewNode viewNode = 
                new ViewNode("View", "app.props.tree.panels.ViewPanel", 
                    getData());
            WordShapesNode wordNode = 
                new WordShapesNode("WordShapes", "app.props.tree.panels.WordShapesPanel",
                    getData());
            // The free-table and other-property categories both display PlaceholderPanel.
            FreeTableNode freeNode = 
                new FreeTableNode("自由表格", "app.props.tree.panels.PlaceholderPanel",
                    getData());
            OtherNode others = 
                new OtherNode("其它",
                    "app.props.tree.panels.PlaceholderPanel", getData());
            add(selNode);
            add(modNode);
            add(viewNode);
            add(wordNode);
            add(freeNode);
            add(others);
        }
    }
}
