package office.editor.sheet.clip;

import emo.doors.CellRange;
import emo.ss1.SheetInfo;
import emo.system.AppContext;
import emo.system.AppWindow;
import emo.system.link.ClipItem;
import emo.system.link.IClipBoard;

import javax.swing.JTable;

/**
 * A spreadsheet's copy, cut and paste through the clipboard manager: the selected range goes to it
 * as tab-separated text, a cut range stays marked in its window until the paste moves it.
 */
public class SheetClip {

	/** The current spreadsheet's window, its edit ended; null for another kind. */
	private static AppWindow sheetWindow(AppContext context) {
		AppWindow win = context.windows.getActive();
		if (win == null || win.appId != 0) {
			return null;
		}
		JTable table = (JTable) win.getView();
		if (table.isEditing()) {
			table.getCellEditor().stopCellEditing();
		}
		return win;
	}

	private static SheetInfo sheet(AppWindow win) {
		return win.document.getSheetTable().getSheets().get(0);
	}

	/** Copies the selected range (and marks it cut) as the newest item of the clipboard. */
	public static void copy(AppContext context, boolean cut) {
		AppWindow win = sheetWindow(context);
		if (win == null || sheet(win).getSelectedRanges().isEmpty()) {
			return;
		}
		SheetInfo sheet = sheet(win);
		CellRange range = (CellRange) sheet.getSelectedRanges().get(0);
		StringBuilder sb = new StringBuilder();
		for (int r = range.getStartRow(); r <= range.getEndRow(); r++) {
			for (int c = range.getStartColumn(); c <= range.getEndColumn(); c++) {
				Object v = sheet.getCellValue(r, c);
				sb.append(c > range.getStartColumn() ? "\t" : "").append(v == null ? "" : SheetInfo.toText(v));
			}
			sb.append(r < range.getEndRow() ? "\n" : "");
		}
		IClipBoard clip = context.getClipBoard();
		ClipItem item = clip.createClipItem(win.document);
		item.setData(ClipItem.TEXT_DATAFLAVOR, sb.toString());
		item.setCut(cut);
		clip.addClip(context, item);
		win.getCopyMarker().range = cut ? range : null;
	}

	/** Pastes the item's text from the active cell: a line a row, cells split by tabs; a cut range moves. */
	public static void paste(AppContext context, ClipItem item) {
		AppWindow win = sheetWindow(context);
		Object text = item == null ? null : item.getData(ClipItem.TEXT_DATAFLAVOR);
		if (win == null || !(text instanceof String)) {
			return;
		}
		SheetInfo sheet = sheet(win);
		int row = sheet.getActiveRow(), col = sheet.getActiveColumn();
		AppWindow source = item.isCut() && item.getDataBinder() != null ? (AppWindow) item.getDataBinder().getView() : null;
		if (source != null && source.getCopyMarker().range instanceof CellRange) {
			CellRange cut = (CellRange) source.getCopyMarker().range;
			for (int r = cut.getStartRow(); r <= cut.getEndRow(); r++) {
				for (int c = cut.getStartColumn(); c <= cut.getEndColumn(); c++) {
					sheet(source).setCellValue(r, c, null);
				}
			}
			source.getCopyMarker().clear();
		}
		String[] lines = ((String) text).split("\r?\n", -1);
		for (int r = 0; r < lines.length && !(r == lines.length - 1 && lines[r].isEmpty() && r > 0); r++) {
			String[] values = lines[r].split("\t", -1);
			for (int c = 0; c < values.length && col + c < SheetInfo.COLUMNS; c++) {
				sheet.setValueAt(values[c], row + r, col + c);
			}
		}
	}

	/** Redraws the current spreadsheet: its cut mark went with the clipboard's item. */
	public static void refresh(AppContext context) {
		AppWindow win = context.windows.getActive();
		if (win != null && win.appId == 0) {
			win.getCopyMarker().clear();
			win.getView().repaint();
		}
	}
}
