/*
 * Contract for attribute tree nodes: title, data and leaf state, the panel class used to build the
 * detail panel, and lazy child loading through loadChildren, populateChildren and isLoaded.
 */
package app.props.tree;

import javax.swing.JComponent;

public interface AttributeNodeSpec
{

    public abstract boolean isLeaf();

    public abstract void setLeaf(boolean leaf);

    public abstract String getTitle();

    public abstract void setTitle(String title);

    public abstract Object getData();

    public abstract void setData(Object obj);

    public abstract JComponent getPanel();

    public abstract void populateChildren();

    public abstract String getPanelClass();

    public abstract void setPanelClass(String panelClass);

    public abstract void loadChildren();

    public abstract boolean isLoaded();
}
