package emo.system;

/** What the user running the program may change on the machine. */
public class SystemAccess {

	/** The desktop's file associations are the machine's: only root may change them. */
	public static boolean canChangeFileAssociation() {
		return "root".equals(System.getProperty("user.name"));
	}
}
