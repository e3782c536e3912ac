/*
 * Wraps a list of ribbon elements. Adding through the list returns the new element wrapped as a
 * RibbonControl, and listing wraps every element. The wrappers it creates take this collection's
 * parent as their parent, not the collection itself.
 */
package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;
import application.exceptions.MacroRunException;
import application.resource.ErrorResource;

import office.ribbon.element.RibbonElement;
import office.ribbon.element.RibbonElementList;

/**
 * 功能区控件集
 */
public class RibbonControls extends OfficeBaseImpl {

	private RibbonElementList mControls;

	public RibbonControls(IApplication application, Object parent, RibbonElementList controls) {
		super(application, parent);
		this.mControls = controls;
	}

	public RibbonControl addControl(int emo_const, int id, int index, String label) {
		RibbonElement ele = this.mControls.addControl(emo_const, id, index, label, false);
		// A null element from the list is returned as null rather than wrapped.
		if (ele == null) {
			return null;
		}
		return createControl(ele);
	}

	public RibbonControl[] getAllControls() {
		RibbonElement[] list = this.mControls.getElements();
		if (list == null) {
			return new RibbonControl[0];
		}

		RibbonControl[] RibbonControl = new RibbonControl[list.length];
		for (int i = 0; i < list.length; i++) {
			RibbonControl[i] = new RibbonControl(this.getApplication(), this.getParent(), list[i]);
		}
		return RibbonControl;
	}

	public RibbonControl appenControl(int id) {
		// Passes -1 as the type and the index and a null label, so only the ID is supplied.
		RibbonElement ele = this.mControls.addControl(-1, id, -1, null, false);
		if (ele != null) {
			return createControl(ele);
		}
		return null;
	}

	private RibbonControl createControl(RibbonElement ele) {
		RibbonControl control = null;
		// Both branches build a plain RibbonControl, so the element type does not change the
		// wrapper class.
		if (ele.getType() == 0) {
			control = new RibbonControl(this.getApplication(), this.getParent(), ele);
		} else {
			control = new RibbonControl(this.getApplication(), this.getParent(), ele);
		}
		return control;
	}

	private int translateID(int i) {
		if (i < 32512) {
			if (i >= 0 && i <= 254) {
				i += 32512;
			} else if (i != -1) {
				throw new MacroRunException(ErrorResource.PARAM_NEED + "0 ~ 254" + ErrorResource.IN_RANGE);
			}
		} else if (i > 32766) {
			throw new MacroRunException(ErrorResource.PARAM_NEED + "0x7F00 ~ 32766" + ErrorResource.IN_RANGE);
		}
		return i;
	}
}
