import java.io.File;
import java.io.IOException;

// Helpers that create or remove mime type icon symlinks for Office, RTF and PDF
// files under the SUSE /opt GNOME, the GNOME and the SUSE Tango icon themes.
public class FileAssociate {

	/**
	 * Removes or creates symlinks in the /opt/gnome GNOME icon theme. Both arrays must hold at
	 * least five entries, or an ArrayIndexOutOfBoundsException is thrown when an index is reached.
	 * Index 0 is spreadsheet, 1 presentation, 2 word processing, 3 RTF and 4 PDF, handled in the
	 * order 2, 0, 1, 3, 4. isAppend[i] is read only when isChange[i] is true.
	 */
	private static void modifyIconForSuseOPT(boolean[] isChange,
			boolean[] isAppend) throws IOException, InterruptedException {

		// A false isChange entry leaves that type's icons untouched, whatever isAppend holds.
		if (isChange[2]) {
			if (isAppend[2]) {
				File tfile = new File("/usr/share/yozofileicon/msdoc.svg");
				// When the bundled icon is missing, an append request does nothing at all.
				// Existing links are neither created nor removed.
				if (tfile.exists()) {
					// Runtime.exec(String) splits the command on whitespace and runs no shell, so
					// paths must not contain spaces and no globbing takes place. The exit status
					// is never read, so a failing ln or rm throws nothing here.
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-msword.svg");
					// Each command is awaited before the next starts, so the links are made one
					// after another. An InterruptedException here leaves the later links of this
					// call unmade.
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
					process.waitFor();
				}
			} else {
				// The removal branch does not depend on the bundled icon existing. rm -f stays
				// quiet when a link is already gone.
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /opt/gnome/share/icons/gnome/scalable/mimetypes/application-msword.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
				process.waitFor();
			}
		}
		if (isChange[0]) {
			if (isAppend[0]) {
				File tfile = new File("/usr/share/yozofileicon/msxls.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.ms-excel.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.ms-excel.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
				process.waitFor();
			}
		}
		if (isChange[1]) {
			if (isAppend[1]) {
				File tfile = new File("/usr/share/yozofileicon/msppt.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.ms-powerpoint.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.ms-powerpoint.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
				process.waitFor();
			}
		}
		if (isChange[3]) {
			if (isAppend[3]) {
				File tfile = new File("/usr/share/yozofileicon/rtf.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/rtf.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-rtf.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /opt/gnome/share/icons/gnome/scalable/mimetypes/application-rtf.svg");
				process.waitFor();
			}
		}
		if (isChange[4]) {
			if (isAppend[4]) {
				File tfile = new File("/usr/share/yozofileicon/pdf.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/pdf.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-pdf.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /opt/gnome/share/icons/gnome/scalable/mimetypes/application-pdf.svg");
				process.waitFor();
			}
		}

	}

	/**
	 * Same index layout and order as the /opt variant, but for the theme under
	 * /usr/share/icons/gnome. This theme ships its own icons for the OOXML document, sheet and
	 * presentation types. Those are moved aside before linking and restored on removal.
	 */
	private static void modifyIconForGnome(boolean[] isChange,
			boolean[] isAppend) throws IOException, InterruptedException {

		if (isChange[2]) {
			if (isAppend[2]) {
				File tfile = new File("/usr/share/yozofileicon/msdoc.svg");
				if (tfile.exists()) {
					// File.exists follows symlinks, so a target that is a link to an existing file
					// also counts as present.
					tfile = new File(
							"/usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					if (tfile.exists()) {
						// Keeps the theme's own docx icon under a zzeio-prefixed name. Without
						// this, the ln -sf below would replace it and the removal branch could not
						// bring it back.
						Process process = Runtime
								.getRuntime()
								.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
						process.waitFor();
					}
					// Must run after the move above, since ln -sf overwrites whatever sits at the
					// target path.
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/scalable/mimetypes/application-msword.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/scalable/mimetypes/application-msword-template.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
					process.waitFor();
				}

			} else {
				// The zzeio-prefixed backup exists only if an earlier append found a theme icon to
				// move aside.
				File tfile = new File(
						"/usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
				Process process;
				// Restoring the backup with mv -f replaces the symlink in one step. The restored
				// file keeps the original name, so the later rm does not touch it.
				if (tfile.exists()) {
					process = Runtime
							.getRuntime()
							.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					process.waitFor();
				} else {
					// With no backup there is nothing to restore, so the link is simply removed.
					process = Runtime
							.getRuntime()
							.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					process.waitFor();
				}
				// These targets had no theme icon moved aside on append, so removing them is
				// enough.
				process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg /usr/share/icons/gnome/scalable/mimetypes/application-msword.svg /usr/share/icons/gnome/scalable/mimetypes/application-msword-template.svg");
				process.waitFor();
			}
		}
		if (isChange[0]) {
			if (isAppend[0]) {
				File tfile = new File("/usr/share/yozofileicon/msxls.svg");
				if (tfile.exists()) {
					// Same move-aside scheme as for docx. Only the sheet icon is backed up, and
					// the spreadsheet template and ms-excel links are plain links.
					tfile = new File(
							"/usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
					if (tfile.exists()) {
						Process process = Runtime
								.getRuntime()
								.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
						process.waitFor();
					}

					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.ms-excel.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
					process.waitFor();
				}
			} else {
				// Restores the theme's own xlsx icon when a backup exists. Otherwise it deletes
				// the link.
				File tfile = new File(
						"/usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
				Process process;
				if (tfile.exists()) {
					process = Runtime
							.getRuntime()
							.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
					process.waitFor();
				} else {
					process = Runtime
							.getRuntime()
							.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
					process.waitFor();
				}
				process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.ms-excel.svg");
				process.waitFor();
			}
		}
		if (isChange[1]) {
			if (isAppend[1]) {
				File tfile = new File("/usr/share/yozofileicon/msppt.svg");

				if (tfile.exists()) {
					// Only the presentation icon is backed up. The template and ms-powerpoint
					// targets are plain links.
					tfile = new File(
							"/usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
					if (tfile.exists()) {
						Process process = Runtime
								.getRuntime()
								.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
						process.waitFor();
					}
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.ms-powerpoint.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
					process.waitFor();
				}
			} else {
				// Restores the theme's own pptx icon when a backup exists. Otherwise it deletes
				// the link.
				File tfile = new File(
						"/usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
				Process process;
				if (tfile.exists()) {
					process = Runtime
							.getRuntime()
							.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.presentationml.presentation.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
					process.waitFor();
				} else {
					process = Runtime
							.getRuntime()
							.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
					process.waitFor();
				}
				process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.ms-powerpoint.svg");
				process.waitFor();
			}

		}
		// RTF and PDF have no backup step in this theme, so any existing file at these targets is
		// overwritten by ln -sf and deleted by rm -f.
		if (isChange[3]) {
			if (isAppend[3]) {
				File tfile = new File("/usr/share/yozofileicon/rtf.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/rtf.svg /usr/share/icons/gnome/scalable/mimetypes/application-rtf.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-rtf.svg");
				process.waitFor();
			}
		}
		if (isChange[4]) {
			if (isAppend[4]) {
				File tfile = new File("/usr/share/yozofileicon/pdf.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/pdf.svg /usr/share/icons/gnome/scalable/mimetypes/application-pdf.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-pdf.svg");
				process.waitFor();
			}
		}

	}

	/**
	 * Same index layout, order and preconditions as the other two variants, for the Tango theme
	 * under /usr/share/icons. Nothing is moved aside here, so a theme file at a target path is
	 * replaced by the link and later deleted rather than restored.
	 */
	private static void modifyIconForSuseTango(boolean[] isChange,
			boolean[] isAppend) throws IOException, InterruptedException {

		if (isChange[2]) {
			if (isAppend[2]) {
				File tfile = new File("/usr/share/yozofileicon/msdoc.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/Tango/scalable/mimetypes/application-msword.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
					process.waitFor();
				}
			} else {
				// All three word-processing targets go in one rm call. Any of them may be missing
				// without causing an error.
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/Tango/scalable/mimetypes/application-msword.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
				process.waitFor();
			}
		}
		if (isChange[0]) {
			if (isAppend[0]) {
				File tfile = new File("/usr/share/yozofileicon/msxls.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.ms-excel.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/Tango/scalable/mimetypes/application-vnd.ms-excel.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
				process.waitFor();
			}
		}
		if (isChange[1]) {
			if (isAppend[1]) {
				File tfile = new File("/usr/share/yozofileicon/msppt.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.ms-powerpoint.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
					process.waitFor();
					process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/Tango/scalable/mimetypes/application-vnd.ms-powerpoint.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg /usr/share/icons/Tango/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
				process.waitFor();

			}
		}
		if (isChange[3]) {
			if (isAppend[3]) {
				File tfile = new File("/usr/share/yozofileicon/rtf.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/rtf.svg /usr/share/icons/Tango/scalable/mimetypes/application-rtf.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/Tango/scalable/mimetypes/application-rtf.svg");
				process.waitFor();
			}
		}
		if (isChange[4]) {
			if (isAppend[4]) {
				File tfile = new File("/usr/share/yozofileicon/pdf.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/pdf.svg /usr/share/icons/Tango/scalable/mimetypes/application-pdf.svg");
					process.waitFor();
				}
			} else {
				Process process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/Tango/scalable/mimetypes/application-pdf.svg");
				process.waitFor();
			}
		}

	}
}
