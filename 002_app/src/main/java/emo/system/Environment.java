package emo.system;

import java.awt.Font;

import javax.swing.UIManager;

/** The desktop the program runs on: its font, and the host for plugin applications (none here). */
public class Environment {

	public String getFontName() {
		Font font = UIManager.getFont("Label.font");
		return font != null ? font.getFamily() : Font.DIALOG;
	}

	public int getFontSize() {
		Font font = UIManager.getFont("Label.font");
		return font != null ? font.getSize() : 12;
	}

	/** Plugin applications attach to the host's documents; no plugin is installed. */
	public void attach(AppContext context, boolean b, int appId) {
	}

	public void init(AppContext context) {
	}

	public void exit(AppContext context) {
	}

	/** The desktop's settings are read once, at start. */
	public void startSync() {
	}
}
