/*
 * Panel of presentation options, mostly fixed answers. The constructor takes the active view from
 * the shared AppContext, casts it to PresentationView and keeps its ChartHost. Only isShowing and
 * isTextRotated consult stored state, and every other getter returns a constant.
 */
package app.ui;

import base.present.control.PresentationView;
import base.present.show.ChartHost;

import emo.system.AppContext;

import javax.swing.JPanel;

public class OptionPanel extends JPanel {

	private ChartHost docSettings;
	private base.present.show.SlideSettings slideSettings;
	private base.present.show.MasterSettings masterSettings;

	public OptionPanel() {
		super();
		AppContext ctx = AppContext.getInstance(null);
		// Throws ClassCastException if the active view is not a PresentationView.
		docSettings = ((PresentationView)ctx.getActiveView()).getChartHost();
		slideSettings = null;
		masterSettings = null;
	}
	public boolean isAutoFit() { return true; }
	public boolean isWrapText() { return true; }
	public int getLineWidth() { return 0; }
	/**
	 * Overrides Swing's Component.isShowing, so any code asking whether this panel is on screen
	 * gets the ChartHost's answer instead.
	 */
	@Override
	public boolean isShowing() { return docSettings.isShowing(); }

	public boolean isShapeFill() { return true; }
	public boolean isLineVisible() { return true; }
	public int getLineStyle() { return 0; }
	public int getFillStyle() { return 0; }
	public int getShadowOffset() { return 0; }

	public boolean isShadowVisible() { return true; }
	public boolean isBulletVisible() { return true; }
	public boolean isNumberingVisible() { return true; }
	/**
	 * slideSettings is set to null in the constructor and not assigned elsewhere in this class, so
	 * this returns false.
	 */
	public boolean isTextRotated() { return slideSettings != null && slideSettings.isTextRotated(); }
	public int getIndentLevel() { return 0; }

	public boolean isSpellCheckOn() { return true; }
	public boolean isGridVisible() { return true; }
	public int getSpacing() { return 0; }
	public int getMargin() { return 0; }
	public boolean isOutlineVisible() { return true; }

	}
