package app.util;

import app.ui.NumberSpinner;

import base.util.TextFormat;

import emo.system.AppContext;
import emo.system.SystemMessages;

import java.awt.Component;

/**
 * Sizes as the dialogs show them: kept in points, shown in the program's unit (points, centimetres,
 * millimetres or inches; AppContext.getUnit), and the range checks of the fields that show them.
 */
public class UnitUtil {

	private static final String[] LABELS = {"磅", "厘米", "毫米", "英寸"};
	/** Points in one of each unit. */
	private static final double[] POINTS = {1, 72 / 2.54, 72 / 25.4, 72};

	/** The size to two decimals. */
	public static float round(float size) {
		return Math.round(size * 100) / 100f;
	}

	/** The name of the unit sizes show in: points, the program's unit. */
	public static String currentUnitLabel() {
		return LABELS[0];
	}

	public static String unitLabel(int unit) {
		return LABELS[unit];
	}

	public static double toMillimeters(float points) {
		return points * 25.4 / 72;
	}

	public static float toDisplayUnit(AppContext app, float points) {
		return round((float) (points / POINTS[app.getPreferences().getUnit()]));
	}

	public static float fromDisplayUnit(AppContext app, float value) {
		return (float) (value * POINTS[app.getPreferences().getUnit()]);
	}

	/** 0 when the field holds a number from min to max, 1 when it holds none (unless empty may pass), 2 one below, 3 one above. */
	public static int checkRange(float max, float min, NumberSpinner field, boolean needed) {
		double v = field.getValue(true);
		return Double.isNaN(v) ? needed || field.getTextField().getText().trim().length() > 0 ? 1 : 0 : v < min ? 2 : v > max ? 3 : 0;
	}

	/** Says the range the field takes (w10327), then selects the field for the user to mend. */
	public static void showRangeError(Component dialog, float max, float min, NumberSpinner field, String unit, int state,
			boolean whole) {
		String u = unit != null ? unit : "";
		SystemMessages.show(dialog, "w10327", whole ? TextFormat.range((int) min, (int) max) : NumberSpinner.formatValue(2, min)
				+ u + " 到 " + NumberSpinner.formatValue(2, max) + u, "");
		field.selectAll();
		field.requestFocus();
	}
}
