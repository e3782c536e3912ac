/*
 * Carries a HeapStatusDialog's runGc onto the separate thread that startGc creates.
 */
package app.action.finder;

final class GcTask implements Runnable {
	final HeapStatusDialog dialog;

	GcTask(HeapStatusDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.runGc();
	}
}
