package app.format;

import emo.doors.AttributeUtil;

/** A cell value that is an object of its document (a picture, a control): a copy binds it to another binder. */
public interface ObjectValue {

	Object rebind(AttributeUtil binder);
}
