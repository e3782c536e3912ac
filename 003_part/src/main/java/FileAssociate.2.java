import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**配置关联类*/
public class FileAssociate
{
  /**
   * Value in fileChMode meaning the association for that kind is removed; any other value leads to
   * replaceAssociate when not appending.
   */
  private static int DEL_ACTION = 2;

  /**修改gnome关联类型
   * @throws IOException */
  private static boolean modifyGnomeForIns(
      File linkFile, boolean[] isChange, 
      boolean isAll, boolean isUOF) throws IOException
  {
    // The whole file is read as UTF-8 into memory, edited as a list of lines and written back by
    // writePrefFile at the end. A missing file surfaces as an IOException. An empty file yields
    // only the lines appended below.
    BufferedReader in = new BufferedReader(
        new InputStreamReader(new FileInputStream(linkFile), "UTF-8"));
    ArrayList<String> container = new ArrayList<String>();
    boolean existRtf = false;
    boolean ms2007Exist_xls=false;
    boolean ms2007Exist_xlt=false;
    boolean ms2007Exist_doc=false;
    boolean ms2007Exist_ppt=false;
    boolean isWord = false;
    boolean isExcel = false;
    boolean ismsword = false;
    boolean isPresentation = false;
    String line;
    // isChange indexes used here: 0 spreadsheet, 1 presentation, 2 word processing (plus rtf when
    // isAll), 4 pdf. Index 3 is not read, but the array needs at least five entries.
    while ((line = in.readLine()) != null)  {
      // The line is stored before any test, so the continue statements below only skip the
      // remaining tests for this line, never the line itself.
      container.add(line);
      if (isChange[2]) {
        // Each flag records only the first line mentioning its type. Once a line matches one type,
        // it is not tested for the others.
        if (isAll && (!existRtf) && line.contains("application/rtf")) {
          existRtf = true;
          continue;
        }
        if ((!isWord) && line.contains("application/vnd.ms-word")) {
          isWord = true;
          continue;
        }
        if ((!ismsword) && line.contains("application/msword")) {
          ismsword = true;
          continue;
        }
        if ((!ms2007Exist_doc) && line.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
          ms2007Exist_doc = true;
          continue;
        }
      }

      if (isChange[0]) {
        if ((!isExcel) && line.contains("application/vnd.ms-excel")) {
          isExcel = true;
          continue;
        }
        if ((!ms2007Exist_xls) && line.contains("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
          ms2007Exist_xls = true;
          continue;
        }
        if ((!ms2007Exist_xlt) && line.contains("application/vnd.openxmlformats-officedocument.spreadsheetml.template")) {
          ms2007Exist_xlt = true;
          continue;
        }
      }
      if (isChange[1]) {
        if ((!isPresentation) && line.contains("application/vnd.ms-powerpoint")) {
          isPresentation = true;
          continue;
        }
        if ((!ms2007Exist_ppt) && line.contains("application/vnd.openxmlformats-officedocument.presentationml.presentation"))
        {
          ms2007Exist_ppt = true;
        }
      } 
    }
    in.close();

    // The pdf type is passed without a trailing "=", and no pdf line is appended later, whether or
    // not one existed.
    if (isChange[4]) {
      handleAssociate(
          container, new String[]{ "application/pdf" }, 
          true, isAll ? "yozo.desktop" : "yozo-pdf.desktop");
    }
    // Only types whose line was already present are passed on, plus msexcel and x-msexcel, which
    // are always passed. Types found missing get a fresh line appended further down. Example: a
    // file with only a vnd.ms-excel line gives msexcel, vnd.ms-excel and x-msexcel here, and the
    // sheet and template lines are appended later.
    String[] sslinkTypes;
    if (isChange[0]) {
        if (isExcel) {
            if (ms2007Exist_xls) {
                if (ms2007Exist_xlt) {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/vnd.ms-excel=",
                            "application/x-msexcel=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
                } else {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/vnd.ms-excel=",
                            "application/x-msexcel=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=" };
                }

            } else {
                if (ms2007Exist_xlt) {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/vnd.ms-excel=",
                            "application/x-msexcel=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
                } else {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/vnd.ms-excel=",
                            "application/x-msexcel=" };
                }

            }
        } else {
            if (ms2007Exist_xls) {
                if (ms2007Exist_xlt) {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/x-msexcel=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
                } else {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/x-msexcel=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet="};
                }

            } else {
                if (ms2007Exist_xlt) {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/x-msexcel=",
                            "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
                } else {
                    sslinkTypes = new String[]{
                            "application/msexcel=",
                            "application/x-msexcel=" };
                }

            }
        }
        handleAssociate(container, sslinkTypes, true, isAll ? "yozo.desktop": "yozo-calc.desktop");
    }
    // The presentation template type is never scanned for. It is passed and appended together with
    // the presentation type, keyed on ms2007Exist_ppt.
    String[] pglinkTypes;
    if (isChange[1]) {
        if (isPresentation) {
            if (ms2007Exist_ppt) {
                pglinkTypes = new String[]{
                        "application/mspowerpoint=",
                        "application/vnd.ms-powerpoint=",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation=",
                        "application/vnd.openxmlformats-officedocument.presentationml.template=" };
            } else {
                pglinkTypes = new String[]{"application/mspowerpoint=", "application/vnd.ms-powerpoint=" };
            }
        } else {
            if (ms2007Exist_ppt) {
                pglinkTypes = new String[]{
                        "application/mspowerpoint=",
                        "application/vnd.openxmlformats-officedocument.presentationml.presentation=",
                        "application/vnd.openxmlformats-officedocument.presentationml.template=" };
            } else {
                pglinkTypes = new String[]{ "application/mspowerpoint=" };
            }
        }
        handleAssociate(container, pglinkTypes, true, isAll ? "yozo.desktop" : "yozo-impress.desktop");
    }

