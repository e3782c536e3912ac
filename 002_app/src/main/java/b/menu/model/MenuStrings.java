package b.menu.model;

/** The program's control strings, each a string of the action codes one state turns on or off: it has none. */
public interface MenuStrings {
}
