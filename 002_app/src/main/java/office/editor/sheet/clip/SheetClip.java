package office.editor.sheet.clip;

import app.sheet.clip.CellClipAssistant;

import emo.doors.CellRange;
import emo.ss1.Cell;
import emo.ss1.SheetInfo;
import emo.system.AppContext;
import emo.system.AppWindow;
import emo.system.SystemMessages;
import emo.system.link.ClipItem;
import emo.system.link.IClipBoard;

import javax.swing.JTable;

/**
 * A spreadsheet's copy, cut and paste through the clipboard manager: the selected range goes to it
 * with the assistant of its cells (which gives the system clipboard its tab-separated text), a cut
 * range stays marked in its window until the paste moves it.
 */
public class SheetClip {

	/** The checks of a paste's target: off the sheet, protection, merged cells, objects. */
	private static final byte CHECKS = 0x1 | 0x2 | 0x10 | 0x20;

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

	/** Copies the selected range (and marks it cut) as the newest item of the clipboard: its cells' assistant snapshots them. */
	public static void copy(AppContext context, boolean cut) {
		AppWindow win = sheetWindow(context);
		if (win == null || sheet(win).getSelectedRanges().isEmpty()) {
			return;
		}
		CellRange range = (CellRange) sheet(win).getSelectedRanges().get(0);
		IClipBoard clip = context.getClipBoard();
		ClipItem item = clip.createClipItem(win.document);
		item.setAssistant(new CellClipAssistant(context, win.document.getName(), 0, range.getStartColumn(),
				range.getStartRow(), range.getEndColumn(), range.getEndRow(), true));
		item.setCut(cut);
		clip.addClip(context, item);
		win.getCopyMarker().range = cut ? item.getAssistant() : null;
	}

	/**
	 * Pastes the item from the active cell: copied cells by their values (a cut range moves), once
	 * the target passes the assistant's checks (else its message shows and nothing changes); text a
	 * line a row, cells split by tabs.
	 */
	public static void paste(AppContext context, ClipItem item) {
		AppWindow win = sheetWindow(context);
		if (win == null || item == null) {
			return;
		}
		SheetInfo sheet = sheet(win);
		int row = sheet.getActiveRow(), col = sheet.getActiveColumn();
		if (item.getAssistant() instanceof CellClipAssistant) {
			CellClipAssistant from = (CellClipAssistant) item.getAssistant();
			CellClipAssistant to = new CellClipAssistant(context, win.document.getName(), 0, col, row,
					col + from.getColCount() - 1, row + from.getRowCount() - 1);
			AppWindow source = item.isCut() && item.getDataBinder() != null ? (AppWindow) item.getDataBinder().getView() : null;
			boolean move = source != null && source.getCopyMarker().range == from;
			String check = move && source == win ? to.validateAgainst(from, CHECKS) : to.validateSheet(CHECKS);
			if (!"CORRECT".equals(check)) {
				SystemMessages.show(check);
				return;
			}
			if (move) {
				for (int k = 0; k < from.getColCount(); k++) {
					for (int m = 0; m < from.getRowCount(); m++) {
						sheet(source).setCellValue(from.getStartRow() + m, from.getStartCol() + k, null);
					}
				}
				source.getCopyMarker().clear();
			}
			for (int k = 0; k < from.getColCount(); k++) {
				for (int m = 0; m < from.getRowCount(); m++) {
					Cell cell = from.getCell(k, m);
					sheet.setCellValue(row + m, col + k, cell == null ? null : cell.getCellValue());
				}
			}
			return;
		}
		Object text = item.getData(ClipItem.TEXT_DATAFLAVOR);
		if (!(text instanceof String)) {
			return;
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
