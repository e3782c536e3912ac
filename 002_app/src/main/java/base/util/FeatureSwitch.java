package base.util;

/** The optional features this build of the program has. */
public class FeatureSwitch {

	/** The Chinese office formats (.uof, .uot/.uos/.uop): no reader or writer is built in. */
	public static boolean isUofEnabled() {
		return false;
	}
}
