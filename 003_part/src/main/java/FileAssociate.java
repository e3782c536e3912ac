/*
 * Binds an office suite's spreadsheet, presentation, word, rtf and pdf file types to its desktop
 * entries, or takes them away, by rewriting desktop-menu, MIME-association and icon-theme files.
 * Each public entry point (installLink, uninstallLink, modifyFileLink, delLoneLink, reached
 * through main's -i, -n, -u, -c and -d switches) follows the same path. It decodes bit flags into
 * a five-slot boolean array indexed spreadsheet, presentation, word, rtf, pdf, and runs the bash
 * script under the install path's Mimelnk folder. It then rewrites KDE desktop MimeType lines and
 * GNOME mimeinfo.cache and defaults.list files through read-all, edit-in-memory and writePrefFile
 * helpers, and finally swaps theme icons with mv and ln commands and refreshes icon caches. Which
 * files are touched depends on marker files such as /etc/SuSE-release, on the theme folders that
 * exist, and on marker files in the install's System folder that tell which entry holds each type;
 * no fields hold state between calls.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

// Adds or removes the office suite's file-type associations in the desktop menu,
// MIME and icon settings.
public class FileAssociate {
	/**
	 * App codes for modifyFileLink's appType argument. They do not follow the file-bit order:
	 * spreadsheet is 0, word 1, presentation 2 and pdf 4. The switch in modifyFileLink renumbers
	 * them for the script, and a value it does not list leaves the target name null and isLone
	 * false.
	 */
	private final static int SS_APP = 0;
	private final static int PG_APP = 2;
	private final static int WP_APP = 1;
	/**
	 * ALL_APP (-1) targets the combined desktop entry rather than a per-application one. It is the
	 * only listed code that leaves isLone false, which reverses which marker means replace and
	 * which means delete in modifyFileLink.
	 */
	private final static int ALL_APP = -1;
	private final static int PDF_APP = 4;
	
	/**
	 * File-type bits read from fileFlag, fileExistFlag and separateFlag. They combine freely, so
	 * 21 (1 + 4 + 16) selects spreadsheet, word and pdf, and each set bit switches on the matching
	 * slot of the five-slot change array used throughout the class.
	 */
	private final static int SS_FILE = 1;
	private final static int PG_FILE = 2;
	private final static int WP_FILE = 4;
	private final static int RTF_FILE = 8;
	private final static int PDF_FILE = 16;
	
	/**
	 * Link-state bits built from marker files in the install's System folder, two per type. The P
	 * bit comes from the short-named marker and the A bit from the long-named one.
	 * modifyGnomeForUnins treats the P bit as the per-application entry and the A bit as the
	 * combined entry, using the same values written as 0x01 to 0x200.
	 */
	private final static int SS_LINK_P_FLAG = 1;
	private final static int SS_LINK_A_FLAG = 2;
	private final static int PG_LINK_P_FLAG = 4;
	private final static int PG_LINK_A_FLAG = 8;
	private final static int WP_LINK_P_FLAG = 16;
	private final static int WP_LINK_A_FLAG = 32;
	private final static int RTF_LINK_P_FLAG = 64;
	private final static int RTF_LINK_A_FLAG = 128;
	private final static int PDF_LINK_P_FLAG = 256;
	private final static int PDF_LINK_A_FLAG = 512;
	
	/**
	 * Whole MimeType lines that modifyKdeLone writes over a per-application desktop file. The line
	 * is replaced as a whole, so the 'MimeType=' prefix has to stay part of each string.
	 */
	private final static String SS_MIME = "MimeType=application/msexcel;application/x-msexcel;application/vnd.ms-excel;;"
		 + "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;"
		 + "application/vnd.openxmlformats-officedocument.spreadsheetml.template;";
	private final static String WP_MIME = "MimeType=application/msword;application/vnd.openxmlformats-officedocument.wordprocessingml.document;"
		 + "application/vnd.openxmlformats-officedocument.wordprocessingml.template;" + "application/vnd.ms-word;";
	
	private final static String PG_MIME = "MimeType=application/mspowerpoint;application/vnd.ms-powerpoint;"
		 + "application/vnd.openxmlformats-officedocument.presentationml.presentation;"
		 + "application/vnd.openxmlformats-officedocument.presentationml.template;";
	
	private final static String PDF_MIME = "MimeType=application/pdf;";
	
	/**
	 * Per-application and combined desktop files. modifyFileLink also takes the file name after
	 * the last slash of each path as the entry name it writes into GNOME association lines, so
	 * renaming a path changes those lines too.
	 */
	private final static String SS_DESK = "/usr/share/applications/yozo-calc.desktop";
	
	private final static String PG_DESK = "/usr/share/applications/yozo-impress.desktop";
	
	private final static String WP_DESK = "/usr/share/applications/yozo-writer.desktop";
	
	private final static String PDF_DESK = "/usr/share/applications/yozo-pdf.desktop";
	
	private final static String ALL_DESK = "/usr/share/applications/yozo.desktop";
	
	/**
	 * Per-type action codes. They are compared inside modifyFileLink and modifyGnome and are also
	 * passed to the bash script as one digit per type, so each must stay a single digit; a type
	 * left untouched keeps the default 0.
	 */
	private static int REPLACE_ACTION = 1;
	private static int DEL_ACTION = 2;
	private static int ADD_ACTION = 3;
	
	/**
	 * Removes the associations of the file types selected in fileFlag
	 * (bits: 1 spreadsheet, 2 presentation, 4 word, 8 rtf, 16 pdf).
	 */	
	public static void delLoneLink( String installPath, 
			int fileFlag )
	{
		try
		{
			// Digits for the script's type argument. The bit tests below set them and the isChange
			// slots together, so the script, the GNOME files and the icon helpers all act on the
			// same selection.
			int chSS, chPG, chWP, chRTF, chPDF;
			chSS = chPG = chWP = chRTF = chPDF = 0;
			// indices: 0 spreadsheet, 1 presentation, 2 word, 3 rtf, 4 pdf
			boolean[] isChange = new boolean[5];
			if((fileFlag & SS_FILE) == SS_FILE)
			{
				isChange[0] = true;
				chSS = 1;
			}
			if((fileFlag & PG_FILE) == PG_FILE)
			{
				isChange[1] = true;
				chPG = 1;
			}
			if((fileFlag & WP_FILE) == WP_FILE)
			{
				isChange[2] = true;
				chWP = 1;
			}
			if((fileFlag & RTF_FILE) == RTF_FILE)
			{
				isChange[3] = true;
				chRTF = 1;
			}
			if((fileFlag & PDF_FILE) == PDF_FILE)
			{
				isChange[4] = true;
				chPDF = 1;
			}
			
			// The '+' after the quoted space joins strings, not numbers, so the five digits land
			// side by side in rtf, word, presentation, spreadsheet, pdf order. fileFlag 5
			// (spreadsheet and word) gives chRTF 0, chWP 1, chPG 0, chSS 1, chPDF 0, written as
			// '01010'.
			String cmdLine = installPath + "/Mimelnk/.yozolink "
				+ "37" + " " + chRTF + chWP + chPG + chSS + chPDF + " " + 2;
			// Runtime.exec with one string splits the command on whitespace, so installPath must
			// not contain spaces. waitFor keeps the GNOME edits below from starting before the
			// script has finished.
			Process process = Runtime.getRuntime().exec("bash " + cmdLine);
			process.waitFor();
			
			//gnome 1

			File eioLink = null;
			// Each update flag records whether the matching GNOME file was rewritten. Together
			// with the oxygen check further down they choose between the general icon path and the
			// older Bluecurve fallback.
			boolean updateCache = false;
			boolean updateSrc = false;
			// On SuSE the /opt GNOME tree is preferred when its mimeinfo.cache exists. updateOPT
			// then also tells modifyIcon to work on the /opt icon theme instead of the /usr ones.
			boolean isSuSE = new File("/etc/SuSE-release").exists();
			boolean updateOPT = false;
			if(isSuSE)
			{
				//mimeinfo.cache
				eioLink = new File("/opt/gnome/share/applications/mimeinfo.cache");
				if(eioLink.exists())
				{
					updateOPT = true;
				}
			}
			
			// Outside SuSE, or when the /opt cache is missing, the /usr cache is used.
			if(!updateOPT)
			{
				eioLink = new File("/usr/share/applications/mimeinfo.cache");
			}

			// modifyGnomeForLone returns true whenever it runs without an exception, so
			// updateCache stays false only when no cache file was found.
			if(updateOPT || eioLink.exists())
			{
				updateCache =  modifyGnomeForLone( eioLink, isChange );
			}
			
			//defaults.list
			if(isSuSE)
			{
				// defaults.list follows the same preference on SuSE: /opt first, then /usr when
				// the /opt file is missing. Other systems look under /usr only.
				eioLink = new File("/opt/gnome/share/applications/defaults.list");
				if(!eioLink.exists())
				{
					eioLink = new File("/usr/share/applications/defaults.list");
				}
			}
			else
			{
				eioLink = new File("/usr/share/applications/defaults.list");
			}
			
			if(updateOPT || eioLink.exists())
			{
				updateSrc = modifyGnomeForLone( eioLink, isChange );
			}
			
			//both defaults.list
			eioLink = new File("/etc/gnome-vfs-2.0/defaults.list");
			// The gnome-vfs defaults.list under /etc gets the same removal when it exists. Its
			// result only feeds the icon decision below.
			boolean updateDebian = false;
			if(eioLink.exists())
			{
				updateDebian = modifyGnomeForLone( eioLink, isChange );
			}
			
			// kbuildsycoca rebuilds KDE's service cache. It runs only when 'which' finds it, so
			// systems without KDE skip the step without an error.
			if(executeCommand("which kbuildsycoca"))
			{
				executeCommand("kbuildsycoca");
			}
			
			// All slots are false, so every selected type takes the restore-or-remove branch in
			// the icon helpers instead of linking new icons.
			boolean[] isAppend = new boolean[5];
			boolean oxygenExist = (new File("/usr/share/icons/oxygen")).exists();
			
			// Any rewritten GNOME file, or an installed oxygen theme, sends the work to
			// modifyIcon. Only when none applies does a system with a redhat-release file and a
			// Bluecurve theme get the 48x48 PNG handling.
			if( updateCache || updateSrc || updateDebian || oxygenExist )
			{
				modifyIcon( isSuSE, updateOPT, isChange, isAppend, oxygenExist );
			}
			else if((new File("/etc/redhat-release")).exists()
					&&(new File("/usr/share/icons/Bluecurve")).exists())
			{
				modifyIconForBluecurve( isChange, isAppend, false);
			}
		}
		catch (IOException ex)
		{
			// Failures are only printed. The steps after the failing one are skipped and the
			// caller gets no signal.
			ex.printStackTrace();
		} 
		catch (InterruptedException ie)
		{
			ie.printStackTrace();
		}
	}
	
	/**
	 * Associates the file types selected in fileExistFlag with the application
	 * given by appType. Always returns true.
	 */
	public static boolean modifyFileLink( String installPath, 
			                                  int appType, 
			                                  int fileExistFlag)
	{
		try
		{
			// At most one bit per type is set here: the short-named marker is checked first and
			// the long-named one only when the short one is absent.
			int linkFlag = 0;
			
			if((new File(installPath + "/System/.msfilelink-c.conf")).exists())
			{
				linkFlag |= SS_LINK_P_FLAG;
			}
			else if((new File(installPath + "/System/.msfilelink-calc.conf")).exists())
			{
				linkFlag |= SS_LINK_A_FLAG;
			}
			
			if((new File(installPath + "/System/.msfilelink-i.conf")).exists())
			{
				linkFlag |= PG_LINK_P_FLAG;
			}
			else if((new File(installPath + "/System/.msfilelink-impress.conf")).exists())
			{
				linkFlag |= PG_LINK_A_FLAG;
			}
			
			if((new File(installPath + "/System/.msfilelink-w.conf")).exists())
			{
				linkFlag |= WP_LINK_P_FLAG;
			}
			else if((new File(installPath + "/System/.msfilelink-writer.conf")).exists())
			{
				linkFlag |= WP_LINK_A_FLAG;
			}
			
			if((new File(installPath + "/System/.rtffilelink-r.conf")).exists())
			{
				linkFlag |= RTF_LINK_P_FLAG;
			}
			else if((new File(installPath + "/System/.rtffilelink.conf")).exists())
			{
				linkFlag |= RTF_LINK_A_FLAG;
			}
			if ( (new File(installPath + "/System/.pdffilelink-p.conf")).exists() )
			{
				linkFlag |= PDF_LINK_P_FLAG;
			}
			else if ( (new File(installPath + "/System/.pdffilelink.conf")).exists() )
			{
				linkFlag |= PDF_LINK_A_FLAG;
			}
			
			// handleApp is the entry name modifyGnome writes into association lines; isLone marks
			// a per-application target, as opposed to the combined entry.
			String handleApp = null;
			boolean isLone = false;
			// appType is rewritten to the number the script takes: combined becomes 3,
			// presentation 1 and word 2, while spreadsheet keeps 0 and pdf keeps 4. Any other
			// value falls to the default, leaving handleApp null and isLone false.
			switch( appType ) {
			case ALL_APP:
				// lastIndexOf finds the final '/', so a path such as
				// '/usr/share/applications/x.desktop' yields 'x.desktop' as the entry name.
				handleApp = ALL_DESK.substring( ALL_DESK.lastIndexOf('/')+1);
				appType = 3;
				break;
			case SS_APP:
				isLone = true;
				handleApp = SS_DESK.substring( SS_DESK.lastIndexOf('/')+1);
				break;
			case PG_APP:
				isLone = true;
				handleApp = PG_DESK.substring( PG_DESK.lastIndexOf('/')+1);
				appType = 1;
				break;
			case WP_APP:
				isLone = true;
				handleApp = WP_DESK.substring( WP_DESK.lastIndexOf('/')+1);
				appType = 2;
				break;
			case PDF_APP:
				isLone = true;
				handleApp = PDF_DESK.substring( PDF_DESK.lastIndexOf('/')+1);
				break;
				default:
					break;
			}

			// Same decoding as in delLoneLink. The booleans are kept per type because each type's
			// mode is chosen on its own below.
			boolean isChSS, isChPG, isChWP, isChRTF, isChPDF;
			isChSS = isChPG = isChWP = isChRTF = isChPDF = false;
			int chSS, chPG, chWP, chRTF, chPDF;
			chSS = chPG = chWP = chRTF = chPDF = 0;
			if((fileExistFlag & SS_FILE) == SS_FILE )
			{
				isChSS = true;
				chSS = 1;
			}
			if((fileExistFlag & PG_FILE) == PG_FILE )
			{
				isChPG = true;
				chPG = 1;
			}
			if((fileExistFlag & WP_FILE) == WP_FILE )
			{
				isChWP = true;
				chWP = 1;
			}
			if((fileExistFlag & RTF_FILE) == RTF_FILE )
			{
				isChRTF = true;
				chRTF = 1;
			}
			if((fileExistFlag & PDF_FILE) == PDF_FILE )
			{
				isChPDF = true;
				chPDF = 1;
			}
			
			// One mode per type: REPLACE moves the type between the suite's two entries, DEL
			// removes it from the requested one, and ADD creates it. The isAppend flags are set
			// only together with ADD and tell modifyGnome and the icon helpers to add lines and
			// links rather than edit or remove them.
			int ssChMode, wpChMode, pgChMode, rtfChMode, pdfChMode;
			ssChMode = wpChMode = pgChMode = rtfChMode = pdfChMode = 0;
			boolean isSSAppend, isWPAppend, isPGAppend, isRTFAppend, isPDFAppend;
			isSSAppend = isWPAppend = isPGAppend = isRTFAppend = isPDFAppend = false;
			
			// For a per-application target, an A marker (the combined entry holds the type) means
			// replace and a P marker (this entry holds it) means delete; for the combined target
			// the two roles swap. With no marker the type is added. For example, isLone with
			// linkFlag 2 gives ssChMode 1 (REPLACE).
			if( isChSS ) {
				if(isLone )
				{
					if((linkFlag & SS_LINK_A_FLAG) == SS_LINK_A_FLAG)
					{
						ssChMode = REPLACE_ACTION;
					}
					else if((linkFlag & SS_LINK_P_FLAG) == SS_LINK_P_FLAG )
					{
						ssChMode = DEL_ACTION;
					}
					else
					{
						ssChMode = ADD_ACTION;
						isSSAppend = true;
					}
				}
				else if((linkFlag & SS_LINK_P_FLAG) == SS_LINK_P_FLAG )
				{
					ssChMode = REPLACE_ACTION;
				}
				else if((linkFlag & SS_LINK_A_FLAG) == SS_LINK_A_FLAG)
				{
					ssChMode = DEL_ACTION;
				}
				else
				{
					ssChMode = ADD_ACTION;
					isSSAppend = true;
				}
			}
			// Word repeats the spreadsheet rule with its own pair of markers.
			if( isChWP ) {
				if(isLone )
				{
					if((linkFlag & WP_LINK_A_FLAG) == WP_LINK_A_FLAG)
					{
						wpChMode = REPLACE_ACTION;
					}
					else if((linkFlag & WP_LINK_P_FLAG) == WP_LINK_P_FLAG )
					{
						wpChMode = DEL_ACTION;
					}
					else
					{
						wpChMode = ADD_ACTION;
						isWPAppend = true;
					}
				}
				else if((linkFlag & WP_LINK_P_FLAG) == WP_LINK_P_FLAG )
				{
					wpChMode = REPLACE_ACTION;
				}
				else if((linkFlag & WP_LINK_A_FLAG) == WP_LINK_A_FLAG)
				{
					wpChMode = DEL_ACTION;
				}
				else
				{
					wpChMode = ADD_ACTION;
					isWPAppend = true;
				}
			}
			// Presentation follows the same three-way rule with its markers.
			if(isChPG)
			{
				if(isLone )
				{
					if((linkFlag & PG_LINK_A_FLAG) == PG_LINK_A_FLAG)
					{
						pgChMode = REPLACE_ACTION;
					}
					else if((linkFlag & PG_LINK_P_FLAG) == PG_LINK_P_FLAG )
					{
						pgChMode = DEL_ACTION;
					}
					else
					{
						pgChMode = ADD_ACTION;
						isPGAppend = true;
					}
				}
				else if((linkFlag & PG_LINK_P_FLAG) == PG_LINK_P_FLAG )
				{
					pgChMode = REPLACE_ACTION;
				}
				else if((linkFlag & PG_LINK_A_FLAG) == PG_LINK_A_FLAG)
				{
					pgChMode = DEL_ACTION;
				}
				else
				{
					pgChMode = ADD_ACTION;
					isPGAppend = true;
				}				
			}
			// rtf follows the same rule; in lone mode it is tied to the writer entry like word.
			if(isChRTF )
			{
				if(isLone )
				{
					if((linkFlag & RTF_LINK_A_FLAG) == RTF_LINK_A_FLAG)
					{
						rtfChMode = REPLACE_ACTION;
					}
					else if((linkFlag & RTF_LINK_P_FLAG) == RTF_LINK_P_FLAG )
					{
						rtfChMode = DEL_ACTION;
					}
					else
					{
						rtfChMode = ADD_ACTION;
						isRTFAppend = true;
					}
				}
				else if((linkFlag & RTF_LINK_P_FLAG) == RTF_LINK_P_FLAG )
				{
					rtfChMode = REPLACE_ACTION;
				}
				else if((linkFlag & RTF_LINK_A_FLAG) == RTF_LINK_A_FLAG)
				{
					rtfChMode = DEL_ACTION;
				}
				else
				{
					rtfChMode = ADD_ACTION;
					isRTFAppend = true;
				}
				
			}
			// pdf follows the same rule with its own markers.
			if ( isChPDF )
			{
				if ( isLone )
				{
					if((linkFlag & PDF_LINK_A_FLAG) == PDF_LINK_A_FLAG)
					{
						pdfChMode = REPLACE_ACTION;
					}
					else if((linkFlag & PDF_LINK_P_FLAG) == PDF_LINK_P_FLAG )
					{
						pdfChMode = DEL_ACTION;
					}
					else
					{
						pdfChMode = ADD_ACTION;
						isPDFAppend = true;
					}
				}
				else if((linkFlag & PDF_LINK_P_FLAG) == PDF_LINK_P_FLAG )
				{
					pdfChMode = REPLACE_ACTION;
				}
				else if((linkFlag & PDF_LINK_A_FLAG) == PDF_LINK_A_FLAG)
				{
					pdfChMode = DEL_ACTION;
				}
				else
				{
					pdfChMode = ADD_ACTION;
					isPDFAppend = true;
				}
			}
			
			// Arguments are the app code, then type digits in rtf, word, presentation,
			// spreadsheet, pdf order, then one mode digit per type in the same order. A lone
			// spreadsheet add with no marker gives '0 00010 00030'.
			String cmdLine = installPath + "/Mimelnk/.yozolink "
				+ appType + " " + chRTF + chWP + chPG + chSS + chPDF + " "
				+ rtfChMode + wpChMode + pgChMode + ssChMode + pdfChMode;
			// Awaited so that the desktop and GNOME files below are edited only after the script
			// has finished.
			Process process = Runtime.getRuntime().exec("bash " + cmdLine);
			process.waitFor();
			
			//kde
			// indices: 0 spreadsheet, 1 presentation, 2 word, 3 rtf, 4 pdf
			boolean[] isChange = new boolean[5];
			// The change array is filled in index order 0 spreadsheet, 1 presentation, 2 word, 3
			// rtf, 4 pdf, which modifyKde and the GNOME helpers rely on.
			isChange[0] = isChSS;
			isChange[1] = isChPG;
			isChange[2] = isChWP;
			isChange[3] = isChRTF;
			isChange[4] = isChPDF;
			// Per-application target: only the first selected type among spreadsheet,
			// presentation, word-or-rtf and pdf reaches the KDE files, because the branches are
			// chained with else-if.
			if( isLone )
			{
				if( isChSS )
				{
					// A replace first cuts every selected group from the combined entry's MimeType
					// line, using an all-false append array, and then writes the full spreadsheet
					// list into the per-application file.
					if(ssChMode == REPLACE_ACTION )
					{
						modifyKde( new File(ALL_DESK), isChange, new boolean[5] );
						modifyKdeLone( new File(SS_DESK), SS_MIME, true );
					}
					else if(ssChMode == DEL_ACTION )
					{
						// DEL only blanks the per-application MimeType line to 'MimeType='; the
						// combined entry is left alone.
						modifyKdeLone( new File(SS_DESK), SS_MIME, false );
					}
					else
					{
						// ADD writes the same full line as a replace but does not touch the
						// combined entry.
						modifyKdeLone( new File(SS_DESK), SS_MIME, true );
					}					
				}
				else if( isChPG )
				{
					// Presentation gets the same replace, delete and add handling, with its own
					// desktop file and list.
					if(pgChMode == REPLACE_ACTION )
					{
						modifyKde( new File(ALL_DESK), isChange, new boolean[5] );
						modifyKdeLone( new File(PG_DESK), PG_MIME, true );
					}
					else if(pgChMode == DEL_ACTION )
					{
						modifyKdeLone( new File(PG_DESK), PG_MIME, false );
					}
					else
					{
						modifyKdeLone( new File(PG_DESK), PG_MIME, true );
					}
				}
				else if( isChWP || isChRTF )
				{
					// Word and rtf share the writer entry, so its line is edited group by group: a
					// group is appended unless its mode is DEL, in which case modifyKde cuts it.
					boolean[] appOrDel = new boolean[5];
					if( isChWP )
					{
						if(wpChMode != DEL_ACTION)
						{
							appOrDel[2] = true;
						}
					}
					if( isChRTF )
					{
						if( rtfChMode != DEL_ACTION )
						{
							appOrDel[3] = true;
						}
					}
					modifyKde( new File(WP_DESK), isChange, appOrDel );
					// Only the groups being replaced are cut from the combined entry. A separate
					// yozoMode array is built so that groups being added or deleted there stay as
					// they are.
					if( wpChMode == REPLACE_ACTION || rtfChMode == REPLACE_ACTION )
					{
						boolean[] yozoMode = new boolean[5];
						if( wpChMode == REPLACE_ACTION )
						{
							yozoMode[2] = true;
						}
						if( rtfChMode == REPLACE_ACTION )
						{
							yozoMode[3] = true;
						}
						modifyKde( new File(ALL_DESK), yozoMode, new boolean[5] );
					}
				}
				else if ( isChPDF )
				{
					// pdf gets the same three-way handling as the spreadsheet branch, using its
					// own desktop file and list.
					if ( pdfChMode == REPLACE_ACTION )
					{
						modifyKde( new File(ALL_DESK), isChange, new boolean[5] );
						modifyKdeLone( new File(PDF_DESK), PDF_MIME, true );
					}
					else if ( pdfChMode == DEL_ACTION )
					{
						modifyKdeLone( new File(PDF_DESK), PDF_MIME, false );
					}
					else
					{
						modifyKdeLone( new File(PDF_DESK), PDF_MIME, true );
					}
				}
			}
			else
			{
				// Combined target: appOrDel marks the groups to append to the combined entry's
				// line. A selected group left false is cut from it, which is what a DEL needs.
				boolean[] appOrDel = new boolean[5];
				if(isChSS)
				{
					// A replace also blanks the spreadsheet entry's line, so the type ends up
					// listed by only the combined entry.
					if( ssChMode == REPLACE_ACTION )
					{
						modifyKdeLone( new File(SS_DESK), SS_MIME, false );
						appOrDel[0] = true;
					}
					else if( ssChMode == ADD_ACTION )
					{
						appOrDel[0] = true;
					}
				}
				if(isChPG)
				{
					if(pgChMode == REPLACE_ACTION )
					{
						modifyKdeLone( new File(PG_DESK), PG_MIME, false );
						appOrDel[1] = true;
					}
					else if( pgChMode == ADD_ACTION )
					{
						appOrDel[1] = true;
					}
				}
				if ( isChPDF )
				{
					if ( pdfChMode == REPLACE_ACTION )
					{
						modifyKdeLone( new File(PDF_DESK), PDF_MIME, false );
						appOrDel[4] = true;
					}
					else if ( pdfChMode == ADD_ACTION )
					{
						appOrDel[4] = true;
					}
				}
				// Word and rtf are appended for both ADD and REPLACE. Their per-application file
				// is edited below rather than blanked, because that one line holds both groups.
				if( isChWP && wpChMode != DEL_ACTION )
				{
					appOrDel[2] = true;
				}
				if( isChRTF && rtfChMode != DEL_ACTION )
				{
					appOrDel[3] = true;
				}
				
				modifyKde( new File(ALL_DESK), isChange, appOrDel );
				
				// Cuts only the replaced word or rtf groups from the writer entry's line; a
				// deleted group there stays.
				if( wpChMode == REPLACE_ACTION || rtfChMode == REPLACE_ACTION )
				{
					boolean[] yozoWMode = new boolean[5];
					if( wpChMode == REPLACE_ACTION )
					{
						yozoWMode[2] = true;
					}
					if( rtfChMode == REPLACE_ACTION )
					{
						yozoWMode[3] = true;
					}
					modifyKde( new File(WP_DESK), yozoWMode, new boolean[5] );
				}
			}
			
			// Rebuilds the KDE cache after both desktop files have been rewritten.
			if(executeCommand("which kbuildsycoca"))
			{
				executeCommand("kbuildsycoca");
			}
			
			//gnome 2
			File eioLink = null;
			boolean updateCache = false;
			boolean updateSrc = false;
			// The GNOME file choice repeats delLoneLink's: /opt on SuSE when its cache exists,
			// /usr otherwise.
			boolean isSuSE = new File("/etc/SuSE-release").exists();
			boolean updateOPT = false;
			if(isSuSE)
			{
				//mimeinfo.cache
				eioLink = new File("/opt/gnome/share/applications/mimeinfo.cache");
				if(eioLink.exists())
				{
					updateOPT = true;
				}
			}
			
			if(!updateOPT)
			{
				eioLink = new File("/usr/share/applications/mimeinfo.cache");
			}
			
			// Packed in the same index order as isChange, so modifyGnome can look up each type's
			// mode by its slot.
			int[] fileChMode = new int[5];
			fileChMode[0] = ssChMode;
			fileChMode[1] = pgChMode;
			fileChMode[2] = wpChMode;
			fileChMode[3] = rtfChMode;
			fileChMode[4] = pdfChMode;
			// Only ADD types carry true here, which makes modifyGnome scan for their existing
			// lines and append missing ones.
			boolean[] isAppend = new boolean[5];
			isAppend[0] = isSSAppend;
			isAppend[1] = isPGAppend;
			isAppend[2] = isWPAppend;
			isAppend[3] = isRTFAppend;
			isAppend[4] = isPDFAppend;
			
			// Each of up to three GNOME files gets the same edit, and its flag turns true when it
			// was rewritten.
			if(updateOPT || eioLink.exists())
			{
				updateCache = modifyGnome( eioLink, isChange, fileChMode, isAppend, handleApp, isLone );
			}
			
			//defaults.list
			if(isSuSE)
			{
				eioLink = new File("/opt/gnome/share/applications/defaults.list");
				if(!eioLink.exists())
				{
					eioLink = new File("/usr/share/applications/defaults.list");
				}
			}
			else
			{
				eioLink = new File("/usr/share/applications/defaults.list");
			}
			
			if(updateOPT || eioLink.exists())
			{
				updateSrc = modifyGnome( eioLink, isChange, fileChMode, isAppend, handleApp, isLone );
			}
			
			//both defaults.list
			eioLink = new File("/etc/gnome-vfs-2.0/defaults.list");
			boolean updateDebian = false;
			if(eioLink.exists())
			{
				updateDebian = modifyGnome( eioLink, isChange, fileChMode, isAppend, handleApp, isLone );
			}
			
			//icon
			boolean oxygenExist = (new File("/usr/share/icons/oxygen")).exists();
			
			// A replace only moves a type between the suite's own entries, so its icons are left
			// as they are: clearing isChange here skips those types in the icon helpers. This has
			// to come after the GNOME edits, which still need the replaced types.
			if( updateCache || updateSrc || updateDebian || oxygenExist )
			{
				if( ssChMode == REPLACE_ACTION )
				{
					isChange[0] = false;
				}
				if( pgChMode == REPLACE_ACTION )
				{
					isChange[1] = false;
				}
				if( wpChMode == REPLACE_ACTION )
				{
					isChange[2] = false;
				}
				if( rtfChMode == REPLACE_ACTION )
				{
					isChange[3] = false;
				}
				if( pdfChMode == REPLACE_ACTION )
				{
					isChange[4] = false;
				}
				modifyIcon( isSuSE, updateOPT, isChange, isAppend, oxygenExist );
			}
			else if((new File("/etc/redhat-release")).exists()
					&&(new File("/usr/share/icons/Bluecurve")).exists())
			{
				// The Bluecurve path gets isChange unfiltered, so replaced types are handled there
				// with isAppend false, the restore branch.
				modifyIconForBluecurve( isChange, isAppend, false );
			}
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		} 
		catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
		
		// Exceptions above are only printed, so a caller cannot tell a failed run from a good one.
		return true;
	}
		

	/**配置关联类*/

  /**修改gnome关联类型
   * @throws IOException */
  private static boolean modifyGnomeForIns(
      File linkFile, boolean[] isChange, 
      boolean isAll, boolean isUOF) throws IOException
  {
    // Reads the whole file into container, prepends the target entry to existing association
    // lines, appends lines for types not found, and writes everything back. isAll picks the
    // combined entry over per-application ones; isUOF adds the uof family.
    BufferedReader in = new BufferedReader(
        new InputStreamReader(new FileInputStream(linkFile), "UTF-8"));
    // Holds every line of the file in order; all edits happen here before the single write at the
    // end.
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
    // The scan only notes which MIME types already have a line. The continue after each hit skips
    // the remaining checks for that line, and each flag is set once at most because of its negated
    // test.
    while ((line = in.readLine()) != null)  {
      container.add(line);
      if (isChange[2]) {
        // rtf is looked for only in combined mode, the only mode in which this method associates
        // it.
        if (isAll && (!existRtf) && line.contains("application/rtf")) {
          existRtf = true;
          continue;
        }
        // The two word type names are checked separately, since the list built below depends on
        // which of them was seen.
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

      // Spreadsheet types are scanned only when the spreadsheet slot is selected; unselected types
      // keep their flags false and are left out below.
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
        // No continue follows this last check. The one openxml presentation flag stands for both
        // the presentation and template types when the lists below are built.
        if ((!ms2007Exist_ppt) && line.contains("application/vnd.openxmlformats-officedocument.presentationml.presentation"))
        {
          ms2007Exist_ppt = true;
        }
      } 
    }
    // The file is fully read and closed before any edit, since writePrefFile later reopens the
    // same path for writing.
    in.close();

    // pdf uses the bare type with no '=', so the last line merely containing 'application/pdf'
    // gets the entry prepended. No pdf line is appended when none exists.
    if (isChange[4]) {
      handleAssociate(
          container, new String[]{ "application/pdf" }, 
          true, isAll ? "yozo.desktop" : "yozo-pdf.desktop");
    }
    // Each branch lists the prefixes of lines found by the scan plus msexcel and x-msexcel, which
    // are never appended below. handleAssociate prepends the entry to the last line holding each
    // prefix and skips prefixes with no line. For example, a file with only a vnd.ms-excel line
    // gives three prefixes: msexcel, vnd.ms-excel and x-msexcel.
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
                // Without a vnd.ms-excel line but with the template line, the list drops
                // vnd.ms-excel and keeps the template prefix.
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
    // Presentations use the same scheme; the single openxml flag brings in both the presentation
    // and template prefixes, and mspowerpoint is always listed.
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
    // wplinkTypes stays null only outside combined mode when none of the three word types was
    // found; then no word line is edited.
    if (isChange[2]) {
        wplinkTypes = null;
        // In combined mode text/rtf, msword and vnd.ms-word are listed regardless of the scan,
        // application/rtf only when it was found, and the openxml pair only when the document type
        // was found.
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
            // Outside combined mode each word type is listed only when the scan found it; rtf is
            // not handled here at all.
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

    // Adds a line for each spreadsheet type the scan did not find, naming only the target entry,
    // e.g. 'application/vnd.ms-excel=' followed by the entry name and ';'.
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

    // A missing presentation openxml line adds both the presentation and the template line.
    if (isChange[1]) {
        if (!isPresentation) {
            container.add(isAll ? "application/vnd.ms-powerpoint=yozo.desktop;": "application/vnd.ms-powerpoint=yozo-impress.desktop;");
        }
        if (!ms2007Exist_ppt) {
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=yozo.desktop;" :
                "application/vnd.openxmlformats-officedocument.presentationml.presentation=yozo-impress.desktop;"
                );
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.presentationml.template=yozo.desktop;" :
                "application/vnd.openxmlformats-officedocument.presentationml.template=yozo-impress.desktop;"
                );
        }
    }

    // application/rtf gets a new line only in combined mode; text/rtf never gets one here.
    if (isChange[2]) {
        if (isAll) {
            if (!existRtf) {
                container.add("application/rtf=yozo.desktop;");
            }
        }
    }
    // Word lines are added per missing type; a missing openxml document line also brings the
    // template line, matching the single scan flag.
    if (isChange[2]) {
        if (!isWord) {
            container.add(isAll ?
                "application/vnd.ms-word=yozo.desktop;" : "application/vnd.ms-word=yozo-writer.desktop;");
        }
        if (!ismsword) {
            container.add(isAll ?
                "application/msword=yozo.desktop;" : "application/msword=yozo-writer.desktop;");
        }
        if (!ms2007Exist_doc) {
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=yozo.desktop;":
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document=yozo-writer.desktop;");
            container.add(isAll ?
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=yozo.desktop;":
                "application/vnd.openxmlformats-officedocument.wordprocessingml.template=yozo-writer.desktop;");
        }
    }

    // The suite's own types always point at the combined entry and are appended without checking
    // whether the lines are already present.
    container.add("application/x-eio=yozo.desktop;");
    container.add("application/x-eiw=yozo.desktop;");
    container.add("application/x-eit=yozo.desktop;");
    
    // The uof family is appended the same way when isUOF is set; modifyGnomeForUnins removes these
    // four together.
    if (isUOF) {
        container.add("application/uof=yozo.desktop;");
        container.add("application/uot=yozo.desktop;");
        container.add("application/uos=yozo.desktop;");
        container.add("application/uop=yozo.desktop;");
    }

    // Overwrites linkFile with every kept and added line; see writePrefFile for line separators.
    writePrefFile(linkFile, container);
    return true;
  }

  /**处理gnome关联修改
   * @throws IOException */
  private static boolean modifyGnome(
      File linkFile, boolean[] isChange, 
      int[] fileChMode, boolean[] isAppend, String handleApp, boolean isLone) throws IOException
  {
    // Works like modifyGnomeForIns, but per type it adds, deletes or replaces the entry named
    // handleApp according to fileChMode and isAppend. The scan below looks only for types being
    // added, since only those may need new lines.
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
    // The reader is opened after the flags are set up; a missing file throws FileNotFoundException
    // here before anything is changed.
    BufferedReader in = new BufferedReader(
        new InputStreamReader(new FileInputStream(linkFile), "UTF-8"));
    ArrayList<String> container = new ArrayList<String>();
    while ((line = in.readLine()) != null) {
      container.add(line);

      // rtf is scanned under its own append flag, unlike the install scan, where it follows word
      // in combined mode.
      if (isAppend[3]) {
        if ((!existRtf) && line.contains("application/rtf")) {
          existRtf = true;
          continue;
        }
      }

      // Word types are scanned only when word is being added; for REPLACE and DEL the scan results
      // go unused.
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

    // Every prefix of the type is passed, whatever the scan found; handleAssociate and
    // replaceAssociate skip prefixes that have no line.
    String[] linkTypes;
    if (isChange[0]) {
        linkTypes = new String[]{
                "application/msexcel=",
                "application/vnd.ms-excel=",
                "application/x-msexcel=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
        // ADD prepends handleApp to the last line holding each prefix; lines for missing types are
        // appended further down.
        if (isAppend[0]) {
            handleAssociate(container, linkTypes, true, handleApp);
        } else {
            // DEL cuts handleApp from the lines. Any other mode reaching this point is REPLACE,
            // which swaps the suite's other entry for handleApp: the combined entry when the
            // target is per-application, the spreadsheet entry otherwise.
            if (fileChMode[0] == DEL_ACTION) {
                handleAssociate(container, linkTypes, false, handleApp);
            } else {
                // For a per-application target a line 'application/msexcel=a;C;', with C the
                // combined entry, becomes 'application/msexcel=a;P;' with P the spreadsheet entry;
                // the ';' stays because neither name carries it.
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

    // rtf covers both the application and text spellings of the type.
    if (isChange[3]) {
      linkTypes = new String[]{"application/rtf=", "text/rtf=" };
      if (isAppend[3]) {
        handleAssociate(container, linkTypes, true, handleApp);
      } else {
        if (fileChMode[3] == DEL_ACTION) {
          handleAssociate(container, linkTypes, false, handleApp);
        } else {
          // rtf shares the writer entry with word, so in combined mode that is the entry swapped
          // out.
          replaceAssociate(container, linkTypes, handleApp, isLone ? "yozo.desktop": "yozo-writer.desktop");
        }
      }
    }

    // pdf has no appended line below, so an ADD only edits an existing pdf line.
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

    // Appends a line for each added type the scan did not find, naming the per-application entry
    // when isLone and the combined entry otherwise.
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

    // rtf adds only application/rtf; text/rtf is edited above but never created.
    if (isAppend[3]) {
      if (!existRtf) {
        container.add(isLone ? "application/rtf=yozo-writer.desktop;": "application/rtf=yozo.desktop;");
      }
    }
    // Written back as a whole, even when no line changed.
    writePrefFile(linkFile, container);
    return true;
  }

  /**取消gnome关联修改
   * @throws IOException */
  private static boolean modifyGnomeForUnins(
      File linkFile, int linkFlag, boolean isUOF) throws IOException
  {
    // Reads all lines, drops the suite's own type lines by exact match, then cuts the entry
    // recorded in linkFlag from each spreadsheet, presentation, word, rtf and pdf line before
    // writing the file back.
    BufferedReader in = new BufferedReader(
        new InputStreamReader(new FileInputStream(linkFile), "UTF-8"));
    ArrayList<String> container = new ArrayList<String>();
    String line;
    while ((line = in.readLine()) != null) {
      container.add(line);
    }

    in.close();

    //eio,eiw,eit
    container.remove("application/x-eio=yozo.desktop;");
    container.remove("application/x-eiw=yozo.desktop;");
    container.remove("application/x-eit=yozo.desktop;");
    // remove(Object) drops only the first line equal to the whole string, ';' included. uot, uos
    // and uop are removed only when a uof line was found, since install adds all four together.
    if (isUOF) {
        boolean existUOF = container.remove("application/uof=yozo.desktop;");
        if (existUOF) {
            container.remove("application/uot=yozo.desktop;");
            container.remove("application/uos=yozo.desktop;");
            container.remove("application/uop=yozo.desktop;");
        }
    }

    // linkFlag 0 means no marker file existed, so no association line is touched; only the
    // own-type lines above are dropped.
    if (linkFlag != 0) {
      String handleApp=null;
      // For each type the P bit names the per-application entry and the A bit the combined one,
      // with P winning when both are set. linkFlag 0x12 removes the combined entry from
      // spreadsheet lines and the writer entry from word lines.
      if ((linkFlag & 0x01) == 0x01) {
        handleApp = "yozo-calc.desktop";
      } else if ((linkFlag & 0x02) == 0x02) {
        handleApp = "yozo.desktop";
      }
      // handleApp keeps its value into the following blocks, so each later block sets it to null
      // when neither of its bits is set.
      if (handleApp != null) {
        String[] sslinkTypes = new String[]{
                "application/msexcel=",
                "application/vnd.ms-excel=",
                "application/x-msexcel=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.template=" };
          handleAssociate(container, sslinkTypes, false, handleApp);
      }
      
      // Presentation: bit 0x04 names its per-application entry, 0x08 the combined one.
      if ((linkFlag & 0x04) == 0x04) {
        handleApp = "yozo-impress.desktop";
      } else if ((linkFlag & 0x08) == 0x08) {
        handleApp = "yozo.desktop";
      } else {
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
      
      // rtf: bit 0x40 names the writer entry, since rtf shares it with word, and 0x80 the combined
      // entry.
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
      
      // pdf: bit 0x100 names its per-application entry, 0x200 the combined one.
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

    // Written back unconditionally, then true is returned to the caller.
    writePrefFile(linkFile, container);
    return true;
  }



	/**
	 * Removes each selected type's per-application entry from the last line of each of that type's
	 * prefixes, leaving other applications and the combined entry in place. rtf uses the writer
	 * entry. The file is always rewritten and true is returned.
	 */
	private static boolean modifyGnomeForLone(File linkFile, boolean[] isChange)
			throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(linkFile),"UTF-8"));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();
		// Spreadsheet lines lose the spreadsheet entry only; a line that then has no entry left is
		// dropped by handleAssociate.
		if(isChange[0])
		{			
			String[] sslinkTypes={"application/msexcel=",
					"application/vnd.ms-excel=",
					"application/x-msexcel=",
					"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet=",
					"application/vnd.openxmlformats-officedocument.spreadsheetml.template="
					};
			handleAssociate(container,sslinkTypes,false,"yozo-calc.desktop");
		}

		if(isChange[1])
		{	
			String[] pglinkTypes={"application/mspowerpoint=",
					"application/vnd.ms-powerpoint=",
					"application/vnd.openxmlformats-officedocument.presentationml.presentation=",
					"application/vnd.openxmlformats-officedocument.presentationml.template="
			};
			handleAssociate(container,pglinkTypes,false,"yozo-impress.desktop");
		}
		
		if(isChange[2])
		{	
			String[] wplinkTypes={"application/msword=",
					"application/vnd.ms-word=",
					"application/vnd.openxmlformats-officedocument.wordprocessingml.document=",
					"application/vnd.openxmlformats-officedocument.wordprocessingml.template="	
                     };
			handleAssociate(container,wplinkTypes,false,"yozo-writer.desktop");
		}

		// rtf shares the writer entry with word, so that is the name removed here.
		if(isChange[3])
		{			
			String[] rtflinkTypes={"application/rtf=","text/rtf="};
			handleAssociate(container,rtflinkTypes,false,"yozo-writer.desktop");
		}
		
		if(isChange[4])
		{			
			String[] pdflinkTypes={"application/pdf="};
			handleAssociate(container,pdflinkTypes,false,"yozo-pdf.desktop");
		}
		
		writePrefFile(linkFile,container);
		return true;
	}
	
	/**
	 * Edits container in place, once per prefix in linkTypes, working on the last line that
	 * contains the prefix. With flag true it inserts handleApp plus ';' right after the first '=';
	 * with flag false it cuts the first 'handleApp;' from that line. Returns true if any line
	 * changed.
	 */
	private static boolean handleAssociate(
			ArrayList<String> container,String[] linkTypes,boolean flag,String handleApp)
	{
		boolean needWrite=false;
		// The ';' makes the inserted or matched text a whole list item, so a removal leaves no
		// stray separator.
		handleApp=handleApp+";";
		if(flag)
		{
			for(String temp:linkTypes)
			{
				// Scanning from the end and breaking on the first hit edits only the last line
				// with the prefix. A prefix with no line is skipped, and callers append new lines
				// where needed.
				for(int k=container.size()-1;k>=0;k--)
				{				
					String ele=container.get(k);
					if(ele.contains(temp))
					{
						// For example 'application/pdf=a.desktop;' with handleApp 'b.desktop'
						// becomes 'application/pdf=b.desktop;a.desktop;', putting the new entry
						// first in the list.
						int pos=ele.indexOf("=");
						pos++;
						// pos is one past the first '=', so pre keeps the key with its '=' and
						// last keeps the existing list unchanged.
						String pre=ele.substring(0,pos);
						String last=ele.substring(pos);
						ele=pre+handleApp+last;
						container.set(k,ele);
						needWrite=true;
						break;
					}				
				}
			}
		}
		else
		{
			// Removal mode: lines that hold the prefix but not the entry are passed over, and the
			// search goes on to earlier lines.
			for(String temp:linkTypes)
			{
				for (int k = container.size() - 1; k >= 0; k--)
				{
					String ele=container.get(k);
					if(ele.contains(temp))
					{
						// pos > 1 requires the entry to appear after the start of the line, which
						// keeps a line starting with the entry name from counting as a match.
						int pos=ele.indexOf(handleApp);
						if(pos>1)
						{
							int end=pos+handleApp.length();
							// When the entry is the whole value the line is dropped, otherwise
							// only the entry is cut. In 'application/pdf=a.desktop;b.desktop;'
							// removing 'a.desktop;' leaves 'application/pdf=b.desktop;'.
							// 'application/pdf=a.desktop;' alone is removed, since pos 16 is the
							// index after '=' and end 26 equals the length.
							if(ele.indexOf("=")+1 == pos 
									&& end ==ele.length() )
							{
								 container.remove(k);
							}
							else
							{					
								String pre=ele.substring(0,pos);
								String last=ele.substring(end);
								ele=pre+last;
								container.set(k,ele);
							}
							needWrite=true;
							break;
						}
					}
				}
			}
		}
		// True only when some line was edited or removed; the callers in this class do not look at
		// the result.
		return needWrite;
	}
	
	/**
	 * For each prefix, finds the last line that holds both the prefix and oldApp past its start,
	 * and replaces the first occurrence of oldApp there with handleApp. Neither name carries ';',
	 * so the separator stays in place. Lines without oldApp are left alone, and true is always
	 * returned.
	 */
	private static boolean replaceAssociate(
			ArrayList<String> container,String[] linkTypes,String handleApp,String oldApp)
	{
		for(String temp:linkTypes)
		{
			for (int k = container.size() - 1; k >= 0; k--)
			{
				String ele=container.get(k);
				if(ele.contains(temp))
				{
					// Lines holding the prefix without oldApp are passed over, so the swap lands
					// on the last line that actually lists the old entry.
					int pos=ele.indexOf(oldApp);
					if(pos>1)
					{
						int end=pos+oldApp.length();
						// Only the first occurrence is swapped; the rest of the line is copied
						// through unchanged.
						ele=ele.substring(0,pos)+handleApp+ele.substring(end);
						container.set(k,ele);
						break;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Cuts the full association block from the last line holding it and writes the file back.
	 */
	private static void delYozoDesktop(File eioLink) throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(eioLink) , "UTF-8" ));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();
		// the whole block of associated types is removed at once, starting at the excel entry
		String linkType = "application/msexcel;"
			+ "application/x-msexcel;"
			+ "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;"
			+ "application/vnd.openxmlformats-officedocument.spreadsheetml.template;"
			+ "application/vnd.ms-excel;"
			+ "application/mspowerpoint;"
			+ "application/vnd.openxmlformats-officedocument.presentationml.presentation;"
			+ "application/vnd.openxmlformats-officedocument.presentationml.template;"
			+ "application/vnd.ms-powerpoint;"
			+ "application/msword;"
			+ "application/vnd.openxmlformats-officedocument.wordprocessingml.document;"
			+ "application/vnd.openxmlformats-officedocument.wordprocessingml.template;"
			+ "application/vnd.ms-word;"
			+ "application/rtf;"
			+ "text/rtf;"
			+ "application/pdf;";
		// The block is found by its whole text: all five groups as modifyKde appends them, in
		// index order 0 to 4. A line that holds them otherwise keeps them.
		for(int i=container.size()-1;i>=0;i--)
		{
			String temp=container.get(i);
			int pre=temp.indexOf(linkType);
			// A line without the exact block is left as it is, and the scan goes on to earlier
			// lines.
			if(pre>-1)
			{
				int end=pre+linkType.length();
				int size=temp.length();
			    // When the block ends the line, the text before it is kept; otherwise the text on
			    // both sides is joined.
			    if(size==end)
			    	temp=temp.substring(0,pre);
			    else
			    {
				    String start=temp.substring(0,pre);
				    String last=temp.substring(end);
				    temp=start+last;			    	
			    }
			    container.set(i,temp);
			    break;
			}
			
		}
		writePrefFile(eioLink,container);
	}
	
	/**
	 * Rewrites the last line of eioLink that contains 'MimeType'. For each selected group, an
	 * appOrDel value of true appends the group's MIME list to the end of the line and false cuts
	 * that exact list. A file with no such line is written back unchanged.
	 */
	private static void modifyKde(File eioLink,
			boolean[] isChange, boolean[] appOrDel) throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(eioLink), "UTF-8" ));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();

		// Scanning from the end and breaking after the first hit edits only one line.
		for(int i=container.size()-1;i>=0;i--)
		{
			String temp=container.get(i);
			// The test is a plain substring check, so any line mentioning MimeType counts,
			// wherever the word sits.
			if(temp.indexOf("MimeType") == -1)
				continue;
			else
			{
				if(isChange[0])
				{
					String linkType = "application/msexcel;"
					+ "application/x-msexcel;"
					+ "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet;"
					+ "application/vnd.openxmlformats-officedocument.spreadsheetml.template;"
					+ "application/vnd.ms-excel;";
					// Appending adds the group with no check for an existing copy: a line
					// 'MimeType=' becomes 'MimeType=application/msexcel;' followed by the rest of
					// the group.
					if(appOrDel[0])
						temp=temp+linkType;
					else
					{
						// The group is found by its whole text, as linkType spells it. Groups run
						// in index order on one string, so each later search sees the earlier edits.
						int pre=temp.indexOf(linkType);
						if(pre>-1)
						{
							int end=pre+linkType.length();
							int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				// The presentation group is four types, in the order the combined entry's line
				// lists them.
				if(isChange[1])
				{
					String linkType = "application/mspowerpoint;"
					+ "application/vnd.openxmlformats-officedocument.presentationml.presentation;"
					+ "application/vnd.openxmlformats-officedocument.presentationml.template;"
					+ "application/vnd.ms-powerpoint;";
					if(appOrDel[1])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf(linkType);
						if(pre>-1)
						{
							int end=pre+linkType.length();
							int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				// The word group holds msword, the two openxml types and vnd.ms-word, without rtf.
				if(isChange[2])
				{
					String linkType = "application/msword;"
					+ "application/vnd.openxmlformats-officedocument.wordprocessingml.document;"
					+ "application/vnd.openxmlformats-officedocument.wordprocessingml.template;"
					+ "application/vnd.ms-word;";
					if(appOrDel[2])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf(linkType);
						if(pre>-1)
						{
							int end=pre+linkType.length();
						    int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				// The rtf group is kept apart from the word group so the two can be added or cut
				// independently on the writer entry.
				if(isChange[3])
				{
					// application/rtf and text/rtf travel together as one group.
					String linkType = "application/rtf;text/rtf;";
					if(appOrDel[3])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf(linkType);
						if(pre>-1)
						{
							int end=pre+linkType.length();
						    int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				// pdf is a group of one type.
				if(isChange[4])
				{
					String linkType = "application/pdf;";
					if(appOrDel[4])
						temp=temp+linkType;
					else
					{
						int pre=temp.indexOf(linkType);
						if(pre>-1)
						{
							int end=pre+linkType.length();
						    int size=temp.length();
						    if(size==end)
						    	temp=temp.substring(0,pre);
						    else
						    {
							    String start=temp.substring(0,pre);
							    String last=temp.substring(end);
							    temp=start+last;			    	
						    }
						}
					}
				}
				// Stores the edited line and stops, so earlier MimeType lines never change.
				container.set(i,temp);
			    break;
			}						
		}
	    // The file is written back even when no line matched.
	    writePrefFile(eioLink,container);
	}
	
	/**
	 * Replaces the whole last line containing 'MimeType=' with mime when isAdd, or with a bare
	 * 'MimeType=' otherwise. Earlier lines, and a file without such a line, come back unchanged.
	 */
	private static void modifyKdeLone(File linkFile, String mime,
			boolean isAdd) throws IOException 
	{
		BufferedReader in = new BufferedReader(new InputStreamReader(
				new FileInputStream(linkFile), "UTF-8" ));
		String line;
		ArrayList<String> container = new ArrayList<String>();
		while ((line = in.readLine()) != null)
		{
			container.add(line);
		}
		in.close();

		for(int i=container.size()-1;i>=0;i--)
		{
			String temp=container.get(i);
			// Only the presence of the key matters; whatever follows it on the line is discarded.
			int pos=temp.indexOf("MimeType=");
			if(pos>-1)
			{
				if(isAdd)
					temp=mime;
				else
					temp="MimeType=";
    			container.set(i,temp);
			    break;					
			}
		}
		writePrefFile(linkFile,container);
	}

	/**
	 * Overwrites eioLink in UTF-8 with the lines joined by the platform line separator and none
	 * after the last line. An empty list gives an empty file, and a file read through readLine
	 * loses any final newline.
	 */
	private static void writePrefFile(File eioLink,ArrayList<String> container) 
			throws IOException 
	{
		BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
				new FileOutputStream(eioLink),"UTF-8") );
		// On Linux the separator is a single newline.
		String separator=System.getProperty("line.separator");
		int i=0;
		// lst is -1 for an empty list, so the loop body never runs.
		int lst=container.size()-1;
		while(i<=lst)
		{
			out.write(container.get(i));
			// Breaking before the separator on the last line is what leaves the file without a
			// trailing newline.
			if(i==lst)
			{
				break;
			}
			out.write(separator);
			i++;			
		}
		out.close();
	}
	
	/**
	 * Bluecurve install path: for each selected spreadsheet, presentation, word or pdf type, moves
	 * the theme's 48x48 PNG aside under a 'zzeio' prefix and symlinks the suite's PNG in its
	 * place, so modifyIconForBluecurve or delMimeIcon can restore it. rtf is handled only in
	 * combined mode, inside the word block. The suite's own type icons are linked last.
	 */
	private static void addIconForIns(
			boolean[] isChange, boolean isAll, boolean isUOF)
			throws IOException, InterruptedException
	{
		if(isChange[0])
		{
			Runtime runTime2;
			Process process;
			// The File check on the original name is what decides whether a backup is made.
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
			// Backing up only when the file exists keeps mv from failing; 'ln -sf' then replaces
			// whatever sits at the target.
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png");
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			// The link is made even when there was nothing to back up, so the type always ends up
			// showing the suite's icon.
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/msxls.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
			process.waitFor();
		}
		if(isChange[1])
		{
			Runtime runTime2;
			Process process;
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png");
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/msppt.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
			process.waitFor();
		}
		if(isChange[2])
		{
			Runtime runTime2;
			Process process;
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png");
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/msdoc.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
			process.waitFor();
			// rtf follows word and only in combined mode, matching the GNOME file edits.
			if(isAll)
			{
				temp = new File(
						"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
				if(temp.exists())
				{
					runTime2=Runtime.getRuntime();
				    process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png "
							+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png");
				    process.waitFor();
				}
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("ln -sf /usr/share/yozofileicon/rtf.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
				process.waitFor();
			}
		}
		// The pdf icon name lacks the 'mime' part the other Bluecurve names have.
		if(isChange[4])
		{
			Runtime runTime2;
			Process process;
			File temp = new File(
					"/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png");
			if(temp.exists())
			{
				runTime2=Runtime.getRuntime();
				process=runTime2.exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png "
						+ "/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-application-pdf.png");
				process.waitFor();
			}
			runTime2=Runtime.getRuntime();
			process=runTime2.exec("ln -sf /usr/share/yozofileicon/pdf.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png");
			process.waitFor();
		}
		// These ln calls are not awaited and use -s without -f, so an existing file at a target is
		// kept and the method may return while they still run.
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/yozo.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eio.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/eit.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eit.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/ect.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ect.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/eiw.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eiw.png");
		Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/ees.png "
				+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ees.png");
		// The uof family links follow when isUOF is set, in the same way.
		if(isUOF)
		{
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uof.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uof.png");
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uot.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uot.png");
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uos.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uos.png");
			Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/uop.png "
					+ "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uop.png");
		}
	}
	
	/**
	 * Links the suite's own document icons as scalable SVGs into the /opt GNOME theme, one awaited
	 * ln per file, with the uof family added when isUOF is set. ln -s leaves a file already at a
	 * target in place.
	 */
	private static void addYozoIconForSuseOPT(boolean isUOF) throws IOException, InterruptedException
	{
		Process process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/yozo.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eit.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ect.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eiw.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ees.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg");
		process.waitFor();
		// The four uof links come only with isUOF, matching the four uof association lines.
		if(isUOF)
		{
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uof.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uot.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uos.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uop.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg");
			process.waitFor();
		}
	}
	
	/**
	 * Makes the same set of links as the /opt variant, into the Tango theme's scalable mimetypes
	 * folder.
	 */
	private static void addYozoIconForSuseTango(boolean isUOF) throws IOException, InterruptedException
	{
		Process process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eio.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eit.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ect.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
		process.waitFor();
		process = Runtime
				.getRuntime()
				.exec("ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ees.svg");
		process.waitFor();
		if(isUOF)
		{
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uof.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uot.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uos.svg");
			process.waitFor();
			process = Runtime
					.getRuntime()
					.exec("ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uop.svg");
			process.waitFor();
		}
	}

    /**
     * Makes the same links into the oxygen theme, whose icon names drop the 'gnome-mime-' prefix.
     */
    private static void addYozoIconForOxygen(boolean isUOF) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-eio.svg");
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-eit.svg");
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-ect.svg");
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-eiw.svg");
        process.waitFor();

        process = Runtime.getRuntime().exec(
        "ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/oxygen/scalable/mimetypes/application-x-ees.svg");
        process.waitFor();

        if (isUOF) {
            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uof.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uot.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uos.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/oxygen/scalable/mimetypes/application-uop.svg");
            process.waitFor();
        }
    }

    /**
     * Links into GNOME's scalable folder when it exists, else into hicolor. For this reason
     * refreshIconCache rebuilds the hicolor cache during install and uninstall when the GNOME
     * folder is missing.
     */
    private static void addUsrShareEIOIcons(boolean isGnomeExist, boolean isUOF) throws IOException, InterruptedException {
        if (isGnomeExist) {
            Process process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg");
            process.waitFor();

            if (isUOF) {
                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg");
                process.waitFor();

                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg");
                process.waitFor();

                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg");
                process.waitFor();

                process = Runtime.getRuntime().exec(
                "ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg");
                process.waitFor();
            }
        }
        else {
            // The hicolor names keep the 'gnome-mime-' prefix used in the GNOME theme.
            Process process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/yozo.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eio.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eit.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eit.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ect.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ect.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/eiw.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eiw.svg");
            process.waitFor();

            process = Runtime.getRuntime().exec(
            "ln -s /usr/share/yozofileicon/ees.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ees.svg");
            process.waitFor();

            if (isUOF) {
               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uof.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uof.svg");
               process.waitFor();

               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uot.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uot.svg");
               process.waitFor();

               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uos.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uos.svg");
               process.waitFor();

               process = Runtime.getRuntime().exec(
               "ln -s /usr/share/yozofileicon/uop.svg /usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uop.svg");
               process.waitFor();
            }
        }
    }

    /** del system file type icon
     * @param isMS boolean
     * @param isRtf boolean
     * @param isUninstall boolean
     * @throws IOException
     * @throws InterruptedException
     */
    private static void delMimeIcon(boolean isMS, boolean isRtf, boolean isUninstall) throws IOException, InterruptedException {
        // Moves 'zzeio' backups back over the Bluecurve icons, undoing the install links. Each
        // move runs only if its backup exists, so a second call changes nothing.
        File temp;
        if (isMS) {
            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
                process.waitFor();
            }

            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
                process.waitFor();
            }

            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
                process.waitFor();
            }
        }

        // rtf is restored separately because it was linked only in combined mode.
        if (isRtf) {
            temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png");
            if (temp.exists()) {
                Process process = Runtime.getRuntime().exec(
                "mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png " +
                       "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
                process.waitFor();
            }
        }

        // On uninstall the suite's own icon links go too. rm -f ignores missing files, so the uof
        // names can be listed even when they were never linked.
        if (isUninstall) {
            Process process = Runtime.getRuntime().exec(
                "rm -f " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eio.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eit.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ect.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eiw.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ees.png " +

                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uof.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uot.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uos.png " +
                "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uop.png"
                );
            process.waitFor();
        }
    }

    /**
     * Uninstall icon path, mirroring the five-argument addIconForIns. It restores or removes
     * spreadsheet, presentation, word, rtf and pdf icons per theme through the modify helpers (the
     * caller passes isAppend all false), deletes the suite's own type icons from each theme, then
     * refreshes caches. On SuSE with /opt only that tree is handled among the GNOME themes.
     */
    private static void delIconForUnins(boolean isSuSE, boolean updateOPT, boolean[] isChange, boolean[] isAppend, boolean oxygenExist) throws IOException, InterruptedException {
        boolean isGnomeScalable = (new File("/usr/share/icons/gnome/scalable/mimetypes")).exists();
        boolean tangoThemeExist = (new File("/usr/share/icons/Tango")).exists();
        boolean isHumanity = (new File("/usr/share/icons/Humanity/mimes")).exists();

        // The isNeoKylin check is independent of the SuSE branch and acts only when the gnome
        // 48x48 folder exists.
        final boolean isNeoKylin = (new File("/etc/neokylin-release")).exists();
        // On SuSE the /opt tree replaces both GNOME scalable and Tango handling.
        if (isSuSE) {
            if (updateOPT) {
                modifyIconForSuseOPT(isChange, isAppend);
                //gnome mime
                Process process = Runtime.getRuntime().exec(
                        "rm -f " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg " +
                        "/opt/gnome/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg"
                                );
                process.waitFor();
            }
            else {
                // GNOME scalable icons are restored only when that folder exists;
                // delUsrShareEIOIcons then picks the same folder or hicolor by the same test.
                if (isGnomeScalable) {
                    modifyIconForGnome(isChange, isAppend);
                }

                // Removes the suite's own type icons from GNOME scalable or hicolor, matching
                // where addUsrShareEIOIcons put them.
                delUsrShareEIOIcons(isGnomeScalable);

                if (tangoThemeExist) {
                    modifyIconForSuseTango(isChange, isAppend);

                    //tango theme
                    Process process = Runtime.getRuntime().exec("rm -f " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uof.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uot.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uos.svg " +
                                                           "/usr/share/icons/Tango/scalable/mimetypes/gnome-mime-application-uop.svg"
                                                           );
                    process.waitFor();
                }
            }
        }
        else {
            // Outside SuSE, GNOME scalable and Humanity are handled; Tango is not.
            if (isGnomeScalable) {
                modifyIconForGnome(isChange, isAppend);
            }

            delUsrShareEIOIcons(isGnomeScalable);

            // Humanity icons are restored from their 'zzyozo' backups.
            if (isHumanity) {
                modifyIconForHuman(isChange, isAppend);
            }
        }

        // The gnome 48x48 folder is checked before the helper runs, since the links removed there
        // live in that folder.
        if (isNeoKylin) {
            boolean neoKylinIconsExist = false;
            File file = new File("/usr/share/icons/gnome/48x48/mimetypes/");
            if (file.exists()) {
                neoKylinIconsExist = true;
            }

            if (neoKylinIconsExist) {
                modifyIconForNeoKylin(isChange, isAppend);
                if (!isGnomeScalable) {
                    executeCommand("gtk-update-icon-cache -f /usr/share/icons/gnome");
                }
            }
        }

        // oxygen is handled after the distribution-specific themes and regardless of them.
        if (oxygenExist) {
            modifyIconForOxygen(isChange, isAppend);
            Process process = Runtime.getRuntime().exec(
            "rm -f " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-eio.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-eit.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-ect.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-eiw.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-x-ees.svg " +

            "/usr/share/icons/oxygen/scalable/mimetypes/application-uof.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-uot.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-uos.svg " +
            "/usr/share/icons/oxygen/scalable/mimetypes/application-uop.svg"
            );
            process.waitFor();
        }

        // isInsAndUn true adds the hicolor refresh when GNOME's scalable folder is missing, since
        // delUsrShareEIOIcons removed links from hicolor in that case.
        refreshIconCache(isSuSE, updateOPT, tangoThemeExist, oxygenExist, isHumanity, isGnomeScalable, true);
    }
    /**
     * Removes the same nine links that addUsrShareEIOIcons may create, from GNOME scalable or
     * hicolor by the same folder test.
     */
    private static void delUsrShareEIOIcons(boolean isGnomeExist) throws IOException, InterruptedException {
        //gnome mime theme
        Process process = Runtime.getRuntime().exec(isGnomeExist ?
            "rm -f " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uof.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uot.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uos.svg " +
            "/usr/share/icons/gnome/scalable/mimetypes/gnome-mime-application-uop.svg"
            :"rm -f " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eio.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eit.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ect.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-eiw.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-x-ees.svg " +

            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uof.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uot.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uos.svg " +
            "/usr/share/icons/hicolor/scalable/mimetypes/gnome-mime-application-uop.svg"
            );
        process.waitFor();
    }


	// Installs and removes file-type associations and their desktop, MIME and icon entries.

	public static void installLink(String installPath, int associateType, int separateFlag, boolean isUOF) {
		// Decodes separateFlag bits 1, 2, 4 and 16 into isChange; bit 8 is not read, and rtf is
		// switched on only by associateType 1. The Com digits are used for the script in case 2.
		try {
			boolean[] isChange = { false, false, false, false, false };
			int ssCom = 0;
			int pgCom = 0;
			int wpCom = 0;
			int pdfCom = 0;
			// Each digit goes with its slot: bit 1 spreadsheet, 2 presentation, 4 word, 16 pdf.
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
			// isAll is true only for associateType 1 and makes modifyGnomeForIns write the
			// combined entry.
			boolean isAll = false;

			File eioLink;
			// associateType 1 moves every type to the combined entry, 0 takes types off both kinds
			// of desktop entry, and 2 hands the selected types to per-application entries. Other
			// values skip the switch and go straight to the GNOME and icon steps with the flags as
			// decoded.
			switch (associateType) {
			case 1:
				isAll = true;
				isChange[3] = true;
				// The per-application files of selected types are blanked so only the combined
				// entry lists them. Unselected types are switched on, so after this block all five
				// slots are true.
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
				// pdf follows the same rule: blanked when selected, switched on otherwise.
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

				// The raw associateType and separateFlag values go to the script as decimal text;
				// for separateFlag 0x17 the arguments read '324 1 23'.
				String cmdLine = installPath + "/Mimelnk/.yozolink " + 324 + " "
						+ associateType+ " " + separateFlag;
				Process process = Runtime.getRuntime().exec(
						"bash " + cmdLine);
				process.waitFor();
				break;
			// Case 0 removes the combined block, blanks each selected per-application entry and
			// clears its flag. Unselected flags were already false, so the GNOME step adds only
			// the suite's own types.
			case 0:
				// The combined entry loses its whole block before the per-application files are
				// blanked.
				delYozoDesktop(new File("/usr/share/applications/yozo.desktop"));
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
				// Case 2 removes the combined block, then passes the digits in word, presentation,
				// spreadsheet, pdf order; for separateFlag 0x17 they read '1111'. rtf has no digit
				// here.
				delYozoDesktop(new File("/usr/share/applications/yozo.desktop"));
				String cmdline = installPath + "/Mimelnk/.yozolink " + 324 + " "
						+ associateType + " " + wpCom + pgCom + ssCom + pdfCom;
				Process p = Runtime.getRuntime().exec(
						"bash " + cmdline);
				p.waitFor();
				break;
			}
			// The GNOME files are chosen as in delLoneLink, and each one found gets
			// modifyGnomeForIns with the final isChange.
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
			// modifyGnomeForIns always returns true, so each update flag means the file existed
			// and was rewritten.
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
			// defaults.list receives the same insertion as the cache.
			if (updateOPT || eioLink.exists()) {
				updateSrc = modifyGnomeForIns(eioLink, isChange, isAll, isUOF);
			}

			eioLink = new File("/etc/gnome-vfs-2.0/defaults.list");
			boolean updateDebian = false;
			if (eioLink.exists()) {
				updateDebian = modifyGnomeForIns(eioLink, isChange, isAll, isUOF);
			}

			// oxygen is checked separately because its icons are handled even when no GNOME file
			// was updated.
			boolean oxygenExist = new File("/usr/share/icons/oxygen/").exists();
			// No rewritten GNOME file and no oxygen theme leave only the Bluecurve case on a
			// system with a redhat-release file; otherwise the five-argument overload handles all
			// themes.
			if (!updateCache && !updateSrc && !updateDebian && !oxygenExist) {
				if (new File("/etc/redhat-release").exists()
						&& new File("/usr/share/icons/Bluecurve").exists()) {
					addIconForIns(isChange, isAll, isUOF);
				}
			} else {
				addIconForIns(isUOF, isSuSE, updateOPT, isChange, oxygenExist);
			}
			// The MIME database is rebuilt only when the suite's MIME package file is present and
			// update-mime-database is found.
			eioLink = new File("/usr/share/mime/packages/yozo.xml");
			if (eioLink.exists()) {
				if (executeCommand("which update-mime-database")) {
					executeCommand("update-mime-database /usr/share/mime");
				}
			}
			// Runs last so KDE sees both the desktop files and the MIME database changes.
			if (executeCommand("which kbuildsycoca")) {
				executeCommand("kbuildsycoca");
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Removes every association recorded by the marker files: runs the script when any marker
	 * exists, cleans the GNOME files, restores or removes icons, deletes the suite's MIME package
	 * file and rebuilds the MIME and KDE caches.
	 */
	public static void uninstallLink(String installPath) {
		try {
			boolean[] isChange = { false, false, false, false, false };
			int chSS = 0;
			int chPG = 0;
			int chWP = 0;
			int chRTF = 0;
			int chPDF = 0;
			// Builds the same bits as modifyFileLink; each type whose marker exists also gets its
			// change slot and script digit.
			int linkFlag = 0;
			// As elsewhere, the short-named marker wins over the long-named one.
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

			// The script runs only if some marker existed; the GNOME and icon cleanup below runs
			// in every case.
			if(linkFlag != 0)
			{
				// The digits are joined as text in rtf, word, presentation, spreadsheet, pdf
				// order, e.g. '-1 01110 3' when word, presentation and spreadsheet markers exist.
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
				// isUOF is passed as true, so a uof line found in the file takes its three
				// siblings with it.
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
			// oxygen alone is enough to take the general icon path.
			boolean oxygenExist = new File("/usr/share/icons/oxygen").exists();
			// All false, so the icon helpers restore backups and remove links rather than add
			// them.
			boolean[] isAppend = new boolean[] { false, false, false, false,
					false };
			// With no GNOME file rewritten and no oxygen theme, only the Bluecurve fallback can
			// apply, and it also removes the suite's own icons.
			if (!updateCache && !updateSrc && !updateDebian && !oxygenExist) {
				if (new File("/etc/redhat-release").exists()
						&& new File("/usr/share/icons/Bluecurve").exists()) {
					modifyIconForBluecurve(isChange, isAppend, true);
				}
			} else {
				delIconForUnins(isSuSE, updateOPT, isChange, isAppend,
						oxygenExist);
			}
			// The MIME package file is deleted before the database is rebuilt, and the rebuild
			// runs only if the file was there.
			eioLink = new File("/usr/share/mime/packages/yozo.xml");
			boolean iseioxml = false;
			if (eioLink.exists()) {
				iseioxml = true;
				// The boolean result of delete is ignored; iseioxml records only that the file
				// existed.
				eioLink.delete();
			}
			if (iseioxml && executeCommand("which update-mime-database")) {
				executeCommand("update-mime-database /usr/share/mime");
			}
			if (executeCommand("which kbuildsycoca")) {
				executeCommand("kbuildsycoca");
			}
		} catch (Exception e) {
			// Any exception, unchecked ones included, is printed and ends the uninstall at that
			// step.
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only for exit status 0. A command that cannot be started, or an interrupted
	 * wait, yields false. The process is destroyed in every case. The command is split on
	 * whitespace, so no single argument can contain a space. Its output is discarded.
	 */
	private static boolean executeCommand(String command) {
		Process process = null;
		int result = -1;
		try {
			// Output and errors are merged into one stream and discarded, so the child cannot
			// block on a full pipe while waitFor runs.
			process = new ProcessBuilder(command.split("\\s+")).redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
			result = process.waitFor();
			return result == 0;
		} catch (IOException ex) {
			return false;
		} catch (InterruptedException ex) {
			return false;
		} finally {
			// destroy has no effect on a process that has already ended; it matters when the wait
			// was interrupted.
			if (process != null)
				process.destroy();
		}
	}

	/**
	 * Runs gtk-update-icon-cache on each theme the callers touched and ignores the results. The
	 * gnome cache is always rebuilt, from the /opt tree on SuSE with updateOPT and from /usr
	 * otherwise.
	 */
	private static void refreshIconCache(boolean isSuSE, boolean updateOPT,
			boolean tangoThemeExist, boolean oxygenExist, boolean isHumanity, 
			boolean isGnomeScalable, boolean isInsAndUn) {
		// The /opt gnome theme replaces the /usr one only in the SuSE /opt case.
		executeCommand((isSuSE && updateOPT) ? "gtk-update-icon-cache -f /opt/gnome/share/icons/gnome"
				: "gtk-update-icon-cache -f /usr/share/icons/gnome");
		// Tango is refreshed only on SuSE, the only place its icons are changed.
		if (isSuSE && tangoThemeExist)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/Tango");
		if(oxygenExist)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/oxygen");
		if(isHumanity)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/Humanity");
		// hicolor only gets links from addUsrShareEIOIcons and delUsrShareEIOIcons, which run on
		// install and uninstall when GNOME's scalable folder is missing.
		if(isInsAndUn && !isGnomeScalable)
			executeCommand("gtk-update-icon-cache -f /usr/share/icons/hicolor");

	}

	/**
	 * Moves the Humanity theme's rtf SVGs at sizes 16, 22, 24, 32 and 48 aside under a 'zzyozo'
	 * prefix, then links the suite's icon at size 48 only. delRtfForHuman moves the backups back.
	 */
	private static void addRtfForHuman() throws IOException, InterruptedException {
		// Each size is backed up only when its file exists.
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
		
		// Only the 48 slot gets the link, so the smaller slots stay empty while their backups
		// stand.
		process = Runtime
		.getRuntime()
		.exec("ln -sf /usr/share/yozofileicon/rtf.svg "
				+ "/usr/share/icons/Humanity/mimes/48/application-rtf.svg");
		process.waitFor();
	}

	/**
	 * Restores each backup that exists. At size 48 mv -f overwrites the link when a backup exists;
	 * without one the link stays.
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
		// Same steps as addRtfForHuman, for the pdf icon.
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
	 * Mirror of delRtfForHuman for the pdf icon.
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

	// Helpers that create or remove mime type icon symlinks for Office, RTF and PDF
	// files under the SUSE /opt GNOME, the GNOME and the SUSE Tango icon themes.

	private static void modifyIconForSuseOPT(boolean[] isChange,
			boolean[] isAppend) throws IOException, InterruptedException {

		// Adding links the suite's SVG over each type's icons only when that SVG is installed;
		// otherwise nothing is done. Removal deletes the links with rm -f, without restoring
		// anything, since no backups are made here.
		if (isChange[2]) {
			if (isAppend[2]) {
				File tfile = new File("/usr/share/yozofileicon/msdoc.svg");
				if (tfile.exists()) {
					Process process = Runtime
							.getRuntime()
							.exec("ln -sf /usr/share/yozofileicon/msdoc.svg /opt/gnome/share/icons/gnome/scalable/mimetypes/application-msword.svg");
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
				// One rm call removes all three word names; missing ones are ignored.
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
		// rtf has a single icon name here.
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
		// pdf has a single icon name here.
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

	private static void modifyIconForGnome(boolean[] isChange,
			boolean[] isAppend) throws IOException, InterruptedException {

		// Word add: only the openxml document icon is moved aside under 'zzeio'; the other three
		// names are linked with -sf and have no backup to restore.
		if (isChange[2]) {
			// The whole add is skipped when the suite's word SVG is not installed.
			if (isAppend[2]) {
				File tfile = new File("/usr/share/yozofileicon/msdoc.svg");
				if (tfile.exists()) {
					tfile = new File(
							"/usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					if (tfile.exists()) {
						Process process = Runtime
								.getRuntime()
								.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
						process.waitFor();
					}
					// Linked after the backup so the link does not get moved aside itself.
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
				// Removal restores the openxml document backup if present and deletes that link
				// otherwise, then deletes the three other links.
				File tfile = new File(
						"/usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
				Process process;
				if (tfile.exists()) {
					process = Runtime
							.getRuntime()
							.exec("mv -f /usr/share/icons/gnome/scalable/mimetypes/zzeioapplication-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					process.waitFor();
				} else {
					process = Runtime
							.getRuntime()
							.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
					process.waitFor();
				}
				// These three names were created as links only, so deleting them restores the
				// theme.
				process = Runtime
						.getRuntime()
						.exec("rm -f /usr/share/icons/gnome/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg /usr/share/icons/gnome/scalable/mimetypes/application-msword.svg /usr/share/icons/gnome/scalable/mimetypes/application-msword-template.svg");
				process.waitFor();
			}
		}
		// Spreadsheets follow the same scheme, with the openxml sheet icon as the one backed up.
		if (isChange[0]) {
			if (isAppend[0]) {
				File tfile = new File("/usr/share/yozofileicon/msxls.svg");
				if (tfile.exists()) {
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
				// The sheet backup is moved back over the link; without it the link is deleted.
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
		// Presentations follow the same scheme, with the openxml presentation icon as the one
		// backed up.
		if (isChange[1]) {
			if (isAppend[1]) {
				File tfile = new File("/usr/share/yozofileicon/msppt.svg");

				if (tfile.exists()) {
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
		// rtf is linked or removed without a backup.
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
		// pdf is linked or removed without a backup.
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

	private static void modifyIconForSuseTango(boolean[] isChange,
			boolean[] isAppend) throws IOException, InterruptedException {

		// Tango gets links without backups; removal deletes the same three names per type.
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
				// Removal runs even when nothing was linked; rm -f ignores missing names.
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
		// rtf and pdf have one icon name each in Tango.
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


    /**
     * Humanity add: moves the type's icon at sizes 16, 22, 24, 32 and 48 to a 'zzyozo' name, links
     * the suite's SVG at size 48, and does the same for GNOME's x-office template PNGs at six
     * sizes, linking only 48x48. Removal moves every backup back.
     */
    private static void modifyIconForHuman(boolean[] isChange, boolean[] isAppend) throws IOException, InterruptedException {
        // tfile and process are reused for every step; each step waits before the next starts.
        File tfile;
        Process process;

        // index 2: Word documents
        if (isChange[2] == true) {
            if (isAppend[2] == true) {
                // 修改图标
                // 备份原图标
                tfile = new File("/usr/share/icons/Humanity/mimes/16/application-msword.svg");
                if (tfile.exists()) {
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
                    process.waitFor();
                }

                // Both the msword and msword-template names at size 48 point at the suite's word
                // icon.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/Humanity/mimes/48/application-msword.svg");
                process.waitFor();
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/Humanity/mimes/48/application-msword-template.svg");
                process.waitFor();

                // The template backups cover 16 to 256 pixels, but only the 48x48 name gets a
                // link, and that PNG name then points at an SVG file.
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

                // Only the 48x48 template slot is linked; the other template sizes stay moved
                // aside until removal.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/48x48/mimetypes/x-office-document-template.png");
                process.waitFor();
            } else {
                // Removal restores the Humanity backups size by size, each only if present.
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
                tfile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-msword.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-msword.svg /usr/share/icons/Humanity/mimes/48/application-msword.svg");
                    process.waitFor();
                } else {
                    tfile = new File("/usr/share/icons/Humanity/mimes/48/application-msword.svg");
                    if (tfile.exists()) {
                        process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-msword.svg");
                        process.waitFor();
                    }
                }
                // The template link has no backup and is always removed when present.
                tfile = new File("/usr/share/icons/Humanity/mimes/48/application-msword-template.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-msword-template.svg");
                    process.waitFor();
                }

                // Template restores run only for backups that exist; without a 48x48 backup the
                // link made during add stays.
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
                tfile = new File("/usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-document-template.png");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/gnome/48x48/mimetypes/zzyozo-x-office-document-template.png /usr/share/icons/gnome/48x48/mimetypes/x-office-document-template.png");
                    process.waitFor();
                }
            }
        }
        // index 0: Excel spreadsheets
        if (isChange[0] == true) {
            if (isAppend[0] == true) {
                // 修改图标
                tfile = new File("/usr/share/icons/Humanity/mimes/16/application-vnd.ms-excel.svg");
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

                // Spreadsheets link only the vnd.ms-excel name at size 48, with no template name
                // in Humanity.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                process.waitFor();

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

                // The 48x48 spreadsheet template PNG name points at the suite's spreadsheet SVG.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/48x48/mimetypes/x-office-spreadsheet-template.png");
                process.waitFor();
            } else {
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
                tfile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-excel.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-excel.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                    process.waitFor();
                } else {
                    tfile = new File("/usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                    if (tfile.exists()) {
                        process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-vnd.ms-excel.svg");
                        process.waitFor();
                    }
                }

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
            if (isAppend[1] == true) {
                // 修改图标
                tfile = new File("/usr/share/icons/Humanity/mimes/16/application-vnd.ms-powerpoint.svg");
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

                // Presentations link only the vnd.ms-powerpoint name at size 48.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                process.waitFor();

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

                // The 48x48 presentation template PNG name points at the suite's presentation SVG.
                process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/48x48/mimetypes/x-office-presentation-template.png");
                process.waitFor();
            } else {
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
                tfile = new File("/usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-powerpoint.svg");
                if (tfile.exists()) {
                    process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Humanity/mimes/48/zzyozo-application-vnd.ms-powerpoint.svg /usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                    process.waitFor();
                } else {
                    tfile = new File("/usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                    if (tfile.exists()) {
                        process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Humanity/mimes/48/application-vnd.ms-powerpoint.svg");
                        process.waitFor();
                    }
                }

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
            // rtf and pdf touch only Humanity icons, through their add and del helpers.
            if (isAppend[3] == true) {
                addRtfForHuman();
            } else {
                delRtfForHuman();
            }
        }
        // index 4: PDF documents
        if (isChange[4] == true) {
            // pdf follows the same add-or-restore choice as rtf.
            if (isAppend[4] == true) {
                addPdfForHuman();
            } else {
                delPdfForHuman();
            }
        }
    }




    /**
     * Oxygen add: moves each PNG size and the svgz icons aside under 'zzeio', then links the
     * suite's SVG at the scalable name with an .svg extension; removal moves the backups back and
     * deletes the .svg links. Word, spreadsheet, rtf and pdf link with ln -s, which leaves a file
     * already at the target, while presentation uses ln -sf.
     */
    private static void modifyIconForOxygen(boolean[] isChange,boolean[] isAppend) throws IOException,InterruptedException {
        if (isChange[2]){
            if (isAppend[2]){
            // Six PNG sizes from 16 to 128 are backed up, each only when present.
            File oxygenUnchangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/application-msword.png");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/16x16/mimetypes/application-msword.png /usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-msword.png");
		    oxygenUnchangedIconProcess.waitFor();
                }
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
                // The small scalable variants at 16 and 22 are backed up as well as the main svgz.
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
                oxygenUnchangedIconFile=new File("/usr/share/icons/oxygen/scalable/mimetypes/application-msword.svgz");
                if (oxygenUnchangedIconFile.exists()){
                    Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("mv -f /usr/share/icons/oxygen/scalable/mimetypes/application-msword.svgz /usr/share/icons/oxygen/scalable/mimetypes/zzeioapplication-msword.svgz");
		    oxygenUnchangedIconProcess.waitFor();
                }
                // Links go to the .svg name, which differs from the .svgz moved aside, so a backup
                // and a link never share a path.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msdoc.svg /usr/share/icons/oxygen/scalable/mimetypes/application-msword.svg");
		oxygenUnchangedIconProcess.waitFor();
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msdoc.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
		oxygenUnchangedIconProcess.waitFor();
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msdoc.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
                // Removal moves each backup that exists back to its own name.
                File oxygenChangedIconFile = new File("/usr/share/icons/oxygen/16x16/mimetypes/zzeioapplication-msword.png");
                if (oxygenChangedIconFile.exists()){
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
                // Removal ends by deleting all three .svg links, even names never linked, since rm
                // -f ignores missing files.
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-msword.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // Spreadsheets follow the same backup, link and restore steps with the vnd.ms-excel names.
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
                // The three spreadsheet names all point at the suite's spreadsheet SVG.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msxls.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-excel.svg");
		oxygenUnchangedIconProcess.waitFor();
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msxls.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
		oxygenUnchangedIconProcess.waitFor();
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/msxls.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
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
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-excel.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // Presentations follow the same steps with the vnd.ms-powerpoint names.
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
                // Presentation links use -sf, so they replace any file already at the target.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-powerpoint.svg");
		oxygenUnchangedIconProcess.waitFor();
                oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
		oxygenUnchangedIconProcess.waitFor();
		oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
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
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.ms-powerpoint.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg /usr/share/icons/oxygen/scalable/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // rtf follows the same steps with one linked name.
        if (isChange[3]){
            if (isAppend[3]){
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
                // A single .svg link covers rtf.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/rtf.svg /usr/share/icons/oxygen/scalable/mimetypes/application-rtf.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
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
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-rtf.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
        // pdf follows the same steps with one linked name.
        if (isChange[4]){
            if (isAppend[4]){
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
                // A single .svg link covers pdf.
                Process oxygenUnchangedIconProcess = Runtime.getRuntime().exec("ln -s /usr/share/yozofileicon/pdf.svg /usr/share/icons/oxygen/scalable/mimetypes/application-pdf.svg");
		oxygenUnchangedIconProcess.waitFor();
            }else{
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
                // Only the pdf link is deleted; the restored backups stay.
                Process oxygenChangedIconProcess = Runtime.getRuntime().exec("rm -f /usr/share/icons/oxygen/scalable/mimetypes/application-pdf.svg");
		oxygenChangedIconProcess.waitFor();
            }
        }
    }


	
	/**
	 * General install path: isChange is passed as both arguments to each helper, so every selected
	 * type is linked in and unselected types are skipped. The SuSE /opt tree excludes the other
	 * SuSE themes; elsewhere GNOME scalable, the suite's own type icons, and Tango on SuSE or
	 * Humanity otherwise are handled, then the NeoKylin gnome 48x48 folder and oxygen, and finally
	 * the caches are refreshed.
	 */
	private static void addIconForIns(boolean isUOF,
									  boolean isSuSE, 
						              boolean updateOPT, 				  
									  boolean[] isChange,
								      boolean oxygenExist) throws IOException, InterruptedException {
		// Theme folders are probed once here and passed to refreshIconCache so that only the
		// themes touched are refreshed.
		boolean tangoThemeExist = new File("/usr/share/icons/Tango").exists();
		boolean isHumanity = (new File("/usr/share/icons/Humanity/mimes")).exists();
		boolean isGnomeScalable = (new File("/usr/share/icons/gnome/scalable/mimetypes")).exists();
		boolean isNeoKylin = new File("/etc/neokylin-release").exists();
		// On SuSE the /opt tree, when it was chosen for the GNOME files, is the only GNOME theme
		// changed.
		if(isSuSE){
			if(updateOPT){
				// Passing isChange twice means the add branch runs for every selected type.
				modifyIconForSuseOPT(isChange, isChange);
				addYozoIconForSuseOPT(isUOF);
			}else{
				if(isGnomeScalable){
					modifyIconForGnome(isChange, isChange);
				}
				// The suite's own type icons go to GNOME scalable or hicolor, by the same folder
				// test used during uninstall.
				addUsrShareEIOIcons(isGnomeScalable, isUOF);
				if(tangoThemeExist)  {		
				 modifyIconForSuseTango(isChange, isChange); 
				 addYozoIconForSuseTango(isUOF);
				}
			}
		}else {
			if(isGnomeScalable){
				modifyIconForGnome(isChange, isChange);
			}
			addUsrShareEIOIcons(isGnomeScalable, isUOF);
			// Humanity is handled only outside SuSE.
			if(isHumanity)  modifyIconForHuman(isChange, isChange);
			
		}
		
		// Runs on NeoKylin only when the gnome 48x48 folder exists.
		if(isNeoKylin && (new File("/usr/share/icons/gnome/48x48/mimetypes/")).exists()){			
			modifyIconForNeoKylin(isChange, isChange);
			if(!isGnomeScalable){
				//刷新图标缓存
				executeCommand("gtk-update-icon-cache -f /usr/share/icons/gnome");
			}
		}
		
		// oxygen gets both the type icons and the suite's own icons.
		if(oxygenExist) {
			modifyIconForOxygen(isChange, isChange);
			addYozoIconForOxygen(isUOF);
		}

		//修改图标后，必须刷新图标缓存
		refreshIconCache(isSuSE, updateOPT, tangoThemeExist, oxygenExist, isHumanity, isGnomeScalable, true);
	}

	/**
	 * Uses the same theme selection as the five-argument addIconForIns but with a separate
	 * isAppend, so types can be restored as well as linked. It does not touch the suite's own type
	 * icons, so hicolor is not refreshed.
	 */
	private static void modifyIcon(boolean isSuSE, 
								   boolean updateOPT,
							       boolean[] isChange,
								   boolean[] isAppend,								   
								   boolean oxygenExist) throws IOException, InterruptedException {
		boolean isGnomeScalable = (new File("/usr/share/icons/gnome/scalable/mimetypes")).exists();
		boolean tangoThemeExist = new File("/usr/share/icons/Tango").exists();
		boolean isHumanity = (new File("/usr/share/icons/Humanity/mimes")).exists();
		boolean isNeoKylin = new File("/etc/neokylin-release").exists();
		// On SuSE with the /opt tree only that tree is changed; otherwise GNOME scalable and Tango
		// are handled.
		if(isSuSE){
			if(updateOPT){
				modifyIconForSuseOPT(isChange, isAppend);
			}else{
				if(isGnomeScalable){
					modifyIconForGnome(isChange, isAppend);
				}
				if(tangoThemeExist)  modifyIconForSuseTango(isChange, isAppend); 				
			}
		}else {
			if(isGnomeScalable){
				modifyIconForGnome(isChange, isAppend);
			}
			// Humanity is handled only outside SuSE.
			if(isHumanity)  modifyIconForHuman(isChange, isAppend);
			
		}	
		
		if(isNeoKylin && (new File("/usr/share/icons/gnome/48x48/mimetypes/")).exists()){			
			modifyIconForNeoKylin(isChange, isAppend);
			if(!isGnomeScalable){
				//刷新图标缓存
				executeCommand("gtk-update-icon-cache -f /usr/share/icons/gnome");
			}
		}
		
		// oxygen is changed whenever its folder exists, independent of the distribution.
		if(oxygenExist) {
			modifyIconForOxygen(isChange, isAppend);
		}

		//修改图标后，必须刷新图标缓存
		refreshIconCache(isSuSE, updateOPT, tangoThemeExist, oxygenExist, isHumanity, isGnomeScalable, false);
	}

	/**
	 * For each selected type: when adding, moves the 48x48 PNG aside under 'zzeio' and links the
	 * suite's PNG; otherwise moves a found backup back over the link. The pdf icon name has no
	 * 'mime' part. With isUninstall the suite's own icon links are removed last.
	 */
	private static void modifyIconForBluecurve(boolean[] isChange, boolean[] isAppend, boolean isUninstall ) throws IOException, InterruptedException {
		if(isChange[0]){
				// The add branch makes a backup only when the original exists, then always links.
				if(isAppend[0]){
					//备份 一 份默认图标
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png");
						process.waitFor();
					}
					//对系统图标目录下自定义图标创建链接
					Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
					process.waitFor();	
				}
				else {
					// Restore runs only when a backup exists; without one the link stays.
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
						process.waitFor();
					}
				}
			}
			if(isChange[1]){
				if(isAppend[1]){
					//备份 一 份默认图标
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png");
						process.waitFor();
					}
					//对系统图标目录下自定义图标创建链接
					Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
					process.waitFor();	
				}
				else {
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-powerpoint.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-powerpoint.png");
						process.waitFor();
					}
				}
			}
			if(isChange[2]){ 
				if(isAppend[2]){
					//备份 一 份默认图标
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png");
						process.waitFor();
					}
					//对系统图标目录下自定义图标创建链接
					Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
					process.waitFor();	
				}
				else {
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-msword.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-msword.png");
						process.waitFor();
					}
				}
			}
			if(isChange[3]){  
				if(isAppend[3]){
					//备份 一 份默认图标
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png");
						process.waitFor();
					}
					//对系统图标目录下自定义图标创建链接
					Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/rtf.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
					process.waitFor();	
				}
				else {
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-rtf.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-rtf.png");
						process.waitFor();
					}
				}
			}
			// pdf follows the same steps with the 'gnome-application-pdf' name.
			if(isChange[4]){  
				if(isAppend[4]){
					//备份 一 份默认图标
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-application-pdf.png");
						process.waitFor();
					}
					//对系统图标目录下自定义图标创建链接
					Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/pdf.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png");
					process.waitFor();	
				}
				else {
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-application-pdf.png");
					if(temp.exists()) {
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-application-pdf.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-application-pdf.png");					
						process.waitFor();
					}
				}
			}			
			// Own-icon links are removed only on uninstall, since a type change keeps the suite
			// installed.
			if(isUninstall) {
				//删除自定义图标链接
				Process process = Runtime.getRuntime().exec("rm -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eio.png " + 
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eit.png " + 
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ect.png " + 
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-eiw.png " + 
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-x-ees.png " +
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uof.png " +
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uot.png " +
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uos.png " +
			                   "/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-uop.png");
				process.waitFor();	
			}
		
	}
	
	/**
	 * Links SVGs into GNOME's 48x48 folder or removes them. Nothing is backed up, so removal only
	 * deletes the suite's names.
	 */
	private static void modifyIconForNeoKylin(boolean[] isChange, boolean[] isAppend) throws IOException, InterruptedException {	
		if(isChange[0]){
			// Three spreadsheet names point at the suite's spreadsheet SVG.
			if(isAppend[0]){
				//对系统图标目录下自定义图标创建链接
				Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.ms-excel.svg");
				process.waitFor();	
				process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg");
				process.waitFor();
				process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
				process.waitFor();
			}
			else {
				   // One rm call removes the three spreadsheet names.
				   Process process = Runtime.getRuntime().exec("rm -f /usr/share/icons/gnome/48x48/mimetypes/application-vnd.ms-excel.svg "+
	                                                            "/usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.sheet.svg "+
                                                                "/usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.spreadsheetml.template.svg");
				   process.waitFor();	
			}
		}
	    if(isChange[1]){
    		if(isAppend[1]){
    			//对系统图标目录下自定义图标创建链接
                Process    process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.ms-powerpoint.svg");
				process.waitFor();	
				process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg");
				process.waitFor();
	    		process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msppt.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");	
                process.waitFor();
    		}
    		else{
    			Process process = Runtime.getRuntime().exec("rm -f /usr/share/icons/gnome/48x48/mimetypes/application-vnd.ms-powerpoint.svg "+
                                                            "/usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.presentation.svg "+
                                                            "/usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.presentationml.template.svg");
                process.waitFor();	
    		}
        } 
	    if(isChange[2]){ 
	    	if(isAppend[2]){
	    		//对系统图标目录下自定义图标创建链接
	    		Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/48x48/mimetypes/application-msword.svg");
    			process.waitFor();	
    			process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/48x48/mimetypes/application-msword-template.svg");
    			process.waitFor();	
	    		process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg");
				process.waitFor();
				process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msdoc.svg /usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
				process.waitFor();					    		
	    	}
	    	else{
	    		 Process    process  = Runtime.getRuntime().exec("rm -f /usr/share/icons/gnome/48x48/mimetypes/application-msword.svg " +
	    				                                          "/usr/share/icons/gnome/48x48/mimetypes/application-msword-template.svg " +
                                                                  "/usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.document.svg "+
                                                                  "/usr/share/icons/gnome/48x48/mimetypes/application-vnd.openxmlformats-officedocument.wordprocessingml.template.svg");
                 process.waitFor();	
	    	}
        }
	    // rtf and pdf each have one name in this folder.
	    if(isChange[3]){  
	    	if(isAppend[3]){
	    		//对系统图标目录下自定义图标创建链接
                Process    process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/rtf.svg /usr/share/icons/gnome/48x48/mimetypes/application-rtf.svg");	
				process.waitFor();	
	    	}
	    	else{
	    		 Process    process = Runtime.getRuntime().exec("rm -f /usr/share/icons/gnome/48x48/mimetypes/application-rtf.svg");
	                process.waitFor();		    		 
	    	}
        }
	    if(isChange[4]){  
	    	if(isAppend[4]){
	    		//对系统图标目录下自定义图标创建链接
	    		Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/pdf.svg /usr/share/icons/gnome/48x48/mimetypes/application-pdf.svg");
			    process.waitFor();		
	    	}
	    	else {
	    		Process process = Runtime.getRuntime().exec("rm -f /usr/share/icons/gnome/48x48/mimetypes/application-pdf.svg");					
				process.waitFor();
	    	}
		}	
	}

	/**
	 * Deletes each desktop copy listed in the .link file; the .link file itself is left in place.
	 */
	private static void rmDeskLink() {
		ArrayList<String> links = getLinkList();
		// A null list means the .link file was missing, and nothing is deleted.
		if(links!=null){
			for(String tmp : links){
				
				// substring(3) drops the 'dN=' key written by createDeskLink, so
				// 'd1=/home/u/Desktop/a.desktop' gives '/home/u/Desktop/a.desktop'.
				File delFile = new File(tmp.substring(3));
				if(delFile.exists()){
					delFile.delete();
				}						
			}
		}
	}

    /**
     * Returns null when the .link file is missing; otherwise every line read, or the lines read so
     * far if reading fails.
     */
    public static ArrayList<String> getLinkList(){
    	// The .link path is fixed to the default install folder, not taken from an argument.
    	File link = new File("/usr/local/Yozosoft/Yozo_Office/System/.link");
        ArrayList<String> linkList = null;
    	// The list is created only inside this branch, which is how a missing file yields null
    	// rather than an empty list.
    	if(link.exists()){
    		try {
    			linkList = new ArrayList<String>();
            	BufferedReader in  = new BufferedReader(new FileReader(link));
            	String line = in.readLine();
            	while(line!=null)    {    
            		linkList.add(line);		
            	    line = in.readLine();  
            	}					
        		in.close();	
    		}catch(FileNotFoundException ex) {
				ex.printStackTrace();
			}catch(IOException eio) {
				eio.printStackTrace();
			}
    		
    	}
    	return linkList;
    }
    
    /**
     * Copies the four per-application desktop files into the user's desktop folder with mode 755,
     * then records each copy as 'dN=path' in the .link file that rmDeskLink reads; the keys are d1
     * spreadsheet, d3 writer, d2 presentation, d4 pdf. The .link file is written only after all
     * copies, so an exception leaves it untouched.
     */
    private static void createDeskLink(){
    	String desktop = getDesktop();
    	// A null desktop path skips the whole step.
    	if(desktop!=null){
    		 ArrayList<String> linkList = new ArrayList<String>();
    		 try{
    			 String fullTarget = desktop + "/yozo-calc.desktop";
                // exec with an array passes each path as one argument, so desktop folders
                // containing spaces work here, unlike the single-string commands elsewhere.
                Process p = Runtime.getRuntime().exec(new String[] {"cp", "/usr/local/Yozosoft/Yozo_Office/System/yozo-calc.desktop", fullTarget});
                p.waitFor();
                // Mode 755 marks the copied launcher executable.
                p = Runtime.getRuntime().exec(new String[] {"chmod", "755", fullTarget});
                p.waitFor();
                // Each key is followed by the full path so rmDeskLink can delete the copy later.
                linkList.add("d1=" + fullTarget);
                
                fullTarget = desktop + "/yozo-writer.desktop";
                p = Runtime.getRuntime().exec(new String[] {"cp", "/usr/local/Yozosoft/Yozo_Office/System/yozo-writer.desktop", fullTarget});
                p.waitFor();
                p = Runtime.getRuntime().exec(new String[] {"chmod", "755", fullTarget});
                p.waitFor();
                linkList.add("d3=" + fullTarget);

                fullTarget = desktop + "/yozo-impress.desktop";
                p = Runtime.getRuntime().exec(new String[] {"cp", "/usr/local/Yozosoft/Yozo_Office/System/yozo-impress.desktop", fullTarget});
                p.waitFor();
                p = Runtime.getRuntime().exec(new String[] {"chmod", "755", fullTarget});
                p.waitFor();
                linkList.add("d2=" + fullTarget);

                fullTarget = desktop + "/yozo-pdf.desktop";
                p = Runtime.getRuntime().exec(new String[] {"cp", "/usr/local/Yozosoft/Yozo_Office/System/yozo-pdf.desktop", fullTarget});
                p.waitFor();
                p = Runtime.getRuntime().exec(new String[] {"chmod", "755", fullTarget});
                p.waitFor();
                linkList.add("d4=" + fullTarget);

                // writePrefFile writes the four lines without a trailing newline.
                writePrefFile(new File("/usr/local/Yozosoft/Yozo_Office/System/.link"), linkList);
    		 }catch(IOException ex){
    			ex.printStackTrace();
    		 }catch(InterruptedException ein){
    			 ein.printStackTrace();
    		 }
    	}    	
    }

    /**
     * Resolves the desktop folder from XDG_DESKTOP_DIR in ~/.config/user-dirs.dirs, then from
     * ~/.gnome-desktop when a GNOME session id is set, then ~/Desktop. The ~/Desktop path is
     * returned even when that folder does not exist, so the fallback result is not null.
     */
    public static String getDesktop(){
    	// HOME is read once; the parsed XDG path is appended to it below.
    	String home = System.getenv("HOME");     	
    	String desktop = null;
    	// The XDG user-dirs file is optional; its absence goes straight to the fallbacks.
    	File desk = new File(home + "/.config/user-dirs.dirs");
    	boolean existDesk = false;
    	if(desk.exists()){
    		try{
    			BufferedReader in = new BufferedReader(new FileReader(desk));
    			String line;
    			while((line = in.readLine()) != null){
    				//支持如下两种格式的文件
    				//--format style 1--
    				//XDG_DESKTOP_DIR="$HOME/Desktop"
    				//--format style 2--
    				//XDG_DESKTOP_DIR="$HOME/.gnome-desktop"
    				int pos = line.indexOf("XDG_DESKTOP_DIR="); 
    				// The first line holding the key is used and the loop then stops.
    				if(pos>-1){
    					// The text from the first '/' up to the last quote is appended to HOME.
    					// 'XDG_DESKTOP_DIR="$HOME/Desktop"' yields '/Desktop', giving HOME
    					// followed by '/Desktop'.
    					pos = line.indexOf("/");
    					if(pos > -1){
    						// Without a closing quote the rest of the line is taken.
    						int colonPos = line.lastIndexOf("\"");
    						if(colonPos > -1)
    							line = line.substring(pos, colonPos);
    						else
    							line = line.substring(pos);
    						// home itself is changed here, but the loop breaks at once and
    						// existDesk skips the fallbacks, so the changed value is not reused.
    						home = home + line;
    						desktop = home;
    						existDesk = true;
    						break;
    					}
    				}
    			}
    			in.close();
    		}catch(FileNotFoundException ex){
    			ex.printStackTrace();
    		} catch(IOException ex) {
    			ex.printStackTrace();
    		}
    	}
    	
    	// The fallbacks run only when no XDG entry with a '/' was found.
    	if(!existDesk){
    		String de = System.getenv("GNOME_DESKTOP_SESSION_ID");
			// A set but empty session id counts as no GNOME session.
			if(de!=null&&!de.equalsIgnoreCase("")){
				desktop = home.concat("/.gnome-desktop");
    			desk = new File(desktop);
    			if(desk.exists()&&desk.isDirectory()){
    				return desktop;
    			}				
			}    	
    		// Without a GNOME desktop folder, ~/Desktop is tried; it stays the result even when
    		// the check below fails.
    		desktop = home.concat("/Desktop");
    		desk = new File(desktop);
    		if(desk.exists()&&desk.isDirectory()){
    			return desktop;
    		}    		
    	}
    	// Returns the XDG-derived path without checking that the folder exists.
    	return desktop;
    }
    
    /**
     * Deletes a file or folder tree depth first, so each folder is empty when its own delete runs.
     * Any exception, such as a null listing for an unreadable folder, ends the walk silently.
     */
    public static void deltree(File file) {
           try {
              // Children are deleted before their parent folder, since a non-empty folder cannot
              // be removed.
              if (file.isDirectory()) {
                 File[] files = file.listFiles();
                 // listFiles returns null for an unreadable folder; the length read then throws
                 // and the catch below ends the walk.
                 int size = files.length;
                 for (int i = 0; i < size; i++)
                    deltree(files[i]);
                 file.delete();
              }
              else
                 file.delete();
           }
           catch (Exception e) {
              
           }
        } 

    /**
     * Dispatches on the first argument. -i installs with per-application entries (type 2) and -n
     * with type 0, both for flags 0x17, which selects spreadsheet, presentation, word and pdf. -u
     * uninstalls, -c passes args[2] as the app code and args[3] as file flags, skipping args[1],
     * and -d removes the per-application entries named by args[1]. A missing argument throws, and
     * an unknown one does nothing.
     */
    public static void main(String[] args){
    	// The comparison ignores case, so '-I' works the same as '-i'.
    	if(args[0].equalsIgnoreCase("-i")){
    		installLink("/usr/local/Yozosoft/Yozo_Office", 2, 0x17, true);
    	}
    	// This is a new if rather than an else-if, but -i cannot match -n or the later switches,
    	// so each call still runs one branch.
    	if(args[0].equalsIgnoreCase("-n")){
    		installLink("/usr/local/Yozosoft/Yozo_Office", 0, 0x17, true);
    	}
    	else if(args[0].equalsIgnoreCase("-u")){    		
    		uninstallLink("/usr/local/Yozosoft/Yozo_Office");
    	}
    	else if(args[0].equalsIgnoreCase("-c")){
    		// Integer.parseInt throws NumberFormatException out of main for a non-numeric value;
    		// args[2] is an app code such as -1 for the combined entry.
    		modifyFileLink("/usr/local/Yozosoft/Yozo_Office", Integer.parseInt(args[2]), Integer.parseInt(args[3]));
    	}
    	else if(args[0].equalsIgnoreCase("-d")){
    		// args[1] holds the file-type bits, e.g. 16 removes only pdf from its per-application
    		// entry.
    		delLoneLink("/usr/local/Yozosoft/Yozo_Office", Integer.parseInt(args[1]));
    	}
    }
}
