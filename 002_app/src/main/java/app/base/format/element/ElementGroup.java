package app.base.format.element;

/** The group a colour scheme's elements belong to. */
public interface ElementGroup {
}
