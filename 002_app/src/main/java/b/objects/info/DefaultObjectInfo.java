package b.objects.info;

import emo.system.AppContext;

/** What a view with no objects of its own says about the selection: the object, null for none. */
public class DefaultObjectInfo {

	public final AppContext context;
	public final Object object;

	public DefaultObjectInfo(AppContext context, Object object) {
		this.context = context;
		this.object = object;
	}
}
