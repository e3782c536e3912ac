import java.io.File;
import java.io.IOException;

// Installs and removes file-type associations and their desktop, MIME and icon entries.
public class FileAssociate {

	/**
	 * Bits of separateFlag map to slots: 1 to slot 0, 2 to slot 1, 4 to slot 2 and 16 to slot 4.
	 * Bit 8 is not read, and slot 3 is set only when associateType is 1. associateType 1 marks
	 * every slot, 0 edits the per-type desktop entries and clears their slots, and 2 runs the link
	 * script with the selected digits. Any other value goes straight to the list, icon and cache
	 * updates. IOException and InterruptedException are printed, not thrown, so a failure part way
	 * through leaves the earlier steps applied.
	 */
	public static void installLink(String installPath, int associateType, int separateFlag, boolean isUOF) {
		try {
			boolean[] isChange = { false, false, false, false, false };
			int ssCom = 0;
			int pgCom = 0;
			int wpCom = 0;
			int pdfCom = 0;
			if ((separateFlag & 1) == 1) {
				isChange[0] = true;
				ssCom = 1;
			}
			if ((separateFlag & 2) == 2) {
				isChange[1] = true; 
				pgCom = 1;
			}
			if ((separateFlag & 4) == 4) {
				isChange[2] = true;
				wpCom = 1;
			}
			if ((separateFlag & 16) == 16) {
				isChange[4] = true;
				pdfCom = 1;
			}
			boolean isAll = false;

			File eioLink;
			switch (associateType) {
			case 1:
				isAll = true;
				isChange[3] = true;
				// For type 1 every slot ends up true. A selected type has its own desktop entry
				// edited first, while an unselected one is only marked.
				if (isChange[0]) {
					modifyKdeLone(
							new File("/usr/share/applications/yozo-calc.desktop"),
							"MimeType=application/msexcel;application/x-msexcel;application/vnd.ms-excel;;application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;application/vnd.openxmlformats-officedocument.spreadsheetml.template;",
							false);
				} else {
					isChange[0] = true;
				}
				if (isChange[2]) {
					modifyKdeLone(
							new File("/usr/share/applications/yozo-writer.desktop"),
							"MimeType=application/msword;application/vnd.openxmlformats-officedocument.wordprocessingml.document;application/vnd.openxmlformats-officedocument.wordprocessingml.template;application/vnd.ms-word;",
							false);
				} else {
					isChange[2] = true;
				}
				if (isChange[1]) {
					modifyKdeLone(
							new File(
									"/usr/share/applications/yozo-impress.desktop"),
							"MimeType=application/mspowerpoint;application/vnd.ms-powerpoint;application/vnd.openxmlformats-officedocument.presentationml.presentation;application/vnd.openxmlformats-officedocument.presentationml.template;",
							false);
				} else {
					isChange[1] = true;
				}
				if (isChange[4]) {
					modifyKdeLone(
							new File(
									"/usr/share/applications/yozo-pdf.desktop"),
							"MimeType=application/pdf;", 
							false);
				}
				else {
					isChange[4] = true;
				}

				// Type 1 passes separateFlag as one decimal number, unlike the digit string that
				// type 2 passes.
				String cmdLine = installPath + "/Mimelnk/.yozolink " + 324 + " "
						+ associateType+ " " + separateFlag;
				// Runtime.exec(String) splits the command on whitespace and uses no shell, so
				// installPath must not contain spaces.
				Process process = Runtime.getRuntime().exec(
						"bash " + cmdLine);
				process.waitFor();
				break;
			case 0:
				delYozoDesktop(new File("/usr/share/applications/yozo.desktop"));
				// Each slot is cleared after its entry is edited, so the list edits below get
				// false for exactly the selected types, with isAll false.
				if (isChange[0]) {
					modifyKdeLone(
							new File("/usr/share/applications/yozo-calc.desktop"),
							"MimeType=application/msexcel;application/x-msexcel;application/vnd.ms-excel;;application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;application/vnd.openxmlformats-officedocument.spreadsheetml.template;",
							false);
					isChange[0] = false;
				}
				if (isChange[2]) {
					modifyKdeLone(
							new File("/usr/share/applications/yozo-writer.desktop"),
							"MimeType=application/msword;application/vnd.openxmlformats-officedocument.wordprocessingml.document;application/vnd.openxmlformats-officedocument.wordprocessingml.template;application/vnd.ms-word;",
							false);
					isChange[2] = false;
				}
				if (isChange[1]) {
					modifyKdeLone(
							new File(
									"/usr/share/applications/yozo-impress.desktop"),
							"MimeType=application/mspowerpoint;application/vnd.ms-powerpoint;application/vnd.openxmlformats-officedocument.presentationml.presentation;application/vnd.openxmlformats-officedocument.presentationml.template;",
							false);
					isChange[1] = false;
				}
				if (isChange[4]) {
					modifyKdeLone(
							new File(
									"/usr/share/applications/yozo-pdf.desktop"),
							"MimeType=application/pdf;", 
							false);
					isChange[4] = false;
				}
				break;
			case 2:
				delYozoDesktop(new File("/usr/share/applications/yozo.desktop"));
				String cmdline = installPath + "/Mimelnk/.yozolink " + 324 + " "
						+ associateType + " " + wpCom + pgCom + ssCom + pdfCom;
				Process p = Runtime.getRuntime().exec(
						"bash " + cmdline);
				p.waitFor();
				break;
			}
			// The /opt cache is used only when the release file exists and that cache is already
			// present. updateOPT records this choice and is reused for defaults.list and the icon
			// steps.
			boolean isSuSE = new File("/etc/SuSE-release").exists();
			boolean updateOPT = false;
			eioLink = null;
			if (isSuSE) {
				eioLink = new File(
						"/opt/gnome/share/applications/mimeinfo.cache");
				if (eioLink.exists()) {
					updateOPT = true;
				}
			}
			if (!updateOPT)
				eioLink = new File("/usr/share/applications/mimeinfo.cache");
			boolean updateCache = false;
			if (updateOPT || eioLink.exists()) {
				updateCache = modifyGnomeForIns(eioLink, isChange, isAll, isUOF);
			}

			boolean updateSrc = false;
			if (isSuSE) {
				eioLink = new File(
						"/opt/gnome/share/applications/defaults.list");
				if (!eioLink.exists()) {
					eioLink = new File("/usr/share/applications/defaults.list");
				}
			} else {
				eioLink = new File("/usr/share/applications/defaults.list");
			}
			// When updateOPT is true, the edit runs even if the chosen defaults.list does not
			// exist.
			if (updateOPT || eioLink.exists()) {
				updateSrc = modifyGnomeForIns(eioLink, isChange, isAll, isUOF);
			}

			eioLink = new File("/etc/gnome-vfs-2.0/defaults.list");
			boolean updateDebian = false;
			if (eioLink.exists()) {
				updateDebian = modifyGnomeForIns(eioLink, isChange, isAll, isUOF);
			}

			boolean oxygenExist = new File("/usr/share/icons/oxygen/").exists();
			// Icons take the first overload only when no list reported an update, oxygenExist is
			// false, and both the release file and the Bluecurve directory exist. In every other
			// case the overload that also receives isSuSE and updateOPT is used.
			if (!updateCache && !updateSrc && !updateDebian && !oxygenExist) {
				if (new File("/etc/redhat-release").exists()
						&& new File("/usr/share/icons/Bluecurve").exists()) {
					addIconForIns(isChange, isAll, isUOF);
				}
			} else {
				addIconForIns(isUOF, isSuSE, updateOPT, isChange, oxygenExist);
			}
			eioLink = new File("/usr/share/mime/packages/yozo.xml");
			if (eioLink.exists()) {
				// update-mime-database runs only if which finds it, because a command that cannot
				// be started just yields false.
				if (executeCommand("which update-mime-database")) {
					executeCommand("update-mime-database /usr/share/mime");
				}
			}
			if (executeCommand("kbuildsycoca")) {
				executeCommand("kbuildsycoca");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Reverses installLink, using the marker files under installPath/System to find which types
	 * were linked. Any exception is printed, not thrown.
	 */
	public static void uninstallLink(String installPath) {
		try {
			boolean[] isChange = { false, false, false, false, false };
			int chSS = 0;
			int chPG = 0;
			int chWP = 0;
			int chRTF = 0;
			int chPDF = 0;
			int linkFlag = 0;
			// Each type has two marker files, and the first one found wins and sets its own
			// linkFlag bit. Bits 1 or 2 go with slot 0, 4 or 8 with slot 1, 16 or 32 with slot 2,
			// 64 or 128 with slot 3, and 256 or 512 with slot 4.
			if (new File(installPath + "/System/.msfilelink-c.conf").exists()) {
				linkFlag |= 1;
				isChange[0] = true;
				chSS = 1;
			} else if (new File(installPath + "/System/.msfilelink-calc.conf")
					.exists()) {
				linkFlag |= 2;
				isChange[0] = true;
				chSS = 1;
			}

			if (new File(installPath + "/System/.msfilelink-i.conf").exists()) {
				linkFlag |= 4;
				isChange[1] = true;
				chPG = 1;
			} else if (new File(installPath + "/System/.msfilelink-impress.conf")
					.exists()) {
				linkFlag |= 8;
				isChange[1] = true;
				chPG = 1;
			}

			if (new File(installPath + "/System/.msfilelink-w.conf").exists()) {
				linkFlag |= 16;
				isChange[2] = true;
				chWP = 1;
			} else if (new File(installPath + "/System/.msfilelink-writer.conf")
					.exists()) {
				linkFlag |= 32;
				isChange[2] = true;
				chWP = 1;
			}

			if (new File(installPath + "/System/.rtffilelink-r.conf").exists()) {
				linkFlag |= 64;
				isChange[3] = true;
				chRTF = 1;
			} else if (new File(installPath + "/System/.rtffilelink.conf")
					.exists()) {
				linkFlag |= 128;
				isChange[3] = true;
				chRTF = 1;
			}

			if (new File(installPath + "/System/.pdffilelink-p.conf").exists()) {
				linkFlag |= 256;
				isChange[4] = true;
				chPDF = 1;
			} else if (new File(installPath + "/System/.pdffilelink.conf")
					.exists()) {
				linkFlag |= 512;
				isChange[4] = true;
				chPDF = 1;
			}

			// The script runs only if some marker was found. The list, icon and cache steps below
			// run regardless, with linkFlag 0 when no marker exists.
			if(linkFlag != 0)
			{
				String cmdLine = installPath + "/Mimelnk/.yozolink " + "-1"
				+ " " + chRTF+chWP+chPG+chSS+chPDF + " " + 3;
				Process process = Runtime.getRuntime().exec(
						"bash " + cmdLine);
				process.waitFor();
			}
			
			boolean isSuSE = new File("/etc/SuSE-release").exists();
			File eioLink = null;
			boolean updateOPT = false;
			if (isSuSE) {
				eioLink = new File(
						"/opt/gnome/share/applications/mimeinfo.cache");
				if (eioLink.exists()) {
					updateOPT = true;
				}
			}
			if (!updateOPT)
				eioLink = new File("/usr/share/applications/mimeinfo.cache");

			boolean updateCache = false;
			if (updateOPT || eioLink.exists()) {
				updateCache = modifyGnomeForUnins(eioLink, linkFlag, true);
			}

			boolean updateSrc = false;
			if (isSuSE) {
				eioLink = new File(
						"/opt/gnome/share/applications/defaults.list");
				if (!eioLink.exists()) {
					eioLink = new File("/usr/share/applications/defaults.list");
				}
			} else {
				eioLink = new File("/usr/share/applications/defaults.list");
			}
			if (updateOPT || eioLink.exists()) {
				updateSrc = modifyGnomeForUnins(eioLink, linkFlag, true);
			}

			eioLink = new File("/etc/gnome-vfs-2.0/defaults.list");
			boolean updateDebian = false;
			if (eioLink.exists()) {
				updateDebian = modifyGnomeForUnins(eioLink, linkFlag, true);
			}
			boolean oxygenExist = new File("/usr/share/icons/oxygen").exists();
			boolean[] isAppend = new boolean[] { false, false, false, false,
					false };
			if (!updateCache && !updateSrc && !updateDebian && !oxygenExist) {
				if (new File("/etc/redhat-release").exists()
						&& new File("/usr/share/icons/Bluecurve").exists()) {
					modifyIconForBluecurve(isChange, isAppend, true);
				}
			} else {
				delIconForUnins(isSuSE, updateOPT, isChange, isAppend,
						oxygenExist);
			}
			eioLink = new File("/usr/share/mime/packages/yozo.xml");
			boolean iseioxml = false;
			if (eioLink.exists()) {
				iseioxml = true;
				eioLink.delete();
			}
			// The mime database is rebuilt only if the package file existed at this point.
			if (iseioxml && executeCommand("which update-mime-database")) {
				executeCommand("update-mime-database /usr/share/mime");
			}
			if (executeCommand("which kbuildsycoca")) {
				executeCommand("kbuildsycoca");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only for exit status 0. A command that cannot be started, or an interrupted
	 * wait, yields false. The process is destroyed in every case. The command is split on
	 * whitespace, so no single argument can contain a space.
	 */
	private static boolean executeCommand(String command) {
		Process process = null;
		int result = -1;
		try {
			process = Runtime.getRuntime().exec(command);
			result = process.waitFor();
			return result == 0;
		} catch (IOException ex) {
			return false;
		} catch (InterruptedException ex) {
			return false;
		} finally {
			if (process != null)
				process.destroy();
		}
	}

	private static void refreshIconCache(boolean isSuSE, boolean updateOPT,
			boolean tangoThemeExist, boolean oxygenExist, boolean isHumanity, 
			boolean isGnomeScalable, boolean isInsAndUn) {
		// The gnome theme under /opt is refreshed only when the release file was found and the
		// /opt cache was chosen.
		executeCommand((isSuSE && updateOPT) ? "gtk-update-icon-cache -f /opt/gnome/share/icons/gnome"
				: "gtk-update-icon-cache -f /usr/share/icons/gnome");
		if (isSuSE && tangoThemeExist)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/Tango");
		if(oxygenExist)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/oxygen");
		if(isHumanity)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/Humanity");
		// hicolor is refreshed only for isInsAndUn calls where isGnomeScalable is false.
		if(isInsAndUn && !isGnomeScalable)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/hicolor");

	}

	/**
	 * Each existing size's rtf icon is moved aside under a zzyozo- prefix so delRtfForHuman can
	 * restore it. The replacement is then linked at size 48 only. The moves must come first, or ln
	 * -sf would replace the size-48 original with no backup left.
	 */
	private static void addRtfForHuman() throws IOException, InterruptedException {
		File renameFile = new File("/usr/share/icons/Humanity/mimes/16/application-rtf.svg");
		Process process;
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/16/application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/16/zzyozo-application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/22/application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/22/application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/22/zzyozo-application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/24/application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/24/application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/24/zzyozo-application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/32/application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/32/application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/32/zzyozo-application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/48/application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/48/application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/48/zzyozo-application-rtf.svg");
			process.waitFor();
		}
		
		// ln -sf replaces whatever is at the target, including a link left by an earlier run.
		process = Runtime
		.getRuntime()
		.exec("ln -sf /usr/share/yozofileicon/rtf.svg "
				+ "/usr/share/icons/Humanity/mimes/48/application-rtf.svg");
		process.waitFor();
	}

	/**
	 * Restores the backups made by addRtfForHuman, and mv -f puts the original back over the
	 * size-48 link. A size with no backup is left as it is, so a link placed without a backup
	 * stays.
	 */
	private static void delRtfForHuman() throws IOException, InterruptedException {
		File renameFile = new File("/usr/share/icons/Humanity/mimes/16/zzyozo-application-rtf.svg");
		Process process;
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/16/zzyozo-application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/16/application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/22/zzyozo-application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/22/zzyozo-application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/22/application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/24/zzyozo-application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/24/zzyozo-application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/24/application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/32/zzyozo-application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/32/zzyozo-application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/32/application-rtf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-rtf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-rtf.svg "
						+ "/usr/share/icons/Humanity/mimes/48/application-rtf.svg");
			process.waitFor();
		}
	}

	//for pdf
	private static void addPdfForHuman() throws IOException, InterruptedException {
		// Same backup-then-link scheme as addRtfForHuman, applied to application-pdf.svg.
		File renameFile = new File("/usr/share/icons/Humanity/mimes/16/application-pdf.svg");
		Process process;
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/16/application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/16/zzyozo-application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/22/application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/22/application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/22/zzyozo-application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/24/application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/24/application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/24/zzyozo-application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/32/application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/32/application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/32/zzyozo-application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/48/application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/48/application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/48/zzyozo-application-pdf.svg");
			process.waitFor();
		}
		
		process = Runtime
		.getRuntime()
		.exec("ln -sf /usr/share/yozofileicon/pdf.svg "
				+ "/usr/share/icons/Humanity/mimes/48/application-pdf.svg");
		process.waitFor();
	}

	/**
	 * Restores the pdf backups in the same way delRtfForHuman does for rtf.
	 */
	private static void delPdfForHuman() throws IOException, InterruptedException {
		File renameFile = new File("/usr/share/icons/Humanity/mimes/16/zzyozo-application-pdf.svg");
		Process process;
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/16/zzyozo-application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/16/application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/22/zzyozo-application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/22/zzyozo-application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/22/application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/24/zzyozo-application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/24/zzyozo-application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/24/application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/32/zzyozo-application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/32/zzyozo-application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/32/application-pdf.svg");
			process.waitFor();
		}
		renameFile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-pdf.svg");
		if(renameFile.exists())
		{
			process = Runtime
				.getRuntime()
				.exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-pdf.svg "
						+ "/usr/share/icons/Humanity/mimes/48/application-pdf.svg");
			process.waitFor();
		}
	}
}
