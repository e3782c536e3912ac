package app.ui;

/** A dialog that holds lists: they tell it when they are shown, and a double click presses its OK button. */
public interface ListOwner {

	void registerList(Object list);

	void unregisterList(Object list);

	DialogButton getOkButton();
}
