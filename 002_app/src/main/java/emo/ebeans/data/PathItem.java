package emo.ebeans.data;

import emo.system.AppContext;
import emo.system.Application;
import emo.system.Logger;

/**
 * An application whose work is done by handler classes it names by type (getHandlerClassName).
 * A handler is made with the context and asked for the code as an Application.
 */
public abstract class PathItem {

	protected Object getHandlerClassName(int type) {
		return null;
	}

	/** Runs the code with the handler of the type; null when the type has none. */
	public Object runHandler(AppContext context, int type, int code, Object data) {
		Object name = getHandlerClassName(type);
		if (name == null) {
			return null;
		}
		try {
			Application handler = (Application) Class.forName((String) name).getConstructor(AppContext.class)
					.newInstance(context);
			return handler.getApplicationInfo(code, data);
		} catch (ReflectiveOperationException ex) {
			Logger.log(ex);
			return null;
		}
	}

	public void release() {
	}
}
