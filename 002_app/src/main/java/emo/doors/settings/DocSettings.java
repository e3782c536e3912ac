package emo.doors.settings;

import emo.doors.OptionStore;
import emo.system.AppContext;
import emo.system.AppWindow;
import emo.system.InstallPaths;
import emo.system.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Timer;

/**
 * The save settings of the documents, kept in the options (kind 0, group 9) that the program saves
 * on exit and reads at start, and the timed save they ask for: every interval, each changed
 * document that has a file is saved. Which file types open with the program are the desktop's
 * associations: the markers the association tool (003_part's FileAssociate) keeps under the install
 * path tell them, and the tool changes them, run as its users run it (the setting
 * office.fileassociate names another command to run it with).
 */
public class DocSettings {

	/** The tool's markers of spreadsheet, word processing, presentation and rtf files: linked to one application, to the whole program. */
	private static final String[][] MARKERS = { { ".msfilelink-c", ".msfilelink-w", ".msfilelink-i", ".rtffilelink-r" },
			{ ".msfilelink-calc", ".msfilelink-writer", ".msfilelink-impress", ".rtffilelink" } };
	/** The tool's file flags of the same types. */
	private static final int[] FILE_FLAGS = { 1, 4, 2, 8 };

	private final AppContext context;
	private final OptionStore options;
	private Timer timer;

	public DocSettings(AppContext context) {
		this.context = context;
		this.options = context.options;
		schedule();
	}

	private boolean is(int id, boolean def) {
		Object v = options.get(0, 9, id);
		return v instanceof Boolean ? (Boolean) v : def;
	}

	private int get(int id, int def) {
		Object v = options.get(0, 9, id);
		return v instanceof Integer ? (Integer) v : def;
	}

	public boolean isAlwaysBackup() {
		return is(0, false);
	}

	public void setAlwaysBackup(boolean b) {
		options.putBoolean(0, 9, 0, b);
	}

	public boolean isPromptProperties() {
		return is(1, false);
	}

	public void setPromptProperties(AppContext owner, boolean b) {
		options.putBoolean(0, 9, 1, b);
	}

	public boolean isSaveMacro() {
		return is(2, false);
	}

	public void setSaveMacro(boolean b) {
		options.putBoolean(0, 9, 2, b);
	}

	public boolean isAutoCompress() {
		return is(3, false);
	}

	public void setAutoCompress(boolean b) {
		options.putBoolean(0, 9, 3, b);
	}

	public boolean isClosePrompt() {
		return is(4, true);
	}

	public void setClosePrompt(boolean b) {
		options.putBoolean(0, 9, 4, b);
	}

	public boolean isKeepOriginalFormat() {
		return is(5, false);
	}

	public void setKeepOriginalFormat(boolean b) {
		options.putBoolean(0, 9, 5, b);
	}

	public boolean isSendCurrentOnly() {
		return is(6, false);
	}

	public void setSendCurrentOnly(boolean b) {
		options.putBoolean(0, 9, 6, b);
	}

	public int getDefaultSaveType() {
		return get(7, 0);
	}

	public void setDefaultSaveType(int type) {
		options.put(0, 9, 7, type);
	}

	public int getDefaultSendType() {
		return get(8, 0);
	}

	public void setDefaultSendType(int type) {
		options.put(0, 9, 8, type);
	}

	/** Timed save of the documents of application docId (-1 all). */
	public boolean isTimedSave(int docId) {
		return is(20 + docId, false);
	}

	public void setTimedSave(int docId, boolean b) {
		options.putBoolean(0, 9, 20 + docId, b);
		schedule();
	}

	/** Minutes between timed saves (1 to 120). */
	public int getSaveInterval(int docId) {
		return get(30 + docId, 10);
	}

	public void setSaveInterval(int docId, int minutes) {
		options.put(0, 9, 30 + docId, minutes);
		schedule();
	}

	/** The folder of the opened files (index 0) or of the user's templates, pictures, sounds, movies (2 to 5). */
	public String getFilePath(int index) {
		Object v = options.get(0, 9, 40 + index);
		return v instanceof String ? (String) v : System.getProperty("user.home");
	}

	public String getOpenFilePath() {
		return getFilePath(0);
	}

	public void setFilePath(String path, int index) {
		options.put(0, 9, 40 + index, path);
	}

	/** Whether files of type (0 spreadsheet, 1 word processing, 2 presentation) open with the program. */
	public boolean isOpenWith(AppContext owner, int type) {
		return isLinked(type);
	}

	public boolean isOpenRtf(AppContext owner) {
		return isLinked(3);
	}

	/** Opens files of type (and rtf files) with the program or not, where the choice changed. */
	public void setOpenWith(AppContext owner, boolean changed, boolean on, int type, boolean rtfChanged, boolean rtfOn) {
		if (changed) {
			link(type, on);
		}
		if (rtfChanged) {
			link(3, rtfOn);
		}
	}

	private static boolean isLinked(int type) {
		return new File(InstallPaths.getHome(), "System/" + MARKERS[AppContext.appType == -1 ? 1 : 0][type] + ".conf").exists();
	}

	/**
	 * Runs the association tool where the type's state differs from on: -c links it to the program
	 * (or, for the whole program, unlinks it again), -d unlinks it from one application.
	 */
	private static void link(int type, boolean on) {
		if (isLinked(type) == on) {
			return;
		}
		String flag = String.valueOf(FILE_FLAGS[type]);
		String custom = System.getProperty("office.fileassociate");
		List<String> cmd = custom != null ? new ArrayList<>(List.of(custom.split(" ")))
				: new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "FileAssociate"));
		cmd.addAll(on || AppContext.appType == -1 ? List.of("-c", "x", String.valueOf(AppContext.appType), flag) : List.of("-d", flag));
		try {
			new ProcessBuilder(cmd).inheritIO().start().waitFor();
		} catch (Exception ex) {
			Logger.log(ex);
		}
	}

	/** Starts the timed save again with the settings of the program's documents, or stops it. */
	private void schedule() {
		if (timer != null) {
			timer.stop();
		}
		int id = context.getDocId();
		if (isTimedSave(id)) {
			timer = new Timer(getSaveInterval(id) * 60000, e -> {
				for (AppWindow win : context.windows.windows) {
					if (!win.closed && win.document.hasFile() && win.document.isChanged()) {
						win.document.getStore().save(new File(win.document.getFilePath()), win.document);
					}
				}
			});
			timer.start();
		}
	}
}
