import java.io.File;
import java.io.IOException;

/**
 * Edits files under /usr/share/icons/oxygen so document mime types show the SVGs kept in
 * /usr/share/yozofileicon. Every step shells out to mv, ln or rm, so the process needs write
 * access to those theme folders. Commands that fail for lack of permission are not detected,
 * because no exit value is read.
 */
public class FileAssociate {


    /**
     * Swaps or restores the Oxygen theme's document mime-type icons, one type per array slot: 0 is
     * vnd.ms-excel, 1 is vnd.ms-powerpoint, 2 is msword, 3 is rtf and 4 is pdf. Both arrays need
     * at least five entries. A shorter one throws ArrayIndexOutOfBoundsException partway through,
     * after earlier slots have already changed files on disk. The slots are handled in the order
     * 2, 0, 1, 3, 4. When isChange[i] is false, that type is left alone and isAppend[i] is never
     * read. When isChange[i] is true, isAppend[i] true installs the replacement icons and false
     * puts the stock ones back. An IOException from exec, or an InterruptedException from waitFor,
     * aborts the method at that step, so the remaining types and sizes keep whatever state they
     * had.
     */
    private static void modifyIconForOxygen(boolean[] isChange,boolean[] isAppend) throws IOException,InterruptedException {
        if (isChange[2]){
            // Append path. Each stock icon is hidden by renaming it with the zzeio prefix, then
            // scalable .svg links are created. Renaming instead of deleting keeps the originals
            // for the restore branch below, which reverses exactly these renames by stripping the
            // prefix.
            if (isAppend[2]){
            File oxygenUnchangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/application-msword.png");
                // The exists check skips sizes this theme install does not have. It also makes a
                // repeated append skip icons that are already hidden. Without the check, mv would
                // fail on a missing source, and that failure would go unnoticed.
                if (oxygenUnchangedIconFile.exists()){
                    // Runtime.exec(String) splits the command on whitespace and starts mv
                    // directly, without a shell. Paths built into these strings must therefore
                    // contain no spaces and rely on no globbing or quoting. mv -f overwrites an
                    // existing zzeio copy, so if the stock file was reinstalled after an earlier
                    // append, the newer file replaces the one saved before.
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/application-msword.png /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-msword.png");
		    // waitFor makes each rename finish before the next command starts, so the links below
		    // are only created once the stock names are gone. The exit value is ignored, and a
		    // failed mv does not stop the sequence. The child's output is never read; these
		    // commands print nothing on success, and any error message is short.
		    oxygenUnchangedIconProcess.waitFor();
                }
                // Each fixed size (16, 22, 32, 48, 64, 128) repeats the same guarded rename.
                // Adding a size means adding it here and to the matching restore block, or that
                // file stays hidden for good.
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/application-msword.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/application-msword.png /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-msword.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/application-msword.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/application-msword.png /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-msword.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/application-msword.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/application-msword.png /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-msword.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/application-msword.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/application-msword.png /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-msword.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/application-msword.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/application-msword.png /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-msword.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // The small/16x16 and small/22x22 svgz files sit under scalable, apart from the
                // fixed-size PNG folders, and are hidden in the same way.
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-msword.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-msword.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-msword.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-msword.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-msword.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-msword.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // Only this scalable folder gets a replacement below. The fixed-size PNGs and
                // small svgz files are hidden but nothing new is put in their place.
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/application-msword.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/application-msword.svgz /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-msword.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // ln -s without -f fails if the link name already exists. A repeated append
                // therefore leaves the existing file or link at that name in place, and the
                // failure goes unnoticed. The link target is not checked, so if msdoc.svg is
                // absent the link dangles.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msdoc.svg /usr/share/icons/oxygen/scalable/mimetypes/application-msword.svg");
		oxygenUnchangedIconProcess.waitFor();
                // The OOXML document and template names are linked to the same msdoc.svg, but no
                // stock icons for these two names are renamed above.
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msdoc.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
		oxygenUnchangedIconProcess.waitFor();
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msdoc.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
                File oxygenChangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-msword.png");
                // Only the saved zzeio copy is checked. Whatever sits at the stock name is not
                // looked at first.
                if (oxygenChangedIconFile.exists()){
                    // mv -f replaces any file that has appeared at the stock name since the append
                    // with the saved copy.
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-msword.png /usr/share/icons/oxygen/16x16/mimetypes/application-msword.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-msword.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-msword.png /usr/share/icons/oxygen/22x22/mimetypes/application-msword.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-msword.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-msword.png /usr/share/icons/oxygen/32x32/mimetypes/application-msword.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-msword.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-msword.png /usr/share/icons/oxygen/48x48/mimetypes/application-msword.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-msword.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-msword.png /usr/share/icons/oxygen/64x64/mimetypes/application-msword.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-msword.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-msword.png /usr/share/icons/oxygen/128x128/mimetypes/application-msword.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-msword.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-msword.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-msword.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-msword.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-msword.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-msword.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-msword.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-msword.svgz /usr/share/icons/oxygen/scalable/mimetypes/application-msword.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                // A single rm removes all three links at once. -f keeps a missing name from
                // producing an error, and rm on a symlink deletes only the link, so msdoc.svg
                // itself stays.
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-msword.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // Slot 0 follows the same steps as the msword slot. The base name is
        // application-vnd.ms-excel and the link target is msxls.svg.
        if (isChange[0]){
            if (isAppend[0]) {
                File oxygenUnchangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/application-vnd.ms-excel.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/application-vnd.ms-excel.png /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-vnd.ms-excel.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/application-vnd.ms-excel.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/application-vnd.ms-excel.png /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-vnd.ms-excel.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/application-vnd.ms-excel.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/application-vnd.ms-excel.png /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-vnd.ms-excel.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/application-vnd.ms-excel.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/application-vnd.ms-excel.png /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-vnd.ms-excel.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/application-vnd.ms-excel.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/application-vnd.ms-excel.png /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-vnd.ms-excel.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/application-vnd.ms-excel.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/application-vnd.ms-excel.png /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-vnd.ms-excel.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-vnd.ms-excel.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-vnd.ms-excel.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-vnd.ms-excel.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-vnd.ms-excel.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-vnd.ms-excel.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-vnd.ms-excel.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-excel.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-excel.svgz /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-vnd.ms-excel.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // As with msword, plain ln -s leaves an existing entry at these names in place on
                // a repeated append.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msxls.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-excel.svg");
		oxygenUnchangedIconProcess.waitFor();
                // The spreadsheetml sheet and template names share msxls.svg. No stock icons for
                // them are renamed above.
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msxls.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
		oxygenUnchangedIconProcess.waitFor();
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msxls.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
                // Restore for slot 0 moves each zzeio copy back only if it exists, as in the
                // msword restore.
                File oxygenChangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-vnd.ms-excel.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-vnd.ms-excel.png /usr/share/icons/oxygen/16x16/mimetypes/application-vnd.ms-excel.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-vnd.ms-excel.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-vnd.ms-excel.png /usr/share/icons/oxygen/22x22/mimetypes/application-vnd.ms-excel.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-vnd.ms-excel.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-vnd.ms-excel.png /usr/share/icons/oxygen/32x32/mimetypes/application-vnd.ms-excel.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-vnd.ms-excel.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-vnd.ms-excel.png /usr/share/icons/oxygen/48x48/mimetypes/application-vnd.ms-excel.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-vnd.ms-excel.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-vnd.ms-excel.png /usr/share/icons/oxygen/64x64/mimetypes/application-vnd.ms-excel.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-vnd.ms-excel.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-vnd.ms-excel.png /usr/share/icons/oxygen/128x128/mimetypes/application-vnd.ms-excel.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-vnd.ms-excel.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-vnd.ms-excel.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-vnd.ms-excel.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-vnd.ms-excel.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-vnd.ms-excel.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-vnd.ms-excel.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-vnd.ms-excel.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-vnd.ms-excel.svgz /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-excel.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                // All three spreadsheet links go in one rm call, and a missing one is not an
                // error.
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-excel.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // Slot 1 follows the same steps with application-vnd.ms-powerpoint and msppt.svg.
        if (isChange[1]){
            if (isAppend[1]) {
                File oxygenUnchangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/application-vnd.ms-powerpoint.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/application-vnd.ms-powerpoint.png /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/application-vnd.ms-powerpoint.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/application-vnd.ms-powerpoint.png /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/application-vnd.ms-powerpoint.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/application-vnd.ms-powerpoint.png /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/application-vnd.ms-powerpoint.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/application-vnd.ms-powerpoint.png /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/application-vnd.ms-powerpoint.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/application-vnd.ms-powerpoint.png /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/application-vnd.ms-powerpoint.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/application-vnd.ms-powerpoint.png /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-vnd.ms-powerpoint.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-vnd.ms-powerpoint.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-vnd.ms-powerpoint.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-vnd.ms-powerpoint.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-vnd.ms-powerpoint.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-vnd.ms-powerpoint.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-powerpoint.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-powerpoint.svgz /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-vnd.ms-powerpoint.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // Unlike the other slots, this one uses ln -sf. A repeated append replaces an
                // existing file or link at these names instead of failing. Any regular file there,
                // such as a stock icon of that name, would be overwritten.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-powerpoint.svg");
		oxygenUnchangedIconProcess.waitFor();
                // The presentationml presentation and template names share msppt.svg. No stock
                // icons for them are renamed above.
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
		oxygenUnchangedIconProcess.waitFor();
		oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
                // Restore for slot 1 is guarded the same way as the other restores.
                File oxygenChangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-vnd.ms-powerpoint.png /usr/share/icons/oxygen/16x16/mimetypes/application-vnd.ms-powerpoint.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-vnd.ms-powerpoint.png /usr/share/icons/oxygen/22x22/mimetypes/application-vnd.ms-powerpoint.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-vnd.ms-powerpoint.png /usr/share/icons/oxygen/32x32/mimetypes/application-vnd.ms-powerpoint.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-vnd.ms-powerpoint.png /usr/share/icons/oxygen/48x48/mimetypes/application-vnd.ms-powerpoint.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-vnd.ms-powerpoint.png /usr/share/icons/oxygen/64x64/mimetypes/application-vnd.ms-powerpoint.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-vnd.ms-powerpoint.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-vnd.ms-powerpoint.png /usr/share/icons/oxygen/128x128/mimetypes/application-vnd.ms-powerpoint.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-vnd.ms-powerpoint.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-vnd.ms-powerpoint.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-vnd.ms-powerpoint.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-vnd.ms-powerpoint.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-vnd.ms-powerpoint.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-vnd.ms-powerpoint.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-vnd.ms-powerpoint.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-vnd.ms-powerpoint.svgz /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-powerpoint.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                // rm -f removes the links whether they were created by ln -s or ln -sf.
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-powerpoint.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // Slot 3 covers rtf only. It has a single link name with no OOXML or template variants.
        if (isChange[3]){
            if (isAppend[3]){
            // Same guarded renames as the msword slot, with the base name application-rtf.
            File oxygenUnchangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/application-rtf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/application-rtf.png /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-rtf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/application-rtf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/application-rtf.png /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-rtf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/application-rtf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/application-rtf.png /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-rtf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/application-rtf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/application-rtf.png /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-rtf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/application-rtf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/application-rtf.png /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-rtf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/application-rtf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/application-rtf.png /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-rtf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-rtf.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-rtf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-rtf.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-rtf.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-rtf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-rtf.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/application-rtf.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/application-rtf.svgz /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-rtf.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // This is the only rtf link. Plain ln -s means an existing entry at this name is
                // left as is.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/rtf.svg /usr/share/icons/oxygen/scalable/mimetypes/application-rtf.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
                // Restore for slot 3 moves back only the zzeio files that exist.
                File oxygenChangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-rtf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-rtf.png /usr/share/icons/oxygen/16x16/mimetypes/application-rtf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-rtf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-rtf.png /usr/share/icons/oxygen/22x22/mimetypes/application-rtf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-rtf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-rtf.png /usr/share/icons/oxygen/32x32/mimetypes/application-rtf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-rtf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-rtf.png /usr/share/icons/oxygen/48x48/mimetypes/application-rtf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-rtf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-rtf.png /usr/share/icons/oxygen/64x64/mimetypes/application-rtf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-rtf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-rtf.png /usr/share/icons/oxygen/128x128/mimetypes/application-rtf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-rtf.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-rtf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-rtf.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-rtf.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-rtf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-rtf.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-rtf.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-rtf.svgz /usr/share/icons/oxygen/scalable/mimetypes/application-rtf.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                // This removes just the one rtf link. The restored svgz beside it has a different
                // extension and is not touched.
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-rtf.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // Slot 4 covers pdf. Like rtf, it has a single link name and no variants.
        if (isChange[4]){
            if (isAppend[4]){
            // Same guarded renames as the other slots, with the base name application-pdf.
            File oxygenUnchangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/application-pdf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/application-pdf.png /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-pdf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/application-pdf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/application-pdf.png /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-pdf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/application-pdf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/application-pdf.png /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-pdf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/application-pdf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/application-pdf.png /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-pdf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/application-pdf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/application-pdf.png /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-pdf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/application-pdf.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/application-pdf.png /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-pdf.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-pdf.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-pdf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-pdf.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-pdf.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-pdf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-pdf.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/application-pdf.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/application-pdf.svgz /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-pdf.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // pdf.svg is the target, and plain ln -s does not replace an existing entry at
                // this name.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/pdf.svg /usr/share/icons/oxygen/scalable/mimetypes/application-pdf.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
                // Restore for slot 4 follows the same pattern as the others.
                File oxygenChangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-pdf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-pdf.png /usr/share/icons/oxygen/16x16/mimetypes/application-pdf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-pdf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/22x22/mimetypes/zzeioapplication-pdf.png /usr/share/icons/oxygen/22x22/mimetypes/application-pdf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-pdf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/32x32/mimetypes/zzeioapplication-pdf.png /usr/share/icons/oxygen/32x32/mimetypes/application-pdf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-pdf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/48x48/mimetypes/zzeioapplication-pdf.png /usr/share/icons/oxygen/48x48/mimetypes/application-pdf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-pdf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/64x64/mimetypes/zzeioapplication-pdf.png /usr/share/icons/oxygen/64x64/mimetypes/application-pdf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-pdf.png");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/128x128/mimetypes/zzeioapplication-pdf.png /usr/share/icons/oxygen/128x128/mimetypes/application-pdf.png");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-pdf.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/zzeioapplication-pdf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/16x16/application-pdf.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-pdf.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/zzeioapplication-pdf.svgz /usr/share/icons/oxygen/scalable/mimetypes/small/22x22/application-pdf.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                oxygenChangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-pdf.svgz");
                if (oxygenChangedIconFile.exists()){
                    Process oxygenChangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-pdf.svgz /usr/share/icons/oxygen/scalable/mimetypes/application-pdf.svgz");
		    oxygenChangedIconProcess.waitFor();
                }
                // This removes only the pdf link. Since this is the last step of the method, a
                // failure here leaves every earlier change in place.
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-pdf.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
    }

}
