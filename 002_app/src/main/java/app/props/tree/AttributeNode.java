/*
 * Base tree node that loads its children lazily and builds its detail panel by reflection from
 * panelClass, caching the panel per node. Subclasses supply populateChildren. AttributeTree calls
 * loadChildren on expand and getPanel on selection.
 */
package app.props.tree;

import emo.system.SystemMessages;

import app.props.tree.panels.ReflectPanel;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AttributeNode extends DefaultMutableTreeNode implements AttributeNodeSpec {

	private boolean loaded;
	/**
	 * Defaults to false, so a node shows as expandable until setLeaf(true) is called.
	 */
	private boolean leaf; 
	
	protected String title;
	protected String panelClass;
	protected Object data;
	private ReflectPanel panel;

	public AttributeNode(String title, String panelClass, Object data) {
		this.title = title;
		this.panelClass = panelClass;
		this.data = data;
	}

	@Override
	public boolean isLeaf() {
		return leaf;
	}

	@Override
	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public Object getData() {
		return data;
	}

	@Override
	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * The panel is created once per node, then retargeted on every call with the current data and
	 * title.
	 */
	@Override
	public JComponent getPanel() {
		if (panel == null) {
			try {
				panel = (ReflectPanel)Class.forName(getPanelClass()).newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				SystemMessages.show(getPanelClass()+"没找到!");//$NON-NLS-1$
			}
		}
		panel.setTarget(data);
		panel.setTitle(getTitle());
		return panel;
	}

	@Override
	public abstract void populateChildren();

	@Override
	public String getPanelClass() {
		return panelClass;
	}

	@Override
	public void setPanelClass(String panelClass) {
		this.panelClass = panelClass;
	}

	@Override
	public void loadChildren() {
		// A leaf never loads. Otherwise loaded becomes true after one populateChildren call, even
		// if that call added no children.
		if (isLeaf())
			return;
		populateChildren();
		loaded = true;
	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	@Override
	public String toString() {
		return title;
	}
}
