package app.ui;

/** A widget that lets go of what it holds when its dialog closes. */
public interface Disposable {

	void dispose();
}
