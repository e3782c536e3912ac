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

	/** Application appId, answering each code as query does. */
	public Application getApplication(Object doc, int appId) {
		return (code, data) -> query(doc, appId, code, null);
	}
}
