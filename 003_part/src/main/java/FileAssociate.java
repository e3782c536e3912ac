import java.io.File;
import java.io.IOException;

// Adds or removes the office suite's file-type associations in the desktop menu,
// MIME and icon settings.
public class FileAssociate {
	/**
	 * These are the caller's app codes. The script numbers apps differently, see the switch in
	 * modifyFileLink.
	 */
	private final static int SS_APP = 0;
	private final static int PG_APP = 2;
	private final static int WP_APP = 1;
	private final static int ALL_APP = -1;
	private final static int PDF_APP = 4;
	
	/**
	 * These are bit flags for fileFlag and fileExistFlag and may be combined.
	 */
	private final static int SS_FILE = 1;
	private final static int PG_FILE = 2;
	private final static int WP_FILE = 4;
	private final static int RTF_FILE = 8;
	private final static int PDF_FILE = 16;
	
	/**
	 * Each file type has a P and an A bit, set from which conf file exists under
	 * installPath/System.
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
	 * Only the part after the last '/' is passed on as the handling application.
	 */
	private final static String SS_DESK = "/usr/share/applications/yozo-calc.desktop";
	
	private final static String PG_DESK = "/usr/share/applications/yozo-impress.desktop";
	
	private final static String WP_DESK = "/usr/share/applications/yozo-writer.desktop";
	
	private final static String PDF_DESK = "/usr/share/applications/yozo-pdf.desktop";
	
	private final static String ALL_DESK = "/usr/share/applications/yozo.desktop";
	
