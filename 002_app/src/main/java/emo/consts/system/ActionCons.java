package emo.consts.system;

import b.menu.model.MenuItemGroup;

/** The program's action codes under the name the action library (IActionLib) reads them by (MenuItemGroup holds them). */
public interface ActionCons extends MenuItemGroup {
}
