package app.ui;

/** A component that follows the program's style when it changes. */
public interface StyleAware {

	void updateUIStyle();
}
