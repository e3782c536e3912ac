package app.pagesetup;

import app.util.UnitUtil;

import emo.system.AppContext;

/** The limits of the page-setup fields, in the program's unit. */
public class PageMetrics {

	/** The largest margin and distance a page takes: 22 inches, as the largest paper. */
	public static final float MAX_MARGIN = 1584;

	/** The largest margin, then the step of the margin fields (one point), in the program's unit. */
	public static double[] getLimits(AppContext app) {
		return new double[] {UnitUtil.toDisplayUnit(app, MAX_MARGIN), UnitUtil.toDisplayUnit(app, 1)};
	}
}
