package pdf.view;

import b.common.panels.SidePanel;

import emo.system.AppContext;
import emo.system.AppWindow;

/**
 * The PDF application's side pane ("书签"): the bookmarks of the current viewer. It goes into the
 * window of the viewer it is given.
 */
public class BookmarkPane extends SidePanel {

	public void setViewer(PdfViewer viewer) {
		removeAll();
		if (viewer != null) {
			AppContext context = viewer.getContext();
			add(ViewUtils.getViewerFrame(context).getNavigationPanel());
			AppWindow window = context.windows.getActive();
			window.split.setLeftComponent(this);
			window.setSideVisible(context.windows.isPaneVisible(AppContext.sidePaneId));
		}
		revalidate();
		repaint();
	}
}
