package pdf.view;

import app.main.view.print.PrintRefreshHandler;
import app.print.dialog.JumpToPageDialog;
import app.print.dialog.ZoomDialog;

import emo.system.AppContext;
import emo.system.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import pdf.constants.ActionCodes;
import pdf.constants.ToolCodes;

/**
 * The PDF application's handler of commands (type 2): the side pane, pages, zoom and their
 * dialogs on the current viewer, and print, which goes to the handler of printing (type 12).
 */
public class PageHandler implements Application, PrintRefreshHandler {

	/** The command that prints the document. */
	public static final int PRINT = ToolCodes.CODE_700E;
	private static final String[] FIT_LABELS = {"\u5b9e\u9645\u5927\u5c0f", "\u9002\u5408\u9875\u9762",
			"\u9002\u5408\u5bbd\u5ea6", "\u9002\u5408\u9ad8\u5ea6"};

	private final AppContext context;
	private final PageNavigator navigator = new PageNavigator();

	public PageHandler(AppContext context) {
		this.context = context;
	}

	/** Runs the command; source is the button, field or box it came from. */
	public Object getApplicationInfo(int code, Object source) {
		PdfViewer viewer = ViewUtils.getViewer(context);
		if (viewer == null) {
			return null;
		}
		switch (code) {
			case ActionCodes.SHOW_SIDE_PANE:
				PageNavigator.setAppearance(context, !context.windows.isPaneVisible(AppContext.sidePaneId));
				context.windows.refresh(1);
				break;
			case ActionCodes.FIRST_PAGE:
				navigator.goFirstPage(viewer);
				break;
			case ActionCodes.PREVIOUS_PAGE:
				navigator.goPreviousPage(viewer);
				break;
			case ActionCodes.NEXT_PAGE:
				navigator.goNextPage(viewer);
				break;
			case ActionCodes.LAST_PAGE:
				navigator.goLastPage(viewer);
				break;
			case ActionCodes.PAGE_NAVIGATION:
				List<Object> pages = new ArrayList<>(Arrays.asList(ViewUtils.getCurrentPage(viewer) + 1,
						viewer.getPageCount()));
				new JumpToPageDialog(context.frame, true, pages, this);
				break;
			case ActionCodes.ZOOM_LEVEL:
				List<Object> zoom = new ArrayList<>(Arrays.asList(Math.round(viewer.getZoom() * 100) + "%"));
				new ZoomDialog(context.frame, true, zoom, this);
				break;
			case ActionCodes.ACTUAL_SIZE:
			case ActionCodes.FIT_PAGE:
			case ActionCodes.FIT_WIDTH:
			case ActionCodes.FIT_HEIGHT:
				navigator.setZoomMode(viewer, FIT_LABELS[code - ActionCodes.ACTUAL_SIZE]);
				break;
			case ActionCodes.ZOOM_IN:
				navigator.zoomIn(viewer);
				break;
			case ActionCodes.ZOOM_OUT:
				navigator.zoomOut(viewer);
				break;
			case ActionCodes.PAGE_NUMBER:
				// The page typed in the toolbar's field, counted from 1; other text only refreshes.
				try {
					navigator.goToPage(viewer, Integer.parseInt(((JTextComponent) source).getText().trim()) - 1);
				} catch (NumberFormatException ex) {
					context.windows.refresh(1);
				}
				break;
			case 294:
				navigator.setZoomText(viewer, ((JComboBox<?>) source).getSelectedItem());
				break;
			case PRINT:
				return context.windows.getActive().application.runHandler(context, 12, code, source);
			default:
				return null;
		}
		return this;
	}

	/** Takes back the page (kind 1, counted from 1) or the zoom (kind 2) a dialog chose. */
	public void refresh(Object data, int kind, int flag) {
		PdfViewer viewer = ViewUtils.getViewer(context);
		List<?> list = (List<?>) data;
		if (kind == 1) {
			navigator.goToPage(viewer, (Integer) list.get(0) - 1);
		} else if (kind == 2 && list.get(0) != null) {
			navigator.setZoomMode(viewer, (String) list.get(0));
		} else if (kind == 2) {
			navigator.setZoom(viewer, -1, (Float) list.get(list.size() - 1) / 100);
		}
	}
}
