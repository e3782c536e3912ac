/*
 * Colours tree rows by a text prefix on each node's user object and otherwise keeps the default
 * renderer's look.
 */
package app.action.finder;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ItemTreeCellRenderer extends DefaultTreeCellRenderer {
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		// Every node's user object must be a String; another type fails this cast, and a null one
		// fails at startsWith below.
		String text = (String) node.getUserObject();
		setText(text);
		Component component = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// The prefixes are checked after the default renderer has set its colours, so they
		// override it; text with none of the four prefixes keeps the default colour.
		if (text.startsWith("DISABLE:")) {
			component.setForeground(MaskTraceInstaller.errorColor);
		} else if (text.startsWith("ENABLE:")) {
			component.setForeground(MaskTraceInstaller.textColor);
		} else if (text.startsWith("SELECT:")) {
			component.setForeground(MaskTraceInstaller.infoColor);
		} else if (text.startsWith("UNSELECT:")) {
			component.setForeground(MaskTraceInstaller.warnColor);
		}
		return component;
	}
}
