package app.ui;

import javax.swing.JTable;

/** A dialog's table of items. */
public class ItemTable extends JTable {
}
