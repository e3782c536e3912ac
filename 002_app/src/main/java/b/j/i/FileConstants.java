package b.j.i;

/** The codes of the program's file commands. */
public interface FileConstants {
	int OPEN = 297;
	int SAVE = 298;
	int SAVE_AS = 299;
}
