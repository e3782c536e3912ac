package emo.system.link.path;

import emo.system.AppContext;
import emo.system.link.ClipItem;

/** The paste-link command (23): on while the clipboard's item can be pasted as a link to its source. */
public class PathItem {

	public static final int PASTE_LINK = 23;

	public static void updateStatus(AppContext context, ClipItem item) {
		context.getStateMap().setState(PASTE_LINK, item != null && item.canPasteLink() ? -4 : 3);
	}
}
