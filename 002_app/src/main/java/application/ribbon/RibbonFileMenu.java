/*
 * Wraps the file-menu element and exposes its enabled state, visibility, reset and lookups by ID
 * or text. Each lookup builds a fresh RibbonControl around the found element, with this menu as
 * its parent, and returns null when nothing matches. getControls likewise returns null when the
 * menu has no control list.
 */
package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;

import office.ribbon.element.FileMenuElement;
import office.ribbon.element.RibbonElement;
import office.ribbon.element.RibbonElementList;

public class RibbonFileMenu extends OfficeBaseImpl {

	private FileMenuElement mFileMenu;

	public RibbonFileMenu(IApplication application, Object parent, FileMenuElement fileMenu) {
		super(application, parent);
		this.mFileMenu = fileMenu;
	}

	public void setEnabled(boolean enable) {
		this.mFileMenu.setEnabled(enable);
	}

	public boolean isEnabled() {
		return this.mFileMenu.isEnabled();
	}

	public void setVisible(boolean visible) {
		this.mFileMenu.setVisible(visible);
	}

	public RibbonControl findControl(int id) {
		RibbonElement c = this.mFileMenu.findById(id);
		if (c == null) {
			return null;
		} else {
			return new RibbonControl(this.getApplication(), this, c);
		}
	}

	/**
	 * Matching by text is left to findByText; unlike RibbonGroup, no prefix or case rule is
	 * applied here.
	 */
	public RibbonControl findControl(String label) {
		RibbonElement c = this.mFileMenu.findByText(label);
		if (c == null) {
			return null;
		} else {
			return new RibbonControl(this.getApplication(), this, c);
		}
	}

	public RibbonControls getControls() {
		RibbonElementList ocs = this.mFileMenu.getControls();
		if (ocs != null) {
			return new RibbonControls(this.getApplication(), this, ocs);
		}
		return null;
	}

	public void reset() {
		this.mFileMenu.reset();
	}
}
