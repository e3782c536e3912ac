package emo.system;

/**
 * The view an application built for a document window: what it shows and does, asked by code (the
 * low 16 bits select the case, the high 16 bits carry a parameter).
 */
public interface ColorScheme {

	Object getViewInfo(int code, Object param);

	void doViewAction(int code, Object param);
}
