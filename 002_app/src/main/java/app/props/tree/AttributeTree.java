/*
 * Tree of attribute nodes shown in the left pane of AttributeDialog. The constructor takes the
 * document from the application service, builds the root and loads its first level; deeper levels
 * load when a node is expanded. Selecting a node puts its panel into the owner dialog. F5
 * refreshes the selected panel and re-lays out the dialog.
 */
package app.props.tree;

import app.tree.nodes.RootNode;

import app.props.tree.panels.ReflectPanel;

import office.document.model.Document2;

import core.services.source.DocumentSource;

import emo.system.AppContext;

import emo.system.SystemService;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;

public class AttributeTree extends JTree implements TreeExpansionListener,
		TreeSelectionListener, KeyListener {
	AttributeDialog owner;
	/**
	 * Static, so every tree shares it. It is only overwritten when the service is a
	 * DocumentSource; otherwise it keeps an earlier value or null.
	 */
	static Document2 appContext;

	public AttributeTree(AttributeDialog owner, AppContext app) {
		addKeyListener(this);
		this.owner = owner;
		SystemService systemService = app.getService();
		if (systemService instanceof DocumentSource) {
			DocumentSource documentSource = (DocumentSource) systemService;
			appContext = documentSource.getDocument();
		}
		RootNode root = new RootNode(0, PanelNames.ROBOT, PanelNames.PANEL_CLASS_L, appContext);
		// The root is loaded up front so its children are visible before any expansion event.
		root.loadChildren();
		setModel(new DefaultTreeModel(root));
		addTreeExpansionListener(this);
		addTreeSelectionListener(this);
	}

	public static Document2 getAppContext() {
		return appContext;
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent arg0) {
	}

	@Override
	public void treeExpanded(TreeExpansionEvent event) {
		AttributeNode node = (AttributeNode) event.getPath().getLastPathComponent();
		if (!node.isLoaded()) {
			// After loading, the model is told the node's structure changed so the new children
			// are displayed.
			node.loadChildren();
			((DefaultTreeModel) getModel()).nodeStructureChanged(node);
		}
	}

	@Override
	public void valueChanged(TreeSelectionEvent event) {
		AttributeNode node = (AttributeNode)event.getPath().getLastPathComponent();
		JComponent panel = node.getPanel();
		if (panel != null) {
			owner.showPanel(panel);
		}
	}
	
	@Override
	public boolean isFocusTraversable() {
		// Keeps the tree focusable so keyPressed can receive F5.
		return true;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int code = e.getKeyCode();
		if (code == KeyEvent.VK_F5) {
			applySelection();
		}
	}

	public void applySelection() {
		if (getSelectionModel().getSelectionPath() == null) {
			return;
		}
		AttributeNodeSpec node = (AttributeNodeSpec) (getSelectionModel().getSelectionPath().getLastPathComponent());
		((ReflectPanel) node.getPanel()).refresh();
		owner.refreshLayout();
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
