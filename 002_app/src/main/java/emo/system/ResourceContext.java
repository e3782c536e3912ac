package emo.system;

/** The program's default settings and the information of its applications. */
public class ResourceContext {

	private final AppContext context;

	public ResourceContext(AppContext context) {
		this.context = context;
	}

	/** The default of a setting; none is set apart from the options. */
	public Object getValue(int group, int id, Object def) {
		return def;
	}

	/** Gives the options not set yet their defaults: at start a new word processing document (0,5,8). */
	public void apply(int type, int flags) {
		if (context.options.get(0, 5, 8) == null) {
			context.options.put(0, 5, 8, 2);
		}
	}

	/** Asks the applications registered for code about application appId (param in the high bits). */
	public Object getAppInfo(int appId, Object data, int code, int param, int flags, Object doc) {
		return context.commands.dispatch(code, param, doc != null ? doc : data, flags);
	}
}
