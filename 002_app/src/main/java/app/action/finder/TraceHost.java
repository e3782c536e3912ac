/*
 * Contract between the tracker window and its back end for extracting and patching source,
 * building panels and receiving trace events.
 */
package app.action.finder;

import app.ui.LayoutPanel;

public interface TraceHost {
    public final static String jarName = "Yozo_Office.jar";
    static final int bufferSize = 4096;
	
	boolean extractFile(String filePath);
	boolean isPatched();
	boolean patchSource();
	LayoutPanel createUnpatchedPanel(MenuStatusFrame statusFrame);
	LayoutPanel createPatchedPanel(MenuStatusFrame statusFrame);
	void traceEvent(Object[] params);
}
