package app.sheet.clip;

import emo.doors.view.ClipView;
import emo.ss1.Cell;
import emo.ss1.SheetInfo;
import emo.system.link.ClipItem;

import javax.swing.table.AbstractTableModel;

/** Views of a clip: its cells as a table. */
public class ClipViews {

	public static ClipView create(ClipItem clip, CellClipAssistant assistant, byte id) {
		return new ClipView(new AbstractTableModel() {
			public int getRowCount() {
				return assistant.getVisibleRows();
			}

			public int getColumnCount() {
				return assistant.getVisibleCols();
			}

			public Object getValueAt(int row, int col) {
				Cell cell = assistant.getCell(col, row);
				return cell == null || cell.getCellValue() == null ? null : SheetInfo.toText(cell.getCellValue());
			}
		});
	}
}