    String[] wplinkTypes;
    if (isChange[2]) {
        // Stays null only when isAll is false and none of the three word types was found. The call
        // is then skipped and all of their lines are appended below.
        wplinkTypes = null;
        // With isAll, text/rtf, msword and vnd.ms-word are always passed whatever the scan found,
        // and application/rtf only if it was seen.
        if (isAll) {
            if (existRtf) {
                if (ms2007Exist_doc) {
                    wplinkTypes = new String[]{
                            "application/rtf=",
                            "text/rtf=",
                            "application/msword=", 
                            "application/vnd.ms-word=",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
                } else {
                    wplinkTypes = new String[]{
                            "application/rtf=",
                            "text/rtf=",
                            "application/msword=",
                            "application/vnd.ms-word=" };
                }
            } else {
                if (ms2007Exist_doc) {
                    wplinkTypes = new String[]{
                            "text/rtf=",
                            "application/msword=",
                            "application/vnd.ms-word=",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
                } else {
                    wplinkTypes = new String[]{
                            "text/rtf=",
                            "application/msword=",
                            "application/vnd.ms-word=" };
                }

            }
        } else {
            if (ismsword) {
                if (isWord) {
                    if (ms2007Exist_doc) {
                        wplinkTypes = new String[]{
                                "application/msword=",
                                "application/vnd.ms-word=",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
                    } else {
                        wplinkTypes =  new String[]{ "application/msword=", "application/vnd.ms-word=" };
                    }
                } else {
                    if (ms2007Exist_doc) {
                        wplinkTypes = new String[]{
                                "application/msword=",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
                    } else {
                        wplinkTypes =  new String[]{ "application/msword=" };
                    }
                }
            } else {
                if (isWord) {
                    if (ms2007Exist_doc) {
                        wplinkTypes = new String[]{
                                "application/vnd.ms-word=",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
                    } else {
                        wplinkTypes = new String[]{ "application/vnd.ms-word=" };
                    }
                } else {
                    if (ms2007Exist_doc) {
                        wplinkTypes = new String[]{
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
                    }
                }
            }
        }
        if (wplinkTypes != null) {
            handleAssociate(container, wplinkTypes, true, isAll ? "yozo.desktop" : "yozo-writer.desktop");
        }

    }

    // These lines are added after the handleAssociate calls, so they are not in the list those
    // calls work on.
    if (isChange[0]) {
        if (!isExcel) {
            container.add(isAll ? "application/vnd.ms-excel=yozo.desktop;": "application/vnd.ms-excel=yozo-calc.desktop;");
        }

        if (!ms2007Exist_xls) {
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=yozo.desktop;":
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=yozo-calc.desktop;");
        }
        if (!ms2007Exist_xlt) {
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=yozo.desktop;":
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=yozo-calc.desktop;");
        }
    }

    if (isChange[1]) {
        if (!isPresentation) {
            container.add(isAll ? "application/vnd.ms-powerpoint=yozo.desktop;": "application/vnd.ms-powerpoint=yozo-impress.desktop;");
        }
        if (!ms2007Exist_ppt) {
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=yozo.desktop;" :
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=yozo-impress.desktop;"
                );
            // The template line is appended whenever the presentation line was missing, with no
            // check of its own.
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.presentationml.template=yozo.desktop;" :
                "application/vnd.openxmlformats-officedocument.presentationml.template=yozo-impress.desktop;"
                );
        }
    }

    if (isChange[2]) {
        if (isAll) {
            if (!existRtf) {
                container.add("application/rtf=yozo.desktop;");
            }
        }
    }
    if (isChange[2]) {
        if (!isWord) {
            container.add(isAll ?
                "application/vnd.ms-word=yozo.desktop;" : "application/vnd.ms-word=yozo-writer.desktop;");
        }
        if (!ismsword) {
            container.add(isAll ?
                "application/msword=yozo.desktop;" : "application/msword=yozo-writer.desktop;");
        }
        // The word template follows the same rule: it is appended only together with the document
        // line.
        if (!ms2007Exist_doc) {
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=yozo.desktop;":
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=yozo-writer.desktop;");
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=yozo.desktop;":
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=yozo-writer.desktop;");
        }
    }

    // The eio, eiw and eit lines are added on every call with no check for an existing copy.
    // Uninstall removes them by exact text.
    container.add("application/x-eio=yozo.desktop;");
    container.add("application/x-eiw=yozo.desktop;");
    container.add("application/x-eit=yozo.desktop;");
    
    // The four uof lines are always added together. Uninstall relies on this and checks only the
    // uof line.
    if (isUOF) {
        container.add("application/uof=yozo.desktop;");
        container.add("application/uot=yozo.desktop;");
        container.add("application/uos=yozo.desktop;");
        container.add("application/uop=yozo.desktop;");
    }

    // Always returns true; failures come out as IOException.
    writePrefFile(linkFile, container);
    return true;
  }

  /**处理gnome关联修改
   * @throws IOException */
  private static boolean modifyGnome(
      File linkFile, boolean[] isChange, 
      int[] fileChMode, boolean[] isAppend, String handleApp, boolean isLone) throws IOException
  {
    boolean existRtf = false;
    boolean ms2007Exist_xls=false;
    boolean ms2007Exist_xlt=false;
    boolean ms2007Exist_doc=false;
    boolean ms2007Exist_ppt=false;
    boolean isWord = false;
    boolean isExcel = false;
    boolean ismsword = false;
    boolean isPresentation = false;
    String line;
    // Same read, edit and write cycle as for install. Here isAppend decides which types are
    // scanned and appended, isChange decides which existing entries are touched, and fileChMode
    // decides how. All three arrays need at least five entries.
    BufferedReader in = new BufferedReader(
        new InputStreamReader(new FileInputStream(linkFile), "UTF-8"));
    ArrayList<String> container = new ArrayList<String>();
    while ((line = in.readLine()) != null) {
      container.add(line);

      // In this method index 3 is rtf, scanned and handled on its own, and index 4 is pdf.
      if (isAppend[3]) {
        if ((!existRtf) && line.contains("application/rtf")) {
          existRtf = true;
          continue;
        }
      }

      if (isAppend[2]) {
        if ((!isWord) && line.contains("application/vnd.ms-word")) {
          isWord = true;
          continue;
        }
        if ((!ismsword) && line.contains("application/msword")) {
          ismsword = true;
          continue;
        }

        if ((!ms2007Exist_doc) && line.contains("application/vnd.openxmlformats-officedocument.wordprocessingml.document"))
        {
          ms2007Exist_doc = true;
          continue;
        }
      }

      if (isAppend[0]) {
        if ((!isExcel) && line.contains("application/vnd.ms-excel")) {
          isExcel = true;
          continue;
        }

        if ((!ms2007Exist_xls) && line.contains("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
          ms2007Exist_xls = true;
          continue;
        }

        if ((!ms2007Exist_xlt) && line.contains("application/vnd.openxmlformats-officedocument.spreadsheetml.template")) {
          ms2007Exist_xlt = true;
          continue;
        }
      }

      if (isAppend[1]) {
        if ((!isPresentation) && line.contains("application/vnd.ms-powerpoint")) {
          isPresentation = true;
          continue;
        }
        if ((!ms2007Exist_ppt) && line.contains("application/vnd.openxmlformats-officedocument.presentationml.presentation"))
        {
          ms2007Exist_ppt = true;
        }
      }
    }
    in.close();

    String[] linkTypes;
    if (isChange[0]) {
        linkTypes = new String[]{
                "application/msexcel=",
                "application/vnd.ms-excel=",
                "application/x-msexcel=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
        // Appending passes true. Otherwise fileChMode chooses between DEL_ACTION, which passes
        // false, and a call to replaceAssociate, whose last argument isLone sets to yozo.desktop.
        if (isAppend[0]) {
            handleAssociate(container, linkTypes, true, handleApp);
        } else {
            if (fileChMode[0] == DEL_ACTION) {
                handleAssociate(container, linkTypes, false, handleApp);
            } else {
                replaceAssociate(container, linkTypes, handleApp, isLone ? "yozo.desktop": "yozo-calc.desktop");
            }
        }
    }

    if (isChange[1]) {
        linkTypes = new String[]{
                "application/mspowerpoint=",
                "application/vnd.ms-powerpoint=",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=",
                "application/vnd.openxmlformats-officedocument.presentationml.template=" };
        if (isAppend[1]) {
            handleAssociate(container, linkTypes, true, handleApp);
        } else {
            if (fileChMode[1] == DEL_ACTION) {
                handleAssociate(container, linkTypes, false, handleApp);
            } else {
                replaceAssociate(container, linkTypes, handleApp, isLone ? "yozo.desktop": "yozo-impress.desktop");
            }
        }
    }

    if (isChange[2]) {
        linkTypes = new String[]{
                "application/msword=",
                "application/vnd.ms-word=",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
        if (isAppend[2]) {
            handleAssociate(container, linkTypes, true, handleApp);
        } else {
            if (fileChMode[2] == DEL_ACTION) {
                handleAssociate(container, linkTypes, false, handleApp);
            } else {
                replaceAssociate(container, linkTypes, handleApp, isLone ? "yozo.desktop": "yozo-writer.desktop");
            }
        }
    }

    // rtf covers both application/rtf and text/rtf, but only application/rtf is scanned and
    // appended when missing.
    if (isChange[3]) {
      linkTypes = new String[]{"application/rtf=", "text/rtf=" };
      if (isAppend[3]) {
        handleAssociate(container, linkTypes, true, handleApp);
      } else {
        if (fileChMode[3] == DEL_ACTION) {
          handleAssociate(container, linkTypes, false, handleApp);
        } else {
          replaceAssociate(container, linkTypes, handleApp, isLone ? "yozo.desktop": "yozo-writer.desktop");
        }
      }
    }

    // pdf has no scan flag, so nothing is appended for it when its line is absent.
    if (isChange[4]) {
      linkTypes = new String[]{"application/pdf=" };
      if (isAppend[4]) {
        handleAssociate(container, linkTypes, true, handleApp);
      } else {
        if (fileChMode[4] == DEL_ACTION) {
          handleAssociate(container, linkTypes, false, handleApp);
        } else {
          replaceAssociate(container, linkTypes, handleApp, isLone ? "yozo.desktop": "yozo-pdf.desktop");
        }
      }
    }

    // Appends depend on isAppend alone, even when isChange for that kind is false. Here isLone
    // picks the standalone desktop file, the opposite choice from the replaceAssociate calls
    // above.
    if (isAppend[0]) {
        if (!isExcel) {
            container.add(isLone ?
                "application/vnd.ms-excel=yozo-calc.desktop;" :
                "application/vnd.ms-excel=yozo.desktop;");
        }
        if (!ms2007Exist_xls) {
            container.add(isLone ?
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=yozo-calc.desktop;" :
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=yozo.desktop;" );
        }
        if (!ms2007Exist_xlt) {
            container.add(isLone ?
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=yozo-calc.desktop;" :
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=yozo.desktop;" );
        }
    }
    
    if (isAppend[1]) {
        if (!isPresentation) {
            container.add(isLone ?
                "application/vnd.ms-powerpoint=yozo-impress.desktop;" : 
                "application/vnd.ms-powerpoint=yozo.desktop;");
        }
        if (!ms2007Exist_ppt) {
            container.add(isLone ?
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=yozo-impress.desktop;" :
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=yozo.desktop;");
            container.add(isLone ?
                "application/vnd.openxmlformats-officedocument.presentationml.template=yozo-impress.desktop;" :
                "application/vnd.openxmlformats-officedocument.presentationml.template=yozo.desktop;");
        }
    }

    if (isAppend[2]) {
        if (!isWord) {
            container.add(isLone ?
                "application/vnd.ms-word=yozo-writer.desktop;" :
                "application/vnd.ms-word=yozo.desktop;");
        }
        if (!ismsword) {
            container.add(isLone ?
                "application/msword=yozo-writer.desktop;" :
                "application/msword=yozo.desktop;");
        }
        if (!ms2007Exist_doc) {
            container.add(isLone ?
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=yozo-writer.desktop;":
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=yozo.desktop;"
                );
            container.add(isLone ?
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=yozo-writer.desktop;" :
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=yozo.desktop;" 
                );
        }

    }

    if (isAppend[3]) {
      if (!existRtf) {
        container.add(isLone ? "application/rtf=yozo-writer.desktop;": "application/rtf=yozo.desktop;");
      }
    }
    // Always returns true; failures come out as IOException.
    writePrefFile(linkFile, container);
    return true;
  }

  /**取消gnome关联修改
   * @throws IOException */
  private static boolean modifyGnomeForUnins(
      File linkFile, int linkFlag, boolean isUOF) throws IOException
  {
    BufferedReader in = new BufferedReader(
        new InputStreamReader(new FileInputStream(linkFile), "UTF-8"));
    ArrayList<String> container = new ArrayList<String>();
    String line;
    // Every line is kept. The removals below act on this list before it is written back.
    while ((line = in.readLine()) != null) {
      container.add(line);
    }

    in.close();

    //eio,eiw,eit
    container.remove("application/x-eio=yozo.desktop;");
    container.remove("application/x-eiw=yozo.desktop;");
    container.remove("application/x-eit=yozo.desktop;");
    // List.remove drops only the first line equal to the whole text. A second copy, or a line
    // naming other handlers too, stays.
    if (isUOF) {
        // The other three uof lines are removed only if the uof line was there, since install adds
        // all four together.
        boolean existUOF = container.remove("application/uof=yozo.desktop;");
        if (existUOF) {
            container.remove("application/uot=yozo.desktop;");
            container.remove("application/uos=yozo.desktop;");
            container.remove("application/uop=yozo.desktop;");
        }
    }

    // linkFlag holds two bits per kind: the lower bit for the standalone desktop file, the higher
    // one for yozo.desktop. If both are set, the lower wins. The pairs are 0x01/0x02 spreadsheet,
    // 0x04/0x08 presentation, 0x10/0x20 word, 0x40/0x80 rtf and 0x100/0x200 pdf. A value of 0
    // skips every kind. Example: 0x12 handles yozo.desktop for the spreadsheet types and
    // yozo-writer.desktop for the word types, and leaves the rest.
    if (linkFlag != 0) {
      String handleApp=null;
      if ((linkFlag & 0x01) == 0x01) {
        handleApp = "yozo-calc.desktop";
      } else if ((linkFlag & 0x02) == 0x02) {
        handleApp = "yozo.desktop";
      }
      if (handleApp != null) {
        String[] sslinkTypes = new String[]{
                "application/msexcel=",
                "application/vnd.ms-excel=",
                "application/x-msexcel=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
          // false is the same flag modifyGnome passes for DEL_ACTION.
          handleAssociate(container, sslinkTypes, false, handleApp);
      }
      
      if ((linkFlag & 0x04) == 0x04) {
        handleApp = "yozo-impress.desktop";
      } else if ((linkFlag & 0x08) == 0x08) {
        handleApp = "yozo.desktop";
      } else {
          // Resetting to null keeps the previous kind's handler from carrying over to this kind.
          handleApp = null;
      }
      if (handleApp != null) {
        String[] pglinkTypes = new String[]{
                "application/mspowerpoint=",
                "application/vnd.ms-powerpoint=",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=",
                "application/vnd.openxmlformats-officedocument.presentationml.template=" };
          handleAssociate(container, pglinkTypes, false, handleApp);
      }
      if ((linkFlag & 0x10) == 0x10) {
        handleApp = "yozo-writer.desktop";
      } else if ((linkFlag & 0x20) == 0x20) {
        handleApp = "yozo.desktop";
      } else {
        // Same reset, so the word types are touched only by their own bits.
        handleApp = null;
        }
      if (handleApp != null) {
        String[] wplinkTypes = new String[]{
                "application/msword=", 
                "application/vnd.ms-word=",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=" };
          handleAssociate(container, wplinkTypes, false, handleApp);
      }
      
      if ((linkFlag & 0x40) == 0x40) {
          handleApp = "yozo-writer.desktop";
      } else if ((linkFlag & 0x80) == 0x80) {
          handleApp = "yozo.desktop";
      } else {
          handleApp = null;
      }
      if (handleApp != null) {
          String[] rtflinkTypes = new String[]{
                "application/rtf=", "text/rtf=" };
          handleAssociate(container, rtflinkTypes, false, handleApp);
      }
      
      if ((linkFlag & 0x100) == 0x100) {
          handleApp = "yozo-pdf.desktop";
      } else if ((linkFlag & 0x200) == 0x200) {
          handleApp = "yozo.desktop";
      } else {
          handleApp = null;
      }
      if (handleApp != null) {
          String[] pdflinkTypes = new String[]{ "application/pdf=" };
          handleAssociate(container, pdflinkTypes, false, handleApp);
      }
    }

    // Returns true even when no line matched.
    writePrefFile(linkFile, container);
    return true;
  }

}
