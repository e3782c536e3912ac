import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Installs and removes file-type icons, desktop launchers and the .link record under
 * /usr/local/Yozosoft/Yozo_Office. Every shell step is waited on so the next step sees its result.
 */
public class FileAssociate {
	
	/**
	 * isChange is passed as both isChange and isAppend, so every selected type is linked and none
	 * is restored. Theme directories are probed again on each call.
	 */
	private static void addIconForIns(boolean isUOF,
									  boolean isSuSE, 
						              boolean updateOPT, 				  
									  boolean[] isChange,
								      boolean oxygenExist) throws IOException, InterruptedException {
		boolean tangoThemeExist = new File("/usr/share/icons/Tango").exists();
		boolean isHumanity = (new File("/usr/share/icons/Humanity/mimes")).exists();
		boolean isGnomeScalable = (new File("/usr/share/icons/gnome/scalable/mimetypes")).exists();
		boolean isNeoKylin = new File("/etc/neokylin-release").exists();
		// On SuSE with updateOPT only the OPT icon set is touched. Otherwise the gnome scalable
		// set, the EIO icons and, if present, Tango are handled.
		if(isSuSE){
			if(updateOPT){
				modifyIconForSuseOPT(isChange, isChange);
				addYozoIconForSuseOPT(isUOF);
			}else{
				if(isGnomeScalable){
					modifyIconForGnome(isChange, isChange);
				}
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
			if(isHumanity)  modifyIconForHuman(isChange, isChange);
			
		}
		
		// NeoKylin also needs the gnome 48x48 mimetypes directory. The gnome cache is rebuilt here
		// only when the scalable directory is absent.
		if(isNeoKylin && (new File("/usr/share/icons/gnome/48x48/mimetypes/")).exists()){			
			modifyIconForNeoKylin(isChange, isChange);
			if(!isGnomeScalable){
				//刷新图标缓存
				executeCommand("gtk-update-icon-cache -f /usr/share/icons/gnome");
			}
		}
		
		if(oxygenExist) {
			modifyIconForOxygen(isChange, isChange);
			addYozoIconForOxygen(isUOF);
		}

		//修改图标后，必须刷新图标缓存
		refreshIconCache(isSuSE, updateOPT, tangoThemeExist, oxygenExist, isHumanity, isGnomeScalable, true);
	}

	/**
	 * Uses the same probes as addIconForIns, but honours isAppend per type, so one call can link
	 * some types and restore others. No extra icons are added.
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
			if(isHumanity)  modifyIconForHuman(isChange, isAppend);
			
		}	
		
		if(isNeoKylin && (new File("/usr/share/icons/gnome/48x48/mimetypes/")).exists()){			
			modifyIconForNeoKylin(isChange, isAppend);
			if(!isGnomeScalable){
				//刷新图标缓存
				executeCommand("gtk-update-icon-cache -f /usr/share/icons/gnome");
			}
		}
		
		if(oxygenExist) {
			modifyIconForOxygen(isChange, isAppend);
		}

		//修改图标后，必须刷新图标缓存
		refreshIconCache(isSuSE, updateOPT, tangoThemeExist, oxygenExist, isHumanity, isGnomeScalable, false);
	}

	/**
	 * Both arrays are indexed 0 Excel, 1 PowerPoint, 2 Word, 3 RTF, 4 PDF and need at least five
	 * entries. When isChange is false the type is left alone; isAppend true links, false restores.
	 */
	private static void modifyIconForBluecurve(boolean[] isChange, boolean[] isAppend, boolean isUninstall ) throws IOException, InterruptedException {
		if(isChange[0]){
				if(isAppend[0]){
					//备份 一 份默认图标
					File temp = new File("/usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
					// The default must be renamed before ln -sf, since -f would overwrite it and
					// leave nothing to restore. The backup is the same name prefixed with "zzeio".
					if(temp.exists()) {
						// Single-string exec splits on whitespace with no shell, so these fixed
						// paths must stay free of spaces.
						Process process = Runtime.getRuntime().exec("mv -f /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png /usr/share/icons/Bluecurve/48x48/mimetypes/zzeiognome-mime-application-vnd.ms-excel.png");
						process.waitFor();
					}
					//对系统图标目录下自定义图标创建链接
					Process process = Runtime.getRuntime().exec("ln -sf /usr/share/yozofileicon/msxls.png /usr/share/icons/Bluecurve/48x48/mimetypes/gnome-mime-application-vnd.ms-excel.png");
					process.waitFor();	
				}
				else {
					// Restoring relies on mv -f replacing the link. With no backup the link stays
					// in place.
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
			// rm -f ignores names that were never created, so all extra-type icon names can be
			// listed unconditionally.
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
	 * No backup is kept here. One SVG is linked under the legacy and the OOXML type names, using
	 * the same index mapping as Bluecurve.
	 */
	private static void modifyIconForNeoKylin(boolean[] isChange, boolean[] isAppend) throws IOException, InterruptedException {	
		if(isChange[0]){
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
				   // rm -f removes whatever file holds these names, link or not.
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
	 * Removes each launcher named in the .link record. The record file itself is left in place.
	 */
	private static void rmDeskLink() {
		ArrayList<String> links = getLinkList();
		// Null means no .link file, so nothing is removed.
		if(links!=null){
			for(String tmp : links){
				
				// Each record line is "dN=" plus a path, so substring(3) drops the prefix:
				// "d1=/home/a/Desktop/yozo-calc.desktop" gives
				// "/home/a/Desktop/yozo-calc.desktop". A line shorter than three characters
				// throws.
				File delFile = new File(tmp.substring(3));
				if(delFile.exists()){
					delFile.delete();
				}						
			}
		}
	}

    /**
     * Returns null when the file is absent and an empty list when it is empty. On a read error the
     * lines read so far are returned. Lines keep their "dN=" prefix.
     */
    public static ArrayList<String> getLinkList(){
    	File link = new File("/usr/local/Yozosoft/Yozo_Office/System/.link");
        ArrayList<String> linkList = null;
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
     * The array form of exec keeps a desktop path containing spaces as one argument. The exit
     * status of cp and chmod is not read, so entries are recorded whether or not a copy succeeded.
     */
    private static void createDeskLink(){
    	String desktop = getDesktop();
    	if(desktop!=null){
    		 ArrayList<String> linkList = new ArrayList<String>();
    		 try{
    			 String fullTarget = desktop + "/yozo-calc.desktop";
                Process p = Runtime.getRuntime().exec(new String[] {"cp", "/usr/local/Yozosoft/Yozo_Office/System/yozo-calc.desktop", fullTarget});
                p.waitFor();
                // Runs only after cp has finished, so the copied launcher is the file marked
                // executable.
                p = Runtime.getRuntime().exec(new String[] {"chmod", "755", fullTarget});
                p.waitFor();
                // Prefixes as written: d1 calc, d3 writer, d2 impress, d4 pdf.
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

                // An exception in any earlier step skips this write, leaving no record for
                // launchers already copied.
                writePrefFile(new File("/usr/local/Yozosoft/Yozo_Office/System/.link"), linkList);
    		 }catch(IOException ex){
    			ex.printStackTrace();
    		 }catch(InterruptedException ein){
    			 ein.printStackTrace();
    		 }
    	}    	
    }

    /**
     * Tries XDG_DESKTOP_DIR in user-dirs.dirs, then ~/.gnome-desktop under a GNOME session, then
     * ~/Desktop. The fallback returns home + "/Desktop" even when that directory is missing, so
     * the result is never null. HOME must be set, since the fallback calls concat on it.
     */
    public static String getDesktop(){
    	String home = System.getenv("HOME");     	
    	String desktop = null;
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
    				if(pos>-1){
    					// Takes the text from the first "/" to the last quote and appends it to
    					// HOME. For example, XDG_DESKTOP_DIR="$HOME/Desktop" with HOME "/home/a"
    					// gives "/Desktop", then "/home/a/Desktop". A matching line with no "/" is
    					// skipped and the search continues.
    					pos = line.indexOf("/");
    					if(pos > -1){
    						int colonPos = line.lastIndexOf("\"");
    						if(colonPos > -1)
    							line = line.substring(pos, colonPos);
    						else
    							line = line.substring(pos);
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
    	
    	if(!existDesk){
    		String de = System.getenv("GNOME_DESKTOP_SESSION_ID");
			// An empty session id counts as not running GNOME.
			if(de!=null&&!de.equalsIgnoreCase("")){
				desktop = home.concat("/.gnome-desktop");
    			desk = new File(desktop);
    			if(desk.exists()&&desk.isDirectory()){
    				return desktop;
    			}				
			}    	
    		desktop = home.concat("/Desktop");
    		desk = new File(desktop);
    		if(desk.exists()&&desk.isDirectory()){
    			return desktop;
    		}    		
    	}
    	return desktop;
    }
    
    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Every
     * exception is swallowed, including a null from listFiles, which leaves the rest in place.
     * isDirectory follows symbolic links, so a link to a directory has the target's contents
     * deleted before the link itself.
     */
    public static void deltree(File file) {
           try {
              if (file.isDirectory()) {
                 File[] files = file.listFiles();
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
     * args[0] must be present and is matched ignoring case. "-i" is tested on its own, ahead of
     * the else-if chain. "-c" reads args[2] and args[3] but not args[1], so it needs four
     * arguments; "-d" reads args[1]. Non-numeric values throw NumberFormatException.
     */
    public static void main(String[] args){
    	if(args[0].equalsIgnoreCase("-i")){
    		// Differs from "-n" only in the second argument, 2 here versus 0.
    		installLink("/usr/local/Yozosoft/Yozo_Office", 2, 0x17, true);
    	}
    	if(args[0].equalsIgnoreCase("-n")){
    		installLink("/usr/local/Yozosoft/Yozo_Office", 0, 0x17, true);
    	}
    	else if(args[0].equalsIgnoreCase("-u")){    		
    		uninstallLink("/usr/local/Yozosoft/Yozo_Office");
    	}
    	else if(args[0].equalsIgnoreCase("-c")){
    		modifyFileLink("/usr/local/Yozosoft/Yozo_Office", Integer.parseInt(args[2]), Integer.parseInt(args[3]));
    	}
    	else if(args[0].equalsIgnoreCase("-d")){
    		delLoneLink("/usr/local/Yozosoft/Yozo_Office", Integer.parseInt(args[1]));
    	}
    }
}