	/**
	 * Each mode is sent to the script as one digit. 0 means the type is left alone.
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
			
			// The digits go to the script in the order rtf, word, presentation, spreadsheet, pdf,
			// which is not the bit order. For example, fileFlag 5 (spreadsheet and word) gives
			// "01010".
			String cmdLine = installPath + "/Mimelnk/.yozolink "
				+ "37" + " " + chRTF + chWP + chPG + chSS + chPDF + " " + 2;
			// Blocks until the script ends so that later desktop and GNOME edits follow it. Its
			// exit status is not checked.
			Process process = Runtime.getRuntime().exec("bash " + cmdLine);
			process.waitFor();
			
			//gnome 1

			File eioLink = null;
			boolean updateCache = false;
			boolean updateSrc = false;
			// On SuSE, the /opt/gnome cache is used when it exists. Otherwise the /usr/share cache
			// is used.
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

			if(updateOPT || eioLink.exists())
			{
				updateCache =  modifyGnomeForLone( eioLink, isChange );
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
			
			// When the /opt cache exists, defaults.list is passed on even if the chosen file does
			// not exist.
			if(updateOPT || eioLink.exists())
			{
				updateSrc = modifyGnomeForLone( eioLink, isChange );
			}
			
			//both defaults.list
			eioLink = new File("/etc/gnome-vfs-2.0/defaults.list");
			boolean updateDebian = false;
			if(eioLink.exists())
			{
				updateDebian = modifyGnomeForLone( eioLink, isChange );
			}
			
			// The KDE service cache is rebuilt only when the which check reports true.
			if(executeCommand("which kbuildsycoca"))
			{
				executeCommand("kbuildsycoca");
			}
			
			// On removal nothing is appended, so every entry stays false.
			boolean[] isAppend = new boolean[5];
			boolean oxygenExist = (new File("/usr/share/icons/oxygen")).exists();
			
			// Icons follow the GNOME path when any GNOME file changed or the oxygen theme is
			// installed. Only otherwise is Red Hat with Bluecurve handled.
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
			// Any failure skips all later steps and is only printed, never rethrown.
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
			int linkFlag = 0;
			
			// Per type, the P file is checked first, so at most one of its P and A flags is ever
			// set.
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
			
			String handleApp = null;
			boolean isLone = false;
			// This remaps appType to the script's numbering: ALL_APP becomes 3, PG_APP 1, WP_APP
			// 2, while SS_APP and PDF_APP keep 0 and 4. An unknown value leaves handleApp null,
			// isLone false and appType unchanged.
			switch( appType ) {
			case ALL_APP:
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
			
			int ssChMode, wpChMode, pgChMode, rtfChMode, pdfChMode;
			ssChMode = wpChMode = pgChMode = rtfChMode = pdfChMode = 0;
			boolean isSSAppend, isWPAppend, isPGAppend, isRTFAppend, isPDFAppend;
			isSSAppend = isWPAppend = isPGAppend = isRTFAppend = isPDFAppend = false;
			
			// The per-type rule is the same for all five types. For a lone app, an A flag means
			// REPLACE and a P flag means DEL. For the combined app the two flags swap roles. With
			// neither flag the type is added and marked as appended.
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
			
			// The arguments are the remapped appType, then one selected digit per type, then one
			// mode digit per type, both in rtf, word, presentation, spreadsheet, pdf order. Mode 0
			// means untouched. For example, WP_APP with fileExistFlag 12 and no conf files gives
			// "2 11000 33000".
			String cmdLine = installPath + "/Mimelnk/.yozolink "
				+ appType + " " + chRTF + chWP + chPG + chSS + chPDF + " "
				+ rtfChMode + wpChMode + pgChMode + ssChMode + pdfChMode;
			Process process = Runtime.getRuntime().exec("bash " + cmdLine);
			process.waitFor();
			
			//kde
			// indices: 0 spreadsheet, 1 presentation, 2 word, 3 rtf, 4 pdf
			boolean[] isChange = new boolean[5];
			isChange[0] = isChSS;
			isChange[1] = isChPG;
			isChange[2] = isChWP;
			isChange[3] = isChRTF;
			isChange[4] = isChPDF;
			// Only the first selected type, in the order spreadsheet, presentation, word or rtf,
			// pdf, gets its KDE desktop files changed here.
			if( isLone )
			{
				if( isChSS )
				{
					if(ssChMode == REPLACE_ACTION )
					{
						// For REPLACE, the types are first removed from the combined desktop file
						// (all false means remove), then added to the lone one.
						modifyKde( new File(ALL_DESK), isChange, new boolean[5] );
						modifyKdeLone( new File(SS_DESK), SS_MIME, true );
					}
					else if(ssChMode == DEL_ACTION )
					{
						modifyKdeLone( new File(SS_DESK), SS_MIME, false );
					}
					else
					{
						modifyKdeLone( new File(SS_DESK), SS_MIME, true );
					}					
				}
				else if( isChPG )
				{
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
					// The writer desktop file carries both word and rtf. A true entry in appOrDel
					// adds the type and a false entry removes it.
					modifyKde( new File(WP_DESK), isChange, appOrDel );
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
				// For the combined app, a REPLACE takes the type away from its lone desktop file
				// before it is added to the combined one. DEL leaves appOrDel false, so the type
				// is removed.
				boolean[] appOrDel = new boolean[5];
				if(isChSS)
				{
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
				if( isChWP && wpChMode != DEL_ACTION )
				{
					appOrDel[2] = true;
				}
				if( isChRTF && rtfChMode != DEL_ACTION )
				{
					appOrDel[3] = true;
				}
				
				modifyKde( new File(ALL_DESK), isChange, appOrDel );
				
				// Word and rtf replaced by the combined app are also taken off the writer desktop
				// file.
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
			
			if(executeCommand("which kbuildsycoca"))
			{
				executeCommand("kbuildsycoca");
			}
			
			//gnome 2
			File eioLink = null;
			boolean updateCache = false;
			boolean updateSrc = false;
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
			
			// Same index order as isChange.
			int[] fileChMode = new int[5];
			fileChMode[0] = ssChMode;
			fileChMode[1] = pgChMode;
			fileChMode[2] = wpChMode;
			fileChMode[3] = rtfChMode;
			fileChMode[4] = pdfChMode;
			boolean[] isAppend = new boolean[5];
			isAppend[0] = isSSAppend;
			isAppend[1] = isPGAppend;
			isAppend[2] = isWPAppend;
			isAppend[3] = isRTFAppend;
			isAppend[4] = isPDFAppend;
			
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
			
			// Types under REPLACE are cleared from isChange only now, after the GNOME files were
			// written with them. Icons are therefore touched only for added or deleted types. The
			// Bluecurve branch still sees the uncleared flags.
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
		
		return true;
	}
		
}
