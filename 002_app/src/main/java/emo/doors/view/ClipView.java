package emo.doors.view;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A clip's cells shown as a table that can't be edited. */
public class ClipView extends JTable {

	public ClipView(TableModel model) {
		super(model);
		setEnabled(false);
	}
}
