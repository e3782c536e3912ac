package base.list.render;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows a row "kind\npath" of a list of file locations as the kind, then the path after a gap. */
public class FileListCellRenderer extends DefaultListCellRenderer {

	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
		String[] s = String.valueOf(value).split("\n", 2);
		return super.getListCellRendererComponent(list, s.length < 2 ? s[0] : String.format("%-10s%s", s[0], s[1]), index,
				selected, focus);
	}
}
