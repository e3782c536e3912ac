package app.main.view.print;

/**
 * The owner of the print, jump-to-page and zoom dialogs: takes back what one chose (kind 1 the
 * page, 2 the zoom, 3 the print settings).
 */
public interface PrintRefreshHandler {

	void refresh(Object data, int kind, int flag);
}
