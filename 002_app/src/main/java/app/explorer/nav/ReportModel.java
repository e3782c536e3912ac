package app.explorer.nav;

/** What the explorer knows of the files it lists. */
class ReportModel {

	/** A file in the program's own image format (.eim, read by ImageFileReader). */
	static boolean isImageFile(String name) {
		return name.toLowerCase().endsWith(".eim");
	}
}
