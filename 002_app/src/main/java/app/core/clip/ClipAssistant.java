package app.core.clip;

/**
 * What a clip item holds of its document and does for it: a spreadsheet's cells (CellClipAssistant)
 * answer by number what the clipboard manager and the paste ask of them.
 */
public interface ClipAssistant {

	/** Runs the command of the key on the arguments (2: the clip's sheets move to another binder). */
	void dispatch(int key, Object... args);

	/** Whether the clip is of the kind of the key. */
	boolean queryFlag(int key);

	/** The value of the key (2 and 3: the column and row counts; 28: the clip's text). */
	Object queryValue(int key, Object... args);

	/** 0 while the clip is idle. */
	int getState();
}
