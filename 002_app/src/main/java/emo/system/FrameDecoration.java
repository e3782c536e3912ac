package emo.system;

import java.awt.Component;

/** The title bar drawn by the program on a custom frame. */
public interface FrameDecoration {

	Component getView();

	/** Commands: 5 destroys it, 10 paints the frame (width | height << 16, Graphics). */
	Object dispatch(int type, int param, Object data);
}
