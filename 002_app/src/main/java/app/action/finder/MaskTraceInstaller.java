/*
 * Instruments an application source file so that chosen action-state methods report their
 * arguments, then filters those reports into a log. isPatched first uses extractFile to copy the
 * source out of the application archive if it is not on disk, then looks for the marker line.
 * patchSource rewrites the file and inserts a Tracer call after each signature listed in
 * hookTable. After a rebuild, the injected calls arrive as Object arrays in traceEvent. traceEvent
 * matches them against the actions selected in the patched panel, appends log lines, and schedules
 * run on the event thread to resize the rows.
 */
package app.action.finder;

import app.ui.DialogButton;
import app.ui.LayoutPanel;
import app.ui.TextDisplay;

import emo.system.InstallPaths;
import emo.system.AppContext;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class MaskTraceInstaller implements TraceHost, ActionListener, Runnable {
    
    // Operation codes sent by the injected trace calls
    private static final int OP_SET_ENABLED   = 1; 
    /**
     * These codes must stay in step with hookTable: each injected call puts its code at index 0
     * and the method's parameters after it, in the order traceEvent reads them back.
     */
    private static final int OP_CHECK_STATUS  = 2; 
    private static final int OP_CLEAR_ALL     = 3; 
    private static final int OP_SET_ALL       = 4; 
    private static final int OP_SET_MASK      = 5; 
    private static final int OP_CHECK_MASK    = 6; 
    private static final int OP_CHECK_STATUS_MASK = 7; 
    private static final int OP_ENTER_STATUS = 8;
    private static final int OP_SET_SELECTED  = 9; 
    private static final int OP_SET_ORDER     = 10; 
    private static final int OP_SET_SELECTED_ORDER = 11; 
    
    /**
     * Prepended to every log entry; it is static and non-final, so it can be set from elsewhere in
     * the package.
     */
    static String logPrefix = "";
    
    private static final String disablePrefix = "DISABLE:";
    private static final String enablePrefix = "ENABLE:";
    private static final String selectPrefix = "SELECT:";
    private static final String unselectPrefix = "UNSELECT:";
    
    static final Color errorColor = Color.red;
    static final Color textColor = Color.black;
    static final Color infoColor = Color.blue;
    static final Color warnColor = Color.orange;
    
    // Line to look for in the source, and the line inserted after it
    private static final String[][] hookTable = {
        //import
        {"import emo.consts.system.ActionCons;", "import test.gs.Tracer;\n"},
        //1
        {"public void setEnabled(int id, int flag)" , "Tracer.stackTrace(new Object[]{" + OP_SET_ENABLED + ", id, flag});\n"},
        //2
        {"public void checkStatus(int id, int flag)" , "Tracer.stackTrace(new Object[]{" + OP_CHECK_STATUS + ", id, flag});\n"},
        //3
        {"public void clearAll(int mask)" , "Tracer.stackTrace(new Object[]{" + OP_CLEAR_ALL + ", mask});\n"},
        //4
        { "public void setAll(int mask)","Tracer.stackTrace(new Object[]{" + OP_SET_ALL + ", mask});\n"},
        //5
        {"public void setMask(String control, int mask)" , "Tracer.stackTrace(new Object[]{" + OP_SET_MASK + ", control, mask});\n"},
        //6
        {"public void checkMask(String control, int mask)", "Tracer.stackTrace(new Object[]{" + OP_CHECK_MASK + ", control, mask});\n"},
        //7
        {"public void checkMask(int status, int mask)" ,"Tracer.stackTrace(new Object[]{" + OP_CHECK_STATUS_MASK + ", status, mask});\n"},
        //8
        {"public void enterStatus(int status, int mask)", "Tracer.stackTrace(new Object[]{" + OP_ENTER_STATUS + ", status, mask});\n"},
        //9
        {"public void setSelected(int id, boolean selected)" , "Tracer.stackTrace(new Object[]{" + OP_SET_SELECTED + ", id, selected});\n"},
        //10
        {"public void setSelected(int id, int order)" ,"Tracer.stackTrace(new Object[]{" + OP_SET_ORDER + ", id, order});\n"},
        //11
        {"public void setSelected(int id, int order, boolean selected)","Tracer.stackTrace(new Object[]{" + OP_SET_SELECTED_ORDER + ", id, order, selected});\n"},
        };
    /**
     * Serves both as the path under the install home and as the entry name inside the archive, so
     * extractFile copies the entry to the same relative location.
     */
    private static final String actionLibPath = "emo/system/IActionLib.java";
    private static final String actionConsPath = "b/j/p/ActionCons.java";
    // First line of a patched source file
    private static final String tracingMarker = "//TRACING\n"; 
        
    /**
     * actionPerformed compares event sources against this button by identity and acts only on its
     * events.
     */
    DialogButton patchButton;
    TextDisplay trackerHelper;
    /**
     * Rebound on each create*Panel call and cleared after a successful patch, once the frame has
     * been disposed.
     */
    MenuStatusFrame statusFrame;
    CodeLoadPanel unpatchedPanel;
    /**
     * Null until createPatchedPanel runs, and traceEvent drops every event while it is null; its
     * selected ids and option states drive all filtering.
     */
    ActionFinderPanel patchedPanel;

    public MaskTraceInstaller() { }

    /**
     * args are read by position with fixed casts, so an array whose layout differs from its
     * hookTable row throws ClassCastException or ArrayIndexOutOfBoundsException. Unknown codes log
     * nothing but still schedule the refresh.
     */
    public void traceEvent(Object[] args) {
        if (patchedPanel == null) {
            return;
        }
        
        // With no selected action, nothing is logged and no refresh is scheduled.
        int[] actionIds = patchedPanel.getSelectedActionIds();
        if (actionIds == null || actionIds.length == 0) {
            return;
        }
        
        switch ((Integer)args[0]) {
        case OP_SET_ENABLED : {
            int id = ((Integer)args[1]).intValue();
            int mask = ((Integer)args[2]).intValue();            
            // A positive mask is logged only under the disable option and a negative one only
            // under enable, and a zero mask is never logged. For example, mask -6 under enable
            // prints "~(MASK_DIRECT | MASK_SS_CHECK)".
            for (int j = actionIds.length; j-- > 0;) {
                if (actionIds[j] == id) {
                    if ((patchedPanel.isDisableSelected() && mask > 0) || (patchedPanel.isEnableSelected() && mask < 0)) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                    }
                }
            }
            break;
        }
        // Uses the same id match and sign filter as OP_SET_ENABLED.
        case OP_CHECK_STATUS : {
            int id = ((Integer)args[1]).intValue();
            int mask = ((Integer)args[2]).intValue();
            for (int j = actionIds.length; j-- > 0;) {
                if (actionIds[j] == id) {
                    if ((patchedPanel.isDisableSelected() && mask > 0) || (patchedPanel.isEnableSelected() && mask < 0)) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                    }
                }
            }
            break;
        }
        // Unlike the other mask cases, the sign of mask is not checked here: every match is logged
        // while the disable option is on.
        case OP_SET_MASK : {
            String strId = (String)args[1];
            int mask = ((Integer)args[2]).intValue();
            for (int j = actionIds.length; j-- > 0;) {
                if (strId.indexOf(actionIds[j]) > -1) {
                    if (patchedPanel.isDisableSelected()) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                    }
                }
            }
            break;
        }
        // Matches the control string the same way as OP_SET_MASK, but applies the sign filter.
        case OP_CHECK_MASK : {
            String strId = (String)args[1];
            int mask = ((Integer)args[2]).intValue();
            for (int j = actionIds.length; j-- > 0;) {
                if (strId.indexOf(actionIds[j]) > -1) {
                    if ((patchedPanel.isDisableSelected() && mask > 0) || (patchedPanel.isEnableSelected() && mask < 0)) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                    }
                }
            }
            break;
        }
        // The mask applies to every action, so each selected action is logged, but only under the
        // enable option; OP_SET_ALL mirrors this under disable.
        case OP_CLEAR_ALL : {
            int mask = ((Integer)args[1]).intValue();
            if (patchedPanel.isEnableSelected()) {
                for (int j = actionIds.length; j-- > 0;) {
                    patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                }
            }
            break;
        }
        case OP_SET_ALL : {
            int mask = ((Integer)args[1]).intValue();
            if (patchedPanel.isDisableSelected()) {
                for (int j = actionIds.length; j-- > 0;) {
                    patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                }
            }
            break;
        }
        // An action counts as affected when its statusMask shares a bit with status. The lookup
        // uses the id with its top bit set, and the mask sign is then filtered as in the other
        // cases.
        case OP_CHECK_STATUS_MASK : {
            int status = ((Integer)args[1]).intValue();
            int mask = ((Integer)args[2]).intValue();
            for (int j = actionIds.length; j-- > 0;) {
                if ((AppContext.getInstance(null).actions.getAction(actionIds[j] | 0x80000000).statusMask & status)!= 0) {
                    if ((patchedPanel.isDisableSelected() && mask > 0) || (patchedPanel.isEnableSelected() && mask < 0)) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                    }
                }
            }
            break;
        }
        // The sign of mask is ignored here. Actions whose statusMask overlaps status are logged
        // under disable, and every other selected action is logged under enable. For example,
        // status 0x4 against statusMask 0x6 gives 0x4, so that action counts as overlapping.
        case OP_ENTER_STATUS : {
            int status = ((Integer)args[1]).intValue();
            int mask = ((Integer)args[2]).intValue();
            for (int j = actionIds.length; j-- > 0;) {
                if ((AppContext.getInstance(null).actions.getAction(actionIds[j] | 0x80000000).statusMask & status)!= 0) {
                    if (patchedPanel.isDisableSelected()) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                    }
                }
                else {
                    if (patchedPanel.isEnableSelected()) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , Mask = " + maskToString(mask));
                    }
                }
            }
            break;
        }
        // A true select is logged under the select option and a false one under unselect.
        case OP_SET_SELECTED : {
            int id = ((Integer)args[1]).intValue();
            boolean select = ((Boolean)args[2]).booleanValue();
            for (int j = actionIds.length; j-- > 0;) {
                if (actionIds[j] == id) {
                    if ((patchedPanel.isSelectSelected() && select) || (patchedPanel.isUnselectSelected() && !select)) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , select = " + select);
                    }
                }
            }
            break;
        }
        // This call carries no select flag, so either option being on is enough to log it.
        case OP_SET_ORDER : {
            int id = ((Integer)args[1]).intValue();
            int order = ((Integer)args[2]).intValue();
            for (int j = actionIds.length; j-- > 0;) {
                if (actionIds[j] == id) {
                    if (patchedPanel.isSelectSelected() || patchedPanel.isUnselectSelected()) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , order = " + order);
                    }
                }
            }
            break;
        }
        case OP_SET_SELECTED_ORDER : {
            int id = ((Integer)args[1]).intValue();
            int order = ((Integer)args[2]).intValue();
            boolean select = ((Boolean)args[3]).booleanValue();            
            for (int j = actionIds.length; j-- > 0;) {
                if (actionIds[j] == id) {
                    if ((patchedPanel.isSelectSelected() && select) || (patchedPanel.isUnselectSelected() && !select)) {
                        patchedPanel.addStackTrace(logPrefix + patchedPanel.findActionNameById(actionIds[j]) + " , order = " + order +  " , select = " + select);
                    }
                }
            }
            break;
        }
        default :
            break;
        }
        
        // Refresh the log view on the event thread
        SwingUtilities.invokeLater(this);
    }
    
    /**
     * The panel is created once and reused, but each call still rebinds statusFrame, so
     * actionPerformed disposes the frame that asked most recently.
     */
    public LayoutPanel createUnpatchedPanel(MenuStatusFrame statusFrame) {
        this.statusFrame = statusFrame;
        if (unpatchedPanel == null) {
            unpatchedPanel = new CodeLoadPanel(this);
        }
        return unpatchedPanel;
    }

    /**
     * Uses the same lazy reuse as the unpatched panel; from the first call on, traceEvent starts
     * logging.
     */
    public LayoutPanel createPatchedPanel(MenuStatusFrame statusFrame) {
        this.statusFrame = statusFrame;
        if (patchedPanel == null) {
            patchedPanel = new ActionFinderPanel(this);
        }
        return patchedPanel;
    }
    
    /**
     * Makes sure the source exists on disk through extractFile, then reads its first line. The
     * line counts as the marker when it is non-empty and tracingMarker contains it, so "//TRACING"
     * matches once readLine has dropped the newline. For an empty file readLine returns null, and
     * the exception this raises is caught, so false is returned.
     */
    public boolean isPatched() {
        if(extractFile(actionLibPath) == false) {
            return false;
        }
        String installPath = InstallPaths.getHome();
        File imfce = new File(installPath, actionLibPath);
        BufferedReader ir = null;
        String firstStr;
        try {
           ir = new BufferedReader(new FileReader(imfce));
           firstStr = ir.readLine();
           if ((firstStr.length() > 0) && (tracingMarker.indexOf(firstStr) > -1)) {
               return true;
           }
       }
       catch(Exception ex) {
           ex.printStackTrace();
       }
       finally {
           if(ir != null){
               try {
                   ir.close();
               }
               catch(IOException ei) {
                   ei.printStackTrace();
               }
           }
       }
        return false;
    }
    
    /**
     * An existing file is kept as it is, with no comparison against the archive. Otherwise the
     * entry of the same relative name is copied from jarName in the install home, in chunks of
     * bufferSize bytes. A dialog reports a missing archive, and another dialog reports any
     * exception as a request to make the project directory writable.
     */
    public boolean extractFile(String filePath) {
        try {
            String installPath = InstallPaths.getHome();
            File file = new File(installPath, filePath);
            if (file.exists()) {
                return true;
            }
            File jarFile = new File(installPath, jarName);
            if (!jarFile.exists()) {
                JOptionPane.showMessageDialog(null, "当前的工程目录中缺少 " + jarName + " 文件");
                return false;
            }    
            // The target file is created before the entry is looked up, so it is deleted again
            // when the entry is missing; any parent directories made here remain.
            file.getParentFile().mkdirs();
            file.createNewFile();
            
            JarFile jar = new JarFile(jarFile);
            JarEntry entry = jar.getJarEntry(filePath);
            if (entry == null) {
                jar.close();
                file.delete();
                return false;
            }
            InputStream is = jar.getInputStream(entry);
            RandomAccessFile fos = new RandomAccessFile(file, "rw");
            int count = 0;
            byte[] buffer = new byte[bufferSize];
            try {
                // With a non-zero length, read returns at least one byte or -1 at end of stream,
                // so the > 0 test stops the copy exactly at the end.
                while ((count = is.read(buffer, 0, bufferSize)) > 0) {
                    fos.write(buffer, 0, count);
                }
            }
            finally {
                is.close();
                fos.close();
                jar.close();
            }
        }
        catch (Exception ex) {
            JOptionPane.showMessageDialog(null, "请确认当前工程目录为可写");
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the whole file in memory, starting with tracingMarker, and then writes it back over
     * the original. The marker is not looked for here; that check is made in isPatched.
     */
    public boolean patchSource() {
        String installPath = InstallPaths.getHome();
        File imfce = new File(installPath, actionLibPath);
        BufferedReader ir = null;
        FileWriter fw = null;
        if (!imfce.exists()) {
            return false;
        }
        
        try {
           StringBuffer codeBuffer = new StringBuffer((int)imfce.length());
           ir = new BufferedReader(new FileReader(imfce));
           codeBuffer.append(tracingMarker);
           String line;
           int proccessIdx = -1;
           
           loop:
           while((line = ir.readLine()) != null) {
               codeBuffer.append(line + "\n");
               // For example, if "public void clearAll(int mask)" is followed by a line holding
               // only "{", the signature sets proccessIdx, the brace line is copied, and the
               // Tracer call follows it as the first statement of the method.
               if (proccessIdx > -1 && line.trim().length() > 0) {
                   // a pending hook goes after the next non-blank line
                   codeBuffer.append(hookTable[proccessIdx][1]);
                   proccessIdx = -1;
               } else {
                   proccessIdx = -1;
                   // Rows are scanned from last to first, and the first contained signature ends
                   // the scan for that line. An import line ends in ";", so the Tracer import is
                   // deferred until after the next non-blank line.
                   for(int i = hookTable.length; i-- > 0;) { 
                       if(line.contains(hookTable[i][0])) {
                           if(line.trim().endsWith("{")) {
                               codeBuffer.append(hookTable[i][1]);
                            } 
                           else { // opening brace is on a later line
                               proccessIdx = i;
                           }
                           continue loop;
                       }
                   }
               }
           }
           // The writer is opened only after all input has been read, so a read failure leaves the
           // file untouched. The text reaches disk when the finally block flushes and closes fw,
           // after return true has been evaluated.
           fw = new FileWriter(imfce);
           fw.write(codeBuffer.toString());
           return true;
       }
       catch(Exception ex) {
           ex.printStackTrace();
       }
       finally {
           if(ir != null){
               try{
                   ir.close();
                   if (fw != null) {
                       fw.flush();
                       fw.close();
                   }
               }
               catch(IOException ei) {
                   ei.printStackTrace();
               }
           }
       }
        return false;
    }
    
    /**
     * Lists the named bits of mask inside parentheses, joined by " | ". A negative mask other than
     * Integer.MIN_VALUE is shown as the complement of its inverse, so -6 becomes ~5 and prints
     * "~(MASK_DIRECT | MASK_SS_CHECK)". Integer.MIN_VALUE keeps its form and prints
     * "(MASK_APPLICATION)". Bits 0x1000 and 0x2000 have no label, so 0x1000 alone gives "()".
     */
    public String maskToString(int mask) {
        if(mask == 0) {
            return "0";
        }
        String out = mask < 0 && mask != Integer.MIN_VALUE? "~(" : "(";
        if (mask < 0 && mask != Integer.MIN_VALUE) {
            mask = ~mask;
        }
        
        if((mask & 0x1) != 0) {
              out += "MASK_DIRECT | ";
        }        
        if((mask & 0x2) != 0) {
              out += "MASK_FIXED | ";
        }
        if((mask & 0x4) != 0) {
              out += "MASK_SS_CHECK | ";
        }
        if((mask & 0x8) != 0) {
            out += "MASK_GENERAL | ";
        }
        if((mask & 0x10) != 0) {
            out += "MASK_MAIN_CONTROL | ";
        }
        if((mask & 0x20) != 0) {
            out += "MASK_AUTOSHAPE | ";
        }
        if((mask & 0x40) != 0) {
            out += "MASK_SS_SPECIAL_DATA | ";
        }
        if((mask & 0x80) != 0) {
            out += "MASK_SS_EQUATION_EDIT | ";
        }
        if((mask & 0x100) != 0) {
            out += "MASK_FP_EDITMODE | ";
        }
        if((mask & 0x200) != 0) {
            out += "MASK_FP_APP | ";
        }
        if((mask & 0x400) != 0) {
            out += "MASK_SS_SHEETPROTECT | ";
        }
        if((mask & 0x800) != 0) {
            out += "MASK_MACRO_CUSTOMER | ";
        }
        // 0x8000 is tested before 0x4000, so MASK_FP_RETABLE is listed ahead of MASK_WPREADMODE.
        if((mask & 0x8000) != 0) {
            out += "MASK_FP_RETABLE | ";
        }
        if((mask & 0x4000) != 0) {
            out += "MASK_WPREADMODE | ";
        }
        if((mask & 0x10000) != 0) {
            out += "MASK_WP_EDITTEXT | ";
        }
        if((mask & 0x20000) != 0) {
            out += "MASK_WP_FREETABLE | ";
        }
        if((mask & 0x40000) != 0) {
            out += "MASK_SS_PIVOT | ";
        }
        if((mask & 0x80000) != 0) {
            out += "MASK_WP_PASTECROSS | ";
        }
        if((mask & 0x100000) != 0) {
            out += "MASK_WP_PREVIEW | ";
        }
        if((mask & 0x200000) != 0) {
            out += "MASK_FOOT_NOTE | ";
        }
        if((mask & 0x400000) != 0) {
            out += "MASK_VIEW | ";
        }
        if((mask & 0x800000) != 0) {
            out += "MASK_WP_FORMATVIEW | ";
        }
        if((mask & 0x1000000) != 0) {
            out += "MASK_WP_MAILMERGE | ";
        }
        if((mask & 0x2000000) != 0) {
            out += "MASK_HIDE_OBJECT | ";
        }        
        if((mask & 0x4000000) != 0) {
            out += "MASK_MAIN_STATUS_MATRIX | ";
        }
        if((mask & 0x8000000) != 0) {
            out += "MASK_TRACK_CHANGE | ";
        }
        if((mask & 0x10000000) != 0) {
            out += "MASK_MULTI_SHEET | ";
        }
        if((mask & 0x20000000) != 0) {
            out += "MASK_PROTECTED | ";
        }
        if((mask & 0x40000000) != 0) {
            out += "MASK_ERANGE_INPUT | ";
        }
        if((mask & 0x80000000) != 0) {
            out += "MASK_APPLICATION | ";
        }
        
        // Cuts the string at the last "|" and trims it, which drops the trailing " | " left by the
        // final label.
        out = out.lastIndexOf('|') > -1 ? out.substring(0, out.lastIndexOf('|')).trim() : out;
        out += ")";
        return out;
    }

    /**
     * Reached through invokeLater from traceEvent, which only schedules it once patchedPanel is
     * set.
     */
    public void run() {
        patchedPanel.updateRowHeights();
    }

    /**
     * Events from other sources are ignored. On success the frame is disposed first, then the
     * message asks the user to rebuild and restart, because the inserted calls only run in
     * recompiled code. statusFrame is cleared afterwards, and a failed patch shows nothing here.
     */
    public void actionPerformed(ActionEvent ev) {
        if (ev.getSource() == patchButton) {
            if(patchSource()) {
                statusFrame.dispose();
                JOptionPane.showMessageDialog(statusFrame, "装载代码成功，请重新编译工程，并重新运行EIO");
                statusFrame = null;
            }
        }
    }
}
