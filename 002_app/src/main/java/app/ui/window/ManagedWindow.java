package app.ui.window;

/** A document's view in the main window that the program's tools can have redrawn. */
public interface ManagedWindow {

	void refresh();
}
