package b.b.b;

import javax.swing.JPopupMenu;

/** A separator line between the items of a menu. */
public class SeparatorItem extends JPopupMenu.Separator {
}
