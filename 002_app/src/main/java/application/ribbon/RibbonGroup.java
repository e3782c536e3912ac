/*
 * Wraps one ribbon group element. State calls go straight to the element, and the two findControl
 * methods scan the group's current elements in order and wrap the first match. Found controls get
 * the group's parent, while getControls gives the group itself as parent.
 */
package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;

import office.ribbon.element.GroupElement;
import office.ribbon.element.RibbonElement;
import office.ribbon.element.RibbonElementList;

public class RibbonGroup extends OfficeBaseImpl {

	private GroupElement mRibbonGroup;

	public RibbonGroup(IApplication application, Object parent, GroupElement rg) {
		super(application, parent);
		this.mRibbonGroup = rg;
	}

	public void setVisible(boolean visible) {
		this.mRibbonGroup.setVisible(visible);
	}

	public boolean isVisible() {
		return this.mRibbonGroup.isVisible();
	}

	public void setText(String text) {
		this.mRibbonGroup.setText(text);
	}

	public String getText() {
		return this.mRibbonGroup.getText();
	}

	public int getID() {
		return this.mRibbonGroup.getId();
	}

	public RibbonControls getControls() {
		RibbonElementList ocs = this.mRibbonGroup.getControls();
		if (ocs == null) return null;
		return new RibbonControls(this.getApplication(), this, ocs);
	}

	/**
	 * Matches by case-insensitive prefix, so the label "sa" finds "Save" if that element comes
	 * first. An empty label matches the first element.
	 */
	public RibbonControl findControl(String label) {
		RibbonElement[] list = this.mRibbonGroup.getControls().getElements();

		for (int i = 0; i < list.length; i++) {
			// Both sides are lowercased. The first prefix match in element order wins.
			if (list[i].getText().toLowerCase().startsWith(label.toLowerCase())) {
				return new RibbonControl(this.getApplication(), this.getParent(), list[i]);
			}
		}
		return null;
	}

	public RibbonControl findControl(int id) {
		RibbonElement[] list = this.mRibbonGroup.getControls().getElements();

		for (int i = 0; i < list.length; i++) {
			// 按 char 或 short 截断后的 ID 比较
			int tid = list[i].getId();
			// Example: an element ID of 65535 matches a lookup of 65535 through the char cast, and
			// a lookup of -1 through the short cast.
			if (id == (char) tid || id == (short) tid) {
				return new RibbonControl(this.getApplication(), this.getParent(), list[i]);
			}
		}
		return null;
	}

	public void reset() {
		this.mRibbonGroup.reset();
	}
}
