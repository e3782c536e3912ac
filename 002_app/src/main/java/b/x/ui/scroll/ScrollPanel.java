package b.x.ui.scroll;

import emo.system.AppContext;

import java.awt.Component;

import javax.swing.JScrollPane;

import pdf.view.PdfViewer;
import pdf.view.ViewUtils;

/** The scroll pane a document's view sits in. */
public class ScrollPanel extends JScrollPane {

	public void initComponents() {
		setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_ALWAYS);
		setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_AS_NEEDED);
		setBorder(null);
	}

	/** As the current PDF view scrolls, its toolbar follows (the page shown). */
	public void initListeners() {
		getViewport().addChangeListener(e -> {
			Component view = getViewport().getView();
			if (view instanceof PdfViewer && view == ViewUtils.getViewer(((PdfViewer) view).getContext())) {
				((PdfViewer) view).getToolbarUpdater().update();
			}
		});
	}

	/** The steps of the scroll bars: a line across and a line down, in pixels. */
	public void setup(AppContext context, int horizontalStep, int verticalStep) {
		getHorizontalScrollBar().setUnitIncrement(horizontalStep);
		getVerticalScrollBar().setUnitIncrement(verticalStep);
	}

	public void setView(Component view) {
		setViewportView(view);
	}

	public void dispose() {
		setViewportView(null);
		removeAll();
	}
}
