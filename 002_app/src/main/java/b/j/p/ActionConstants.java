package b.j.p;

import b.menu.model.MenuItemGroup;

/** The program's action codes under the name the menu data's readers give them (MenuItemGroup holds them). */
public interface ActionConstants extends MenuItemGroup {
}
