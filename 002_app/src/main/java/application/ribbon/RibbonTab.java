package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;

import b.v.e.a1;
import b.v.e.y;

public class RibbonTab extends OfficeBaseImpl {
	
	private a1 mRibbonTab;

	public RibbonTab(IApplication app, Object parent, a1 ribbontab) {
		super(app, parent);
		mRibbonTab = ribbontab;
	}

	public int getID() {
		return mRibbonTab.e();
	}

	public void delete() {
		mRibbonTab.A();
	}

	public void setVisible(boolean value) {
		mRibbonTab.O(value);
	}

	public boolean isVisible() {
		return mRibbonTab.P();
	}

	public void setText(String text) {
		mRibbonTab.y(text);
	}

	public String getText() {
		return mRibbonTab.z();
	}

	public void reset() {
		mRibbonTab.J();
	}

	/**
	 * The returned groups take this tab as their parent. Returns null when the backing tab gives
	 * no group collection.
	 */
	public RibbonGroups getGroups() {
		y ribbongroups = mRibbonTab.a7();
		if (ribbongroups != null) {
			RibbonGroups pRibbonGroups = new RibbonGroups(getApplication(),
					this, ribbongroups);
			return pRibbonGroups;
		} else
			return null;
	}
}
