package app.attr.memory;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 表头呈现器：列号居中显示于表头色底上。
 */
public class HeaderRenderer extends DefaultTableCellRenderer {

	public HeaderRenderer() {
		setHorizontalAlignment(CENTER);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		setText(value == null ? "" : value.toString());
		setFont(AttrTable.defaultFont);
		setBackground(table == null ? ColorScheme.headerColor : table.getTableHeader().getBackground());
		return this;
	}
}
