package emo.system;

/** What the program knows of the program it runs in as a plug-in (its owner). */
public class SystemUtil {

	/** Of the owner: kind 3 the menu data it adds its menus from; none when the program runs on its own. */
	public static Object lookup(Object source, Object owner, int kind, Object def) {
		return owner == null ? def : null;
	}
}
