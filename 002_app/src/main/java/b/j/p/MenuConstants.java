package b.j.p;

import b.menu.model.MenuData;

/** The menu ids of a menu data file that names no class of its own: those of the program's menu data. */
public interface MenuConstants extends MenuData {
}
