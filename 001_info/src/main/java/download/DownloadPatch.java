package download;

import gui.Main;
import gui.panels.DownloadPanel;

import info.FileOutput;
import info.LocalInfo;
import info.Protocal;
import info.XmlFileParse;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.text.NumberFormat;

import util.Debug;
import util.LangPacks;
import util.ToolKit;

public class DownloadPatch extends Thread {
   private String currentPath;
   private Main parent;
   private String patchDir;
   private String destName;     // the name of file will be downLoad
   private DataOutputStream output;
   private File tempInfoFile;
   private int threadID = 0;

   private long downLoadedBytes;
   private int contentLength; //the size of file will be downLoad
   private long startPos;

   private URL url;
   private HttpURLConnection connectForHttp;
   private URLConnection connectForHttps;
   private InputStream inputStream;
   public final static int HTTP_RESPONSE_GOOD = 207;

   private final static int ONCE_READBYTES = 1024;
   public static volatile boolean bSuspended = false;
   private BufferedInputStream input;
   private FileOutput disposePatch;

public DownloadPatch(Main parent){
  this.parent = parent;
  currentPath = ToolKit.getInstance().getCurrentPath();    //get current path
  patchDir = currentPath.concat(File.separator).concat("Patch");    //get directory to store patch files
  File patchDirFile = new File(patchDir);
  if(!patchDirFile.exists()) patchDirFile.mkdir();
  destName = patchDir.concat(File.separator) + XmlFileParse.getPatchName();           //initialize the info what need downLoad
  tempInfoFile =  new File(currentPath.concat(File.separator).concat("patch.info"));
  startPos=parent.data.getStartPosition(threadID);
 }
public void run(){
  verifyDownload();
  if (connectNet()){      //if-1: network connect
    downLoadFile();
    if(bSuspended) //if exit button click
    {
        Debug.writeLogFile(null,"Mouse Click ExitButton When Downloading,exit.");
        doSuspendDownload(); //pause download
        System.exit(0);  //quit
    }
    if(!LocalInfo.isAutoUpgrade && LocalInfo.resType==null) DownloadPanel.getQuitButton().setEnabled(false);  //disable exit button
    if(!LocalInfo.isAutoUpgrade && LocalInfo.resType==null)
      writeOnUpgradeIni();
    else
      writeAutoUpgradeFlag(); //if patch file is downloaded, then write the autoUpgrade file
    ToolKit.getInstance().delXmlInfoFile();
    extractPatch();
    if (LocalInfo.resType==null){
        parent.showFinishedDialog();
      }
    else {
        parent.setVisible(false);
        executePatchRes();
      }
     }
    else {
        ToolKit.getInstance().delXmlInfoFile();
        if (!LocalInfo.isAutoUpgrade)
        ToolKit.showWarningMessage(parent,LangPacks.getString("szMsgDownLoadError"));
        Debug.writeLogFile(null, "network connect error,exit.");
        System.exit(0);  //quit
       }
  }

