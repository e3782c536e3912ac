package emo.system;

import javax.swing.JComponent;

/** A part of the main window that builds its own view and takes numbered commands. */
public interface CommandTarget {

	/** The view, built once. */
	JComponent build();

	Object queryData(int type, int index, int id);

	/** Commands: 5 destroys it, 10 paints the frame (width | height << 16, Graphics). */
	Object handleCommand(int cmd, int param, Object data);
}
