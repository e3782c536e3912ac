package emo.system.saveoptions;

import java.awt.EventQueue;

/**
 * Saves the save page's settings off the event thread (changing the file associations runs a
 * program), then closes the page's dialog.
 */
class SaveOptionsTask implements Runnable {

	private final SaveOptionsPanel page;

	SaveOptionsTask(SaveOptionsPanel page) {
		this.page = page;
	}

	public void run() {
		page.saveSettings();
		EventQueue.invokeLater(page.parent::close);
	}
}
