package emo.enative;

/**
 * Stand-in for the native library's network neighborhood support: whether the library that
 * answers ENativeMethods' neighborhood calls is loaded. This plain-Java library always is.
 */
public class Neighborhood {

	private static final Neighborhood NEIGHBORHOOD = new Neighborhood();

	public static Neighborhood getNeighborhood() {
		return NEIGHBORHOOD;
	}

	public boolean isLoad() {
		return true;
	}
}
