package emo.doors.entry;

/** An entry of the document store held in a cell: its text and the number of its items. */
public class DoorsEntry {

	public String text;
	public int count;

	public String getText() {
		return text;
	}

	public int getCount() {
		return count;
	}
}
