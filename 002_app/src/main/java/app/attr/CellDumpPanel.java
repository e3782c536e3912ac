/*
 * Flattens the AppContext's current sheet into strings. Both methods walk every row and column
 * from 0 through the sheet's reported maximum, inclusive. One writes each cell's number or text
 * value and the other each cell's attribute index. Both return null when no sheet is set.
 */
package app.attr;

import emo.ss1.Cell;
import emo.ss1.SheetInfo;
import emo.system.AppContext;

import javax.swing.JPanel;

public class CellDumpPanel extends JPanel {
	
	private AppContext application;
	
	public CellDumpPanel(AppContext application) {
		this.application = application;
	}

	// cells are separated by " {%} ", rows by " {%%} "
	public String getAllValuesText() {
		SheetInfo ws = application.table;
		if (ws == null) return null;
		
		int maxRow = ws.getMaxRow();
		int maxCol = ws.getMaxColumn();
		
		StringBuffer value = new StringBuffer();
		for (int r = 0; r <= maxRow; r++) {
			for (int c = 0; c <= maxCol; c++) {
				Object obj = ws.getCellValue(r, c);
				// Booleans, nulls and other types write nothing, but the separator is still
				// appended, so every cell keeps its slot. A row holding "a" then null gives "a {%}
				// {%}  {%%} ".
				if (obj instanceof Number || obj instanceof String) {
					value.append(obj.toString());
				}
				value.append(" {%} ");
			}
			value.append(" {%%} ");
		}
		return value.toString();
	}
	
	// cells are separated by '\', rows by '/'
	public String getCellAttributeGrid() {
		SheetInfo ws = application.table;
		if (ws == null) return null;
		
		int maxRow = ws.getMaxRow();
		int maxCol = ws.getMaxColumn();
		
		StringBuffer value = new StringBuffer();
		for (int r = 0; r <= maxRow; r++) {
			for (int c = 0; c <= maxCol; c++) {
				Object obj = ((Cell)ws.getCell(r, c));
				// An absent cell writes nothing before its backslash, so positions still line up.
				if (obj != null) {
					value.append(((Cell)obj).getAttrIndex());
				}
				value.append('\\');
			}
			value.append('/');
		}
		return value.toString();
	}
}
