/*
 * Runs on its own thread to fetch the server's upgrade description, confirm that a patch exists
 * for this install and prepare the per-thread download positions, then hands control back to Main.
 * run calls initUrlInfo before analysisStart because analysisStart uses the parseServer that
 * initUrlInfo creates. Fatal conditions end the process with System.exit, while other exceptions
 * cause the downloaded XML info file to be deleted and are logged.
 */
package info;

import gui.Main;
import gui.panels.AnalysisPanel;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import util.Debug;
import util.LangPacks;
import util.ToolKit;

public class UpgradeInfoCheck extends Thread {
	public XmlFileParse parseServer;
	public Main parent;
	public UpgradeInfoCheck(Main parent){
		this.parent = parent;
	}
	
	public void run(){
		try {
			initUrlInfo();//初始化服务器地址信息，连接服务器，从服务器下载升级配置文件
			analysisStart();//从配置文件获得升级补丁路径
			if(LocalInfo.isAutoUpgrade){//如果是自动升级直接开始下载
				parent.startDownload();//下载补丁
			} else if(LocalInfo.resType == null){ // 分析result完成后需要领用户确认下载
				parent.showAskIfDownLoadPanel();//显示下载面板。
			}else{ //分析完成后不需要询问用存直接下载
				parent.showResDownload();
			}
			
		} catch (Exception e) {
			ToolKit.getInstance().delXmlInfoFile();
			Debug.writeLogFile(null, e.toString());
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化服务器地址，连接服务器，下载并解析升级配置文件
	 * */
	private void initUrlInfo(){
		XmlUrl xurl = new XmlUrl();
		// The LAN address is tried first; the internet address replaces it only when the LAN one
		// is judged not legal.
		xurl.setUrlForLan();
		if(!xurl.isLegalUrlForLan()){
			xurl.setUrlForInternetwork();
		}
		
		parseServer = new XmlFileParse();
		if(!parseServer.connectNet(xurl.xmlUrl)){
			Debug.writeLogFile(null, "Connect Network fail,exit.");
			if(!LocalInfo.isAutoUpgrade){
				ToolKit.showWarningMessage(parent, LangPacks.getString("szMsgDownLoadError"));
			}
			System.exit(0);
		}
		
		parseServer.downLoadUrlFile();
		parseServer.parseUrlFile();
	}
	
	
	  /**
     * 启动分析
     */
    private void analysisStart() throws Exception{
    	//解析补丁信息,以便获得补丁的URL路径
    	if(!LocalInfo.isAutoUpgrade){
	    	// Interactive mode advances the analysis bar by 20, then 30, then 100; setProgressBar
	    	// adds to the current value, so the bar goes to 20, then 50, then 150, which is
	    	// clamped to the default maximum of 100.
	    	sleep(500);
	    	AnalysisPanel.setProgressBar(20);
	    	sleep(500);
			if (!parseServer.hasSuitablePatch()) {//版本不匹配
				ToolKit.getInstance().delXmlInfoFile();
				Debug.writeLogFile(null, "Version Not Match,exit.");
				ToolKit.showWarningMessage(parent, LangPacks.getString("szMsgNoPatch"));
				System.exit(0);
			}else{
				AnalysisPanel.setProgressBar(30);
		    	sleep(500);
				parseServer.parsePatchInfo(parseServer.getElement());//解析xml数据，对补丁信息--补丁地址进行分析
			}
    	}else{
    		if (!parseServer.hasSuitablePatch()) {//版本不匹配
				ToolKit.getInstance().delXmlInfoFile();
				Debug.writeLogFile(null, "Version Not Match,exit.");
				System.exit(0);
			}else{
			    parseServer.parsePatchInfo(parseServer.getElement());//解析xml数据，对补丁信息--补丁地址进行分析
			}
    	}
    	
		if(XmlFileParse.getPatchUrl() == null){
			ToolKit.getInstance().delXmlInfoFile();
			 Debug.writeLogFile(null, "class UpgradeInfoCheck call getPatchUrl error!  ");
			 if(!LocalInfo.isAutoUpgrade){
				ToolKit.showWarningMessage(parent, LangPacks.getString("szWarningUnknow"));
		     }
			 System.exit(0);
		}else{ 
			new Protocal(XmlFileParse.getPatchUrl());

			File  infoFile = new File(ToolKit.getInstance().getCurrentPath().concat(File.separator).concat("patch.info"));
			// With no saved state, every thread's start and end positions are zeroed for a fresh
			// download; a non-empty patch.info is read instead so the download can resume.
			if(!infoFile.exists() || (infoFile.length()==0)){
				for (int i = 0; i < parent.data.getThreadNumber(); i++) {
					parent.data.setStartPosition(i, 0L);
					parent.data.setEndPosition(i, 0L);
				}
			} else 
				  readPosition(infoFile);
		}

		if(!LocalInfo.isAutoUpgrade){
	    	sleep(500);
			AnalysisPanel.setProgressBar(100);
	    	sleep(500);
		}
     }
      
    //有断点续传才用这个函数
	private void readPosition(File f) throws IOException {
		DataInputStream input = new DataInputStream(new FileInputStream(f));
		try {
		/**
		 * 从patch.info中读取文件下载的起始和结束位置
		 **/
		for (int i = 0; i < parent.data.getThreadNumber(); i++) {
			parent.data.setStartPosition(i, input.readLong());
			parent.data.setEndPosition(i, input.readLong());
		}
		} finally {
			input.close();
		}
	}
}
