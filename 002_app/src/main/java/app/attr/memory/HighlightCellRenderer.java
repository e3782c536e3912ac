/*
 * Shades rows whose comment column holds the static-field note, which AttrMemoryFrame puts into
 * its tables for static fields.
 */
package app.attr.memory;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 表格单元格渲染器。<br>
 * 静态字段所在行使用不同的背景色。
 */
class HighlightCellRenderer extends DefaultTableCellRenderer {

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component ret = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // Column 4 is compared by identity, so only the exact constant instance matches; an equal
        // string built elsewhere leaves the row white.
        ret.setBackground(table.getValueAt(row, 4) == AttrMemoryFrame.staticFieldNote ?
				ColorScheme.staticBackground : ColorScheme.normalBackground);
		
		return ret;
	}
	
}
