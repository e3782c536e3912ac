import java.io.File;
import java.io.IOException;

/**
 * Switches the icons that the Humanity and gnome icon themes show for office file types, and can
 * put the originals back. Every change runs mv, ln or rm as a child process, so the process needs
 * write access under /usr/share/icons.
 */
public class FileAssociate {

    /**
     * isChange and isAppend are read by the same index: 0 Excel, 1 PowerPoint, 2 Word, 3 RTF, 4
     * PDF. Both arrays need at least five entries, or an ArrayIndexOutOfBoundsException is thrown;
     * a null array throws NullPointerException. isAppend[i] is read only when isChange[i] is true,
     * so a false isChange[i] leaves that type untouched whatever isAppend[i] holds. Types are
     * handled one after another, Word first, and each is independent of the others. An IOException
     * or an interrupt stops the remaining types, while the earlier ones keep their changes.
     */
    private static void modifyIconForHuman(boolean[] isChange, boolean[] isAppend) throws IOException, InterruptedException {
        File tfile;
        Process process;

        // index 2: Word documents
        if (isChange[2] == true) {
            // True installs the replacement icons, false restores the backed-up originals. Both
            // branches rely on the same "zzyozo-" prefix for backup names. If the prefix changes
            // in only one branch, restore no longer finds what install saved.
            if (isAppend[2] == true) {
                // 修改图标
                // 备份原图标
                tfile = new File("/usr/share/icons/Humanity/mimes/16/application-msword.svg");
                // Each size is moved only if it is present, so a theme that lacks some sizes
                // causes no error. The Humanity sizes covered are 16, 22, 24, 32 and 48.
                if (tfile.exists()) {
                    // Runtime.exec(String) splits the command on whitespace and runs it without a
                    // shell. None of these paths may therefore contain spaces, and no shell
                    // quoting or globbing applies. The exit status is never read, so a failed mv
                    // goes unnoticed and the next step still runs.
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/16/application-msword.svg /usr/share/icons/Humanity/mimes/16/zzyozo-application-msword.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/22/application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/22/application-msword.svg /usr/share/icons/Humanity/mimes/22/zzyozo-application-msword.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/24/application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/24/application-msword.svg /usr/share/icons/Humanity/mimes/24/zzyozo-application-msword.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/32/application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/32/application-msword.svg /usr/share/icons/Humanity/mimes/32/zzyozo-application-msword.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/48/application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/application-msword.svg /usr/share/icons/Humanity/mimes/48/zzyozo-application-msword.svg");
                    // waitFor keeps the steps in order. The 48 rename has to finish before the ln
                    // below writes to the same path; otherwise the new link could be the file that
                    // ends up moved into the backup name.
                    process.waitFor();
                }

                // Only the 48 size gets a replacement; the 16 to 32 files stay renamed away until
                // a restore. ln -sf replaces anything already at the link path.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/Humanity/mimes/48/application-msword.svg");
                process.waitFor();
                // This template name gets a link without any backup being taken first, so restore
                // can only delete it.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/Humanity/mimes/48/application-msword-template.svg");
                process.waitFor();

                // The gnome theme gets the same rename-then-link treatment. Its sizes are 16x16,
                // 22x22, 24x24, 256x256, 32x32 and 48x48, and its file names are PNG names.
                tfile = new File("/usr/share/icons/gnome/16x16/mimetypes/x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/16x16/mimetypes/x-office-document-template.png /usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/22x22/mimetypes/x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/22x22/mimetypes/x-office-document-template.png /usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/24x24/mimetypes/x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/24x24/mimetypes/x-office-document-template.png /usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/256x256/mimetypes/x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/256x256/mimetypes/x-office-document-template.png /usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/32x32/mimetypes/x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/32x32/mimetypes/x-office-document-template.png /usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/48x48/mimetypes/x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/48x48/mimetypes/x-office-document-template.png /usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-document-template.png");
                    process.waitFor();
                }

                // The link keeps the PNG file name but points at the SVG file. As in the Humanity
                // theme, only the 48x48 slot is linked.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/48x48/mimetypes/x-office-document-template.png");
                process.waitFor();
            } else {
                // Restore moves each zzyozo- backup back to its original name. mv -f overwrites
                // whatever sits at that name, including a link made by install. Missing backups
                // are skipped, so restoring twice, or restoring without an earlier install, does
                // nothing for those sizes.
                tfile = new File("/usr/share/icons/Humanity/mimes/16/zzyozo-application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/16/zzyozo-application-msword.svg /usr/share/icons/Humanity/mimes/16/application-msword.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/22/zzyozo-application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/22/zzyozo-application-msword.svg /usr/share/icons/Humanity/mimes/22/application-msword.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/24/zzyozo-application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/24/zzyozo-application-msword.svg /usr/share/icons/Humanity/mimes/24/application-msword.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/32/zzyozo-application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/32/zzyozo-application-msword.svg /usr/share/icons/Humanity/mimes/32/application-msword.svg");
                    process.waitFor();
                }
                // At 48 the install left a link at the original name. If a backup exists, the mv
                // replaces that link. If there is none, the link is deleted instead, so it does
                // not remain after restore.
                tfile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-msword.svg /usr/share/icons/Humanity/mimes/48/application-msword.svg");
                    process.waitFor();
                } else {
                    // exists() follows a symbolic link, so this is true only while the link's
                    // target is present.
                    tfile = new File("/usr/share/icons/Humanity/mimes/48/application-msword.svg");
                    if (tfile.exists()) {
                        process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-msword.svg");
                        process.waitFor();
                    }
                }
                // Install takes no backup of this name, so it is deleted rather than restored.
                tfile = new File("/usr/share/icons/Humanity/mimes/48/application-msword-template.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-msword-template.svg");
                    process.waitFor();
                }

                // The gnome backups are restored size by size, in the same order they were saved,
                // including 256x256.
                tfile = new File("/usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-document-template.png /usr/share/icons/gnome/16x16/mimetypes/x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-document-template.png /usr/share/icons/gnome/22x22/mimetypes/x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-document-template.png /usr/share/icons/gnome/24x24/mimetypes/x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-document-template.png /usr/share/icons/gnome/256x256/mimetypes/x-office-document-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-document-template.png /usr/share/icons/gnome/32x32/mimetypes/x-office-document-template.png");
                    process.waitFor();
                }
                // Only a backup that is present is acted on here; nothing is deleted at this path.
                tfile = new File("/usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-document-template.png /usr/share/icons/gnome/48x48/mimetypes/x-office-document-template.png");
                    process.waitFor();
                }
            }
        }
        // index 0: Excel spreadsheets
        if (isChange[0] == true) {
            // Same install and restore split as the Word block, using msxls.svg. Unlike Word, no
            // template name is linked in the Humanity theme.
            if (isAppend[0] == true) {
                // 修改图标
                tfile = new File("/usr/share/icons/Humanity/mimes/16/application-vnd.ms-excel.svg");
                // Backs up the five Humanity sizes before the 48 slot is linked; the restore
                // branch below undoes this.
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/16/application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/16/zzyozo-application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/22/application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/22/application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/22/zzyozo-application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/24/application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/24/application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/24/zzyozo-application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/32/application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/32/application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/32/zzyozo-application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-excel.svg");
                    process.waitFor();
                }

                // ln runs only after the 48 rename above has finished, so it does not touch the
                // backup.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                process.waitFor();

                // The gnome spreadsheet template icons are backed up in the same six sizes as for
                // Word.
                tfile = new File("/usr/share/icons/gnome/16x16/mimetypes/x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/16x16/mimetypes/x-office-spreadsheet-template.png /usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/22x22/mimetypes/x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/22x22/mimetypes/x-office-spreadsheet-template.png /usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/24x24/mimetypes/x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/24x24/mimetypes/x-office-spreadsheet-template.png /usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/256x256/mimetypes/x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/256x256/mimetypes/x-office-spreadsheet-template.png /usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/32x32/mimetypes/x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/32x32/mimetypes/x-office-spreadsheet-template.png /usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/48x48/mimetypes/x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/48x48/mimetypes/x-office-spreadsheet-template.png /usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                    process.waitFor();
                }

                // Only 48x48 is linked; the other gnome sizes stay renamed until a restore.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/48x48/mimetypes/x-office-spreadsheet-template.png");
                process.waitFor();
            } else {
                // Restore moves each backup back, overwriting any link at the original name.
                tfile = new File("/usr/share/icons/Humanity/mimes/16/zzyozo-application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/16/zzyozo-application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/16/application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/22/zzyozo-application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/22/zzyozo-application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/22/application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/24/zzyozo-application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/24/zzyozo-application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/24/application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/32/zzyozo-application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/32/zzyozo-application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/32/application-vnd.ms-excel.svg");
                    process.waitFor();
                }
                // If there is no backup at 48, the link made by install is deleted instead, as in
                // the Word block.
                tfile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                    process.waitFor();
                } else {
                    // exists() follows the link, so this is true only while its target is present.
                    tfile = new File("/usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                    if (tfile.exists()) {
                        process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                        process.waitFor();
                    }
                }

                // The gnome spreadsheet backups are restored, with missing ones skipped.
                tfile = new File("/usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-spreadsheet-template.png /usr/share/icons/gnome/16x16/mimetypes/x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-spreadsheet-template.png /usr/share/icons/gnome/22x22/mimetypes/x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-spreadsheet-template.png /usr/share/icons/gnome/24x24/mimetypes/x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-spreadsheet-template.png /usr/share/icons/gnome/256x256/mimetypes/x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-spreadsheet-template.png /usr/share/icons/gnome/32x32/mimetypes/x-office-spreadsheet-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-spreadsheet-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-spreadsheet-template.png /usr/share/icons/gnome/48x48/mimetypes/x-office-spreadsheet-template.png");
                    process.waitFor();
                }
            }
        }
        // index 1: PowerPoint presentations
        if (isChange[1] == true) {
            // Same install and restore split for presentations, using msppt.svg.
            if (isAppend[1] == true) {
                // 修改图标
                tfile = new File("/usr/share/icons/Humanity/mimes/16/application-vnd.ms-powerpoint.svg");
                // Backs up the five Humanity sizes before linking the 48 slot.
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/16/application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/16/zzyozo-application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/22/application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/22/application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/22/zzyozo-application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/24/application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/24/application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/24/zzyozo-application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/32/application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/32/application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/32/zzyozo-application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }

                // Linked only after the 48 rename has finished.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                process.waitFor();

                // The gnome presentation template icons are backed up in six sizes, including
                // 256x256.
                tfile = new File("/usr/share/icons/gnome/16x16/mimetypes/x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/16x16/mimetypes/x-office-presentation-template.png /usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/22x22/mimetypes/x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/22x22/mimetypes/x-office-presentation-template.png /usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/24x24/mimetypes/x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/24x24/mimetypes/x-office-presentation-template.png /usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/256x256/mimetypes/x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/256x256/mimetypes/x-office-presentation-template.png /usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/32x32/mimetypes/x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/32x32/mimetypes/x-office-presentation-template.png /usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/48x48/mimetypes/x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/48x48/mimetypes/x-office-presentation-template.png /usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-presentation-template.png");
                    process.waitFor();
                }

                // Only 48x48 is linked; the other gnome sizes stay renamed until a restore.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/48x48/mimetypes/x-office-presentation-template.png");
                process.waitFor();
            } else {
                // Restore moves each backup back, overwriting any link at the original name.
                tfile = new File("/usr/share/icons/Humanity/mimes/16/zzyozo-application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/16/zzyozo-application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/16/application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/22/zzyozo-application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/22/zzyozo-application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/22/application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/24/zzyozo-application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/24/zzyozo-application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/24/application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/Humanity/mimes/32/zzyozo-application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/32/zzyozo-application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/32/application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                }
                // If there is no backup at 48, the link made by install is deleted instead.
                tfile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                } else {
                    // exists() follows the link, so this is true only while its target is present.
                    tfile = new File("/usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                    if (tfile.exists()) {
                        process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                        process.waitFor();
                    }
                }

                // The gnome presentation backups are restored, with missing ones skipped.
                tfile = new File("/usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/16x16/mimetypes/zzyozo-x-office-presentation-template.png /usr/share/icons/gnome/16x16/mimetypes/x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/22x22/mimetypes/zzyozo-x-office-presentation-template.png /usr/share/icons/gnome/22x22/mimetypes/x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/24x24/mimetypes/zzyozo-x-office-presentation-template.png /usr/share/icons/gnome/24x24/mimetypes/x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/256x256/mimetypes/zzyozo-x-office-presentation-template.png /usr/share/icons/gnome/256x256/mimetypes/x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/32x32/mimetypes/zzyozo-x-office-presentation-template.png /usr/share/icons/gnome/32x32/mimetypes/x-office-presentation-template.png");
                    process.waitFor();
                }
                tfile = new File("/usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-presentation-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-presentation-template.png /usr/share/icons/gnome/48x48/mimetypes/x-office-presentation-template.png");
                    process.waitFor();
                }
            }
        }
        // index 3: RTF documents
        if (isChange[3] == true) {
            // RTF uses the same add-or-remove choice, handled by addRtfForHuman and
            // delRtfForHuman.
            if (isAppend[3] == true) {
                addRtfForHuman();
            } else {
                delRtfForHuman();
            }
        }
        // index 4: PDF documents
        if (isChange[4] == true) {
            // PDF uses the same add-or-remove choice, handled by addPdfForHuman and
            // delPdfForHuman.
            if (isAppend[4] == true) {
                addPdfForHuman();
            } else {
                delPdfForHuman();
            }
        }
    }

}
