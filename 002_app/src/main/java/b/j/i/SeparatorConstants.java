package b.j.i;

/** The id of a separator among a menu's items. */
public interface SeparatorConstants {
	int SEPARATOR = 0;
}
