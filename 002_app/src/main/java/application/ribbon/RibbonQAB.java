/*
 * Exposes a QuickAccessBar's two command sets, shared and per-document, as RibbonControl arrays,
 * and inserts controls into either set by position and control id. The read methods wrap each
 * CommandElement with this object's parent, while the two add methods make this RibbonQAB itself
 * the parent of the new control. A null from the bar becomes an empty array on reads and null on
 * adds.
 */
package application.ribbon;

import application.IApplication;
import application.OfficeBaseImpl;

import b.v.e.CommandElement;
import b.v.e.QuickAccessBar;

public class RibbonQAB extends OfficeBaseImpl {

	private QuickAccessBar	mRibbonQAB;

	public RibbonQAB(IApplication app, Object parent, QuickAccessBar ribbonQAB) {
		super(app, parent);
		mRibbonQAB = ribbonQAB;
	}

	public RibbonControl[] getSharedControls() {
		CommandElement[] ribboncontrols = mRibbonQAB.getSharedCommands();
		if (ribboncontrols == null)
			return new RibbonControl[0];

		RibbonControl[] pRibbonControls = new RibbonControl[ribboncontrols.length];
		for (int i = 0; i < ribboncontrols.length; i++) {
			pRibbonControls[i] = new RibbonControl(getApplication(),
					getParent(), ribboncontrols[i]);
		}
		return pRibbonControls;
	}

	public RibbonControl[] getDocumentControls() {
		CommandElement[] ribboncontrols = mRibbonQAB.getDocumentCommands();
		if (ribboncontrols == null)
			return new RibbonControl[0];

		RibbonControl[] pRibbonControls = new RibbonControl[ribboncontrols.length];
		for (int i = 0; i < ribboncontrols.length; i++) {
			pRibbonControls[i] = new RibbonControl(getApplication(),
					getParent(), ribboncontrols[i]);
		}
		return pRibbonControls;
	}

	public RibbonControl addShardedControl(int index, int mso_id_control) {
		// Index and control id are passed to the bar unchanged, with no range check in this class.
		CommandElement ribboncontrol = mRibbonQAB.addSharedCommand(index, mso_id_control);
		if (ribboncontrol != null) {
			RibbonControl pRibbonControl = new RibbonControl(getApplication(),
					this, ribboncontrol);
			return pRibbonControl;
		}
		return null;
	}
	public RibbonControl addDocumentControl(int index, int mso_id_control) {
		// As with the shared set, the index is not checked here and a null element from the bar
		// gives a null result.
		CommandElement ribboncontrol = mRibbonQAB.addDocumentCommand(index, mso_id_control);
		if (ribboncontrol != null) {
			RibbonControl pRibbonControl = new RibbonControl(getApplication(),
					this, ribboncontrol);
			return pRibbonControl;
		}
		return null;
	}
}
