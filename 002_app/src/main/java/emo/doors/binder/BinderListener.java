package emo.doors.binder;

/** Told of what happens to a document it was added to (AttributeUtil.addBinderListener). */
public interface BinderListener {

	boolean binderChanged(BinderEvent evt);
}
