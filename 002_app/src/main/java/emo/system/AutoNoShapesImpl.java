package emo.system;

/** Shapes without automatic numbering: their fields are managed directly. */
public class AutoNoShapesImpl {

	public static final Object DIRECT_FIELD_MANAGER = new Object();
}
