package emo.system;

/** What the current view says about the selected object; a view with no objects sets a default. */
public class ObjectManager {

	private Object defaultObjectInfo;

	public void setDefaultObjectInfo(Object info) {
		defaultObjectInfo = info;
	}
}
