package app.ui;

/** What gives a widget its popup menu. */
public interface PopupSource {
}
