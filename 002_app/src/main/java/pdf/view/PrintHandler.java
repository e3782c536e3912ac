package pdf.view;

import app.main.view.print.PrintRefreshHandler;
import app.print.core.job.PrintSettings;
import app.print.dialog.PrintDialog;

import emo.file.print.PrinterManager;
import emo.system.AppContext;
import emo.system.Application;

/**
 * The PDF application's handler of printing (type 12): the print dialog, then the current viewer
 * prints with the settings chosen.
 */
public class PrintHandler implements Application, PrintRefreshHandler {

	private final AppContext context;

	public PrintHandler(AppContext context) {
		this.context = context;
	}

	public Object getApplicationInfo(int code, Object source) {
		PrintSettings settings = new PrintSettings();
		settings.setPrinter(PrinterManager.getDefaultPrinter());
		new PrintDialog(context.frame, settings, this);
		return this;
	}

	public void refresh(Object data, int kind, int flag) {
		new PageNavigator().registerHandler(ViewUtils.getViewer(context), (PrintSettings) data);
	}
}
