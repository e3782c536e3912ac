/*
 * Thin wrapper over one TabElement, forwarding id, visibility, caption, reset and delete straight
 * to it. getGroups wraps the tab's GroupList in a RibbonGroups whose parent is this RibbonTab, and
 * returns null when the tab has no group list.
 */
package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;

import b.v.e.GroupList;
import b.v.e.TabElement;

public class RibbonTab extends OfficeBaseImpl {
	
	private TabElement mRibbonTab;

	public RibbonTab(IApplication app, Object parent, TabElement ribbontab) {
		super(app, parent);
		mRibbonTab = ribbontab;
	}

	public int getID() {
		return mRibbonTab.getId();
	}

	public void delete() {
		mRibbonTab.delete();
	}

	public void setVisible(boolean value) {
		mRibbonTab.setVisible(value);
	}

	public boolean isVisible() {
		return mRibbonTab.isVisible();
	}

	public void setText(String text) {
		mRibbonTab.setText(text);
	}

	public String getText() {
		return mRibbonTab.getText();
	}

	public void reset() {
		mRibbonTab.reset();
	}

	public RibbonGroups getGroups() {
		GroupList ribbongroups = mRibbonTab.getGroups();
		if (ribbongroups != null) {
			RibbonGroups pRibbonGroups = new RibbonGroups(getApplication(),
					this, ribbongroups);
			return pRibbonGroups;
		} else
			return null;
	}
}
