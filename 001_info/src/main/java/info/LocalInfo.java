/*
 * Holds upgrade-wide flags and file names and inspects the local disk. setInstallInfo reads the
 * installed product's path and version from a fixed config file. needConnect decides from the
 * files left in the current directory whether an existing partial or complete patch can be reused,
 * and it deletes patch files it cannot reuse.
 */
package info;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;

import util.Debug;
import util.ParseIniFile;
import util.ToolKit;

/**
 * 类作用：获取本地信息
 *
 */
public class LocalInfo {
	private String installPath;	
	private String currentVersion = "";	
	public static final String ON_UPGRADE = "OnUpgrade.ini";//升级包下载完毕的标志文件
	public static final String PATCH_DIR = "Patch";//补丁路径文件夹
	public static final String INSTALL_INFO_FILE = "/etc/Yozosoft/Yozo_Office/installinfo.cfg";
	public static boolean isAutoUpgrade = false;//升级类别，自动升级
	/**
	 * Null selects the interactive local-upgrade flow: panels add a cancel button and
	 * UpgradeInfoCheck asks before downloading.
	 */
	public static String resType = null;
	
	/**
	 * 获取Yozo_Office软件安装信息：安装路径、当前版本等
	 * 
	 **/
	public void setInstallInfo() {
		try {	
			if (new File(INSTALL_INFO_FILE).exists()) {
				// Expects the path on the first line and the version on the second; a shorter file
				// makes readLine return null, and the resulting exception is logged and ends the
				// process with status -1. If the file is absent, installPath stays null and
				// currentVersion stays empty.
				BufferedReader in = new BufferedReader(new FileReader(INSTALL_INFO_FILE));
				installPath= (in.readLine()).trim().toString();
				currentVersion= (in.readLine()).trim().toString();
				in.close();
			}else{
				Debug.writeLogFile(null, "".concat(INSTALL_INFO_FILE).concat(" is not exists."));
			}
		} catch (Exception e1) {
			Debug.writeLogFile(null, e1.toString());
			System.exit(-1);
		}
		
	}
	
    public String getCurrentVersion(){
      return currentVersion;
    }
    public String getInstallPath(){
     return installPath;
    }
	      
    /**
	 * 检测是否需要联网 
	 * */
	public static boolean needConnect(){
		File onUpgradeIniFile = 
			new File(ToolKit.getInstance().getCurrentPath().concat(File.separator).concat(LocalInfo.ON_UPGRADE));
		//第1分支
		if(!onUpgradeIniFile.exists()){//关键查看是否有OnUpgrade.ini文件。
			//第1分支的第1分支
			try {
				File patchDir = new File(ToolKit.getInstance().getCurrentPath().concat(File.separator).concat(LocalInfo.PATCH_DIR));
				File infoFile = new File(ToolKit.getInstance().getCurrentPath().concat(File.separator).concat("patch.info"));
				//第1分支的第1分支的第1分支
			   if (patchDir.exists() && infoFile.exists()) {
					File[] list = patchDir.listFiles();
					for(int i=0;i<list.length;i++) {
						//第1分支的第1分支的第1分支的第1个循环
						if(list[i].getName().endsWith("tar.gz!")) {
							File newFile = list[i];
					        DataInputStream input = new DataInputStream(new FileInputStream(infoFile));
   						    long readLongForInfoFile;
   						    try {
   						        readLongForInfoFile = input.readLong();
   						    } finally {
   						        input.close();
   						    }
   						    System.out.println("readLongForInfoFile="+readLongForInfoFile);
   						    System.out.println("patchDir.length()="+newFile.length());
   							if(readLongForInfoFile == newFile.length()) {
   								System.out.println("======");
   								Debug.writeLogFile(null, "patch! and patch.info length equals,start go on download.");
								return true;//第1分支的第1分支的第1分支的第1个循环的判断里
   							}
						}//第1分支的第1分支的第1分支的第1个循环的结束处
					} //第1分支的第1分支的第1分支的第循环的结束处
			   }
			   //删除patch文件夹
			   ToolKit.delTree(patchDir);
			   return true;
			   //第1分支的第1分支的第1分支的结束处
			}catch (Exception e) {
				Debug.writeLogFile(null, e.toString());
				e.printStackTrace();
				// Any exception here is logged and still answers true.
				return true;
			}
		}
		//第1分支里,本地有OnUpgrade.ini这个文件
		ParseIniFile parser = new ParseIniFile(onUpgradeIniFile.getPath(),"1");
		parser.readIniFile();
		String filename = parser.getValue("Patch", "filename");
		String filesize = parser.getValue("Patch", "filesize");
		long size = new Integer(filesize).longValue();
		File patchFile = new File(ToolKit.getInstance().getCurrentPath().concat(File.separator).concat("Patch")
				.concat(File.separator).concat(filename + ".tar.gz"));
		// This is the only false result: the marker exists and Patch/<filename>.tar.gz has exactly
		// the recorded size, for example filesize=1048576 needs a 1048576-byte file. Anything else
		// deletes the Patch directory and the marker and asks for a new connection.
		if(	patchFile.exists() && (patchFile.length() == size)){//判断补丁是否下载完了
			return false;
		}
		ToolKit.delTree(new File(ToolKit.getInstance().getCurrentPath().concat(File.separator).concat("Patch")));
		onUpgradeIniFile.delete();
		return true;
	}
	
	
	
	
}
