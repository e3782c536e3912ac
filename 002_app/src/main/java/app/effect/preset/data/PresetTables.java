package app.effect.preset.data;

/**
 * The preset ids a .ppt gives each class of effect (the presetID of its time nodes), in the order
 * of the program's effect lists: an effect's preset is its id's index here. The lists follow the
 * ids of the public format, in ascending order; a custom motion path (id 0) has index 64.
 */
public class PresetTables {

	public static final int[] entranceIds = ids(55);
	public static final int[] exitIds = ids(55);
	public static final int[] emphasisIds = ids(38);
	public static final int[] pathIds = ids(64);

	/** The ids 1 to count. */
	private static int[] ids(int count) {
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = i + 1;
		}
		return ids;
	}
}
