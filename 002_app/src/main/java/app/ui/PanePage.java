package app.ui;

import javax.swing.JComponent;

/** A page of the main window's side pane (the task pane): it is told when it is put in and taken out. */
public interface PanePage {

	JComponent getComponent();

	/** The height the page needs at the width. */
	int getMinHeight(int width);

	void willBeRemoved();

	void hasBeenAdded();

	/** What the page answers of the pane's query; null for nothing. */
	Object checkInfo(int type, Object data);
}