  //create a file to write downloaded file successfully
private void writeAutoUpgradeFlag(){
  File file = new File(currentPath.concat(File.separator).concat("AutoUpgrade"));
  try {
     FileWriter fw = new FileWriter(file);
     fw.write("auto");
     fw.flush();
     fw.close();
  }
   catch (IOException e) {e.printStackTrace(); }
 }

//verifyDownload just for http and https
private void verifyDownload(){
  if (startPos!=0) {                            //if is not a new download
      File destFile = new File(destName.concat("!"));
      if(destFile.exists()){
        if(startPos!=destFile.length()){        //check the downloaded size of file saved in xml file is equal ro the real file size
          startPos = 0;
          destFile.delete();
         }
        }
    else startPos = 0;
    }
 if(Protocal.getProtocalType().equals("ftp") || Protocal.getProtocalType().equals("https")){  //if using ftp or https protocol, then set startPos = 0, delete the corrupt file
    startPos = 0;
    new File(destName.concat("!")).delete();
   }
}


//just for linux platform ,use tar command to unzip input file
private void extractPatch(){
  String patchName = XmlFileParse.getPatchName();
  int index = patchName.lastIndexOf(".tar.gz");   //the suffix of the file is .tar.gz
  if(index!=-1){              //if the file is .tar.gz file
      String[] cmd = {"tar", "-zxvf", currentPath.concat(File.separator).concat("Patch").concat(File.separator).concat(patchName),
                      "-C", patchDir};
      boolean extracted = false;
      try {
         Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
         InputStream out = process.getInputStream();
         byte[] buf = new byte[ONCE_READBYTES];
         while (out.read(buf) != -1) { }
         out.close();
         extracted = process.waitFor() == 0;
        }
         catch (Exception e) {
           Debug.writeLogFile(null,e.toString());
         };         //execute the extraction
      if (!extracted) {
        Debug.writeLogFile(null,"unzip ".concat(patchName).concat(" Fail."));
        ToolKit.delTree(new File(patchDir));     //the patch can't be used: remove it and the marks of a finished download, so the next start downloads it again
        new File(currentPath.concat(File.separator).concat(LocalInfo.ON_UPGRADE)).delete();
        new File(currentPath.concat(File.separator).concat("AutoUpgrade")).delete();
        if (!LocalInfo.isAutoUpgrade)
          ToolKit.showWarningMessage(parent,LangPacks.getString("szMsgDownLoadError"));
        System.exit(-1);
      }
      Debug.writeLogFile(null,"unzip ".concat(patchName).concat(" Finish."));
    }
 }


public void writeOnUpgradeIni(){         //write the ini file of down loading secccessfully
  String patchName = XmlFileParse.getPatchName();
  String patchDir=patchName;
  int index;
  if((index=patchName.lastIndexOf(".tar.gz"))!=-1){     //check if patch file is a .tar.gz file
    patchDir = patchName.substring(0,index);
   }
  try{
     File file = new File(currentPath.concat(File.separator).concat("OnUpgrade.ini"));
     FileWriter fw = new FileWriter(file);
     fw.write ("[Patch]");
     fw.write(System.getProperty("line.separator"));
     fw.write("filename=".concat(patchDir));
     fw.write(System.getProperty("line.separator"));
     fw.write("filesize=".concat(String.valueOf(XmlFileParse.getFileLength())));
     fw.flush();
     fw.close();
     Debug.writeLogFile(null,"Write OnUpgrade.ini,Filename="+(patchDir)+" filesize="+ NumberFormat.getNumberInstance().format(XmlFileParse.getFileLength()));   //log the file name and size
   }
 catch(IOException e){
   ToolKit.getInstance().delXmlInfoFile();
   Debug.writeLogFile(null,e.toString());
   e.printStackTrace();
  }
}

public boolean connectNet(){
   if (Protocal.getProtocalType().equals("https")){
     try{
       System.setProperty("java.protocol.handler.pkgs","com.sun.net.ssl.internal.www.protocol");
       url = new URL(XmlFileParse.getPatchUrl().concat("/").concat(XmlFileParse.getPatchName()));
       connectForHttps = url.openConnection();
       contentLength = connectForHttps.getContentLength();
       inputStream = connectForHttps.getInputStream();
       return true;
     }
     catch(Exception e){
       ToolKit.getInstance().delXmlInfoFile();
       Debug.writeLogFile(null,e.toString());
       e.printStackTrace();
       System.exit(-1);
     }
   }
   if (Protocal.getProtocalType().equals("http")){
     try{                                 //use http protocol when down load file
       url = new URL(XmlFileParse.getPatchUrl().concat("/").concat(XmlFileParse.getPatchName()));
       connectForHttp = (HttpURLConnection)url.openConnection();
       connectForHttp.setRequestProperty("User-Agent","Upgrade");
       connectForHttp.setRequestProperty("GET","HTTP/1.1");
       connectForHttp.setRequestProperty("Accept","*/*");
       connectForHttp.setRequestProperty("RANGE","bytes=" + startPos + "-");    //set the property of the RANGE excluding the download size
       connectForHttp.connect();
       if(connectForHttp.getResponseCode()<HTTP_RESPONSE_GOOD)  {
         if(startPos!=0 && connectForHttp.getResponseCode()==HttpURLConnection.HTTP_OK){   //range not honoured, restart from the beginning
           startPos = 0;
           new File(destName.concat("!")).delete();
         }
         contentLength = connectForHttp.getContentLength();
         inputStream = connectForHttp.getInputStream();
         return true;
        }
      }
      catch(Exception e){
        ToolKit.getInstance().delXmlInfoFile();
        Debug.writeLogFile(null,e.toString());
        e.printStackTrace();
        System.exit(-1);
      }
     }
    if (Protocal.getProtocalType().equals("ftp")){
      try {
        url = new URL("ftp://anonymous:%20@" + Protocal.getHostNameForFtp() + Protocal.getRFileDirForFtp() + "/" + XmlFileParse.getPatchName() + ";type=i");
        contentLength = (int)XmlFileParse.getFileLength();
        inputStream = url.openStream();
        return true;
      }
        catch (Exception e) {
        ToolKit.getInstance().delXmlInfoFile();
        Debug.writeLogFile(null,e.toString());
        e.printStackTrace();
        System.exit(-1);
      }
     }
    Debug.writeLogFile(null,"Connect Network fail when download Patch.");
    return false;
  }


public void downLoadFile(){
  Debug.writeLogFile(null,"Start Download Patch "+(destName));
  byte[] buffer = new byte[ONCE_READBYTES];
  downLoadedBytes = startPos;              //get the size of the data already downloaded
  System.out.println("startPos="+startPos);
  int step = contentLength/ONCE_READBYTES/100;                //split content into 100 progress for ui display
  int bytesRead = 0;
  int flag = 0;

  try{
     disposePatch = new FileOutput(destName.concat("!"),startPos);
     input = new BufferedInputStream(inputStream);
     while( ( bytesRead =  input.read(buffer, 0, ONCE_READBYTES) ) > 0 ){
       if (bSuspended) return;                            //if user click suspend, then immediatelly stop reading
       disposePatch.write(buffer, 0, bytesRead);
       downLoadedBytes += bytesRead;
       if(!LocalInfo.isAutoUpgrade){        //if not auto upgrade, set the UI
         flag++;
         if(step!=0 && flag%step==0)     //if there is one progress downloaded, then update UI progress bar
           DownloadPanel.setDownloadProStep();
            }
          }
     disposePatch.close();
     inputStream.close();
     input.close();
     ToolKit.renameFile(destName.concat("!"),destName);  //if download is successful, use new name for this file
    }
   catch (IOException ioe) {
     Debug.writeLogFile(null,ioe.toString());
     ToolKit.delTree(new File(patchDir));
     ToolKit.delTree(tempInfoFile);
     ToolKit.getInstance().delXmlInfoFile();
     ioe.printStackTrace();
     System.exit(0);
    }
  tempInfoFile.delete();
  if(!LocalInfo.isAutoUpgrade){          //file download is finished, then set UI of progress bar
    DownloadPanel.getProBar().setValue(100);
   }
  Debug.writeLogFile(null,"Patch Download Finished.");
 }




private void writePosition() throws IOException {
	output = new DataOutputStream(new FileOutputStream(tempInfoFile));
	for(int  i = 0; i < parent.data.getThreadNumber(); i++) {
		 output.writeLong(parent.data.getStartPosition(i));
		 output.writeLong(parent.data.getEndPosition(i));
        }
	output.close();
 }

public void doSuspendDownload(){   //after click suspend download button, save the download position
 try{
    inputStream.close();
    disposePatch.close();
    input.close();
    parent.data.setStartPosition(threadID,downLoadedBytes);
    writePosition();   //write the download positions to patch.info
    ToolKit.getInstance().delXmlInfoFile();         //delete local xml file
   } catch(Exception e){
     ToolKit.getInstance().delXmlInfoFile();
     Debug.writeLogFile(null,e.toString());
     e.printStackTrace();
    }
  }

private void executePatchRes(){             //call method of main, and run patch.jar
  String clName = "file:" + currentPath + File.separator + "Patch" +"/patch.jar";
  Debug.writeLogFile(null, "prepare execute patch.jar...");
  try {
    URLClassLoader cl = new URLClassLoader(new URL[] {new URL(clName)});
    Class c1 = cl.loadClass("upgrade.Main");
    Method method = c1.getMethod("main", new Class[] {String[].class});
    method.invoke("main", new Object[]  {new String[] {"res"}});
  }
  catch (Exception ex) {
    Debug.writeLogFile(null, ex.toString());
    System.exit(-1);
  }
}
}
