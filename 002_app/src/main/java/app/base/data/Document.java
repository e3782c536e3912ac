package app.base.data;

/** A document whose ranges a colour scheme (app.doc.view.scheme.ColorScheme) marks. */
public interface Document {
}
