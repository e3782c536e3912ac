package emo.system;

/**
 * The applications the program runs (0 spreadsheet, 1 word processing, 2 presentation, plugins from
 * 3) and what each answers.
 */
public class AppRegistry {

	/**
	 * What application appId answers for code (3 a plugin's flags): the applications registered for
	 * the code in providers.txt are asked; null when none answers.
	 */
	public static Object query(Object doc, int appId, int code, ResourceContext rc) {
		return (rc != null ? rc : AppContext.getInstance(null).resources).getAppInfo(appId, null, code, appId, 0, doc);
	}

	/** The plugin applications: those from id 16384 << 16 on whose name (code 1) is answered. */
	public static int count() {
		int n = 0;
		while (query(null, n + 16384 << 16, 1, null) != null) {
			n++;
		}
		return n;
	}

	/** The id of application index (plugins from 3 on are 16384 << 16 and up). */
	public static int resolveApp(Object doc, int index) {
		return index >= 3 && index < 16384 << 16 ? index + 16381 << 16 : index;
	}

	/** Application appId, answering each code as query does. */
	public Application getApplication(Object doc, int appId) {
		return (code, data) -> query(doc, appId, code, null);
	}
}
