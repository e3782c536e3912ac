package gui;

import download.DownloadPatch;

import gui.panels.AnalysisPanel;
import gui.panels.AskIfDownLoadPanel;
import gui.panels.DownloadPanel;
import gui.panels.askUpgradePanel;

import info.Data;
import info.DefaultFont;
import info.LocalInfo;
import info.UpgradeInfoCheck;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

import util.Debug;
import util.LangPacks;
import util.ToolKit;

/**
 * <p>
 * Download main frame
 * </p>
 */

public class Main extends JFrame{
    public  AnalysisPanel analysisPanel;
    public  DownloadPanel downloadPanel;
    public  AskIfDownLoadPanel preDownLoadPanel;
    private Container contentPane;
    private JPanel panel;

    //initialize size and postion of window
    public final static int WIDTH = 500;
    public final static int HEIGHT = 120;
    public UpgradeInfoCheck info_2;
    private DownloadPatch downloadPatch;
    public Data data;


  public Main(){

    DefaultFont.prepareDefaultFont(); //set the unify font

   //auto check is not use GUI
    if (!LocalInfo.isAutoUpgrade){
      Font font = DefaultFont.getFont();
      UIDefaults uidef = UIManager.getDefaults();
      Enumeration keys = uidef.keys();
      while (keys.hasMoreElements()) {
       String sKey = keys.nextElement().toString();
       String tmp = sKey;
       if (tmp.toLowerCase().lastIndexOf("font")!=-1) UIManager.put(sKey,font);
       }

       init();
       setVisible(true);
      }
    data = new Data();
    info_2 = new UpgradeInfoCheck(this);
    info_2.start();

  }

  void init(){
    setUndecorated(true);  //no titlebar
    setSize(WIDTH,HEIGHT);
    setTitle(LangPacks.getString("szCaption"));

    Toolkit kit= Toolkit.getDefaultToolkit();
    Dimension dim = kit.getScreenSize();
    setLocation((dim.width-WIDTH)/2,(dim.height-HEIGHT)/2);

    setResizable(false);

    setIconImage(kit.getImage(ClassLoader.getSystemResource("img/icon.gif")));
    contentPane = getContentPane();

    panel=new JPanel();
    panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    panel.setLayout(null);
    panel.setBounds(0,0,WIDTH,HEIGHT);

    analysisPanel = new AnalysisPanel();
    panel.add(analysisPanel);
    contentPane.add(panel);

 }

   //ask user if continue downloading patch
   public void showAskIfDownLoadPanel(){
     setSize(350,HEIGHT);
     panel.remove(analysisPanel);
     panel.setBounds(0,0,350,HEIGHT);
     preDownLoadPanel = new AskIfDownLoadPanel(this);
     panel.add(preDownLoadPanel);
     contentPane.add(panel);
     panel.repaint();
     panel.validate();
   }

  //prepare to download patch file
  public void showDownloadPanel(){
    setSize(WIDTH,HEIGHT);
    panel.remove( preDownLoadPanel);
    panel.setBounds(0,0,WIDTH,HEIGHT);
    downloadPanel = new DownloadPanel(this);
    panel.add(downloadPanel);
    panel.repaint();
    panel.validate();
    startDownload();        //start down load patch file
  }
  //if patch file has been downloaded,then ask user if upgrade immediately
  public void showFinishedDialog(){
     setVisible(false);
            if (!LocalInfo.isAutoUpgrade) {           //if not using auto upgrade mode, then show finish message and exit
               ToolKit.showWarningMessage(LangPacks.getString("szMsgFinishText"));
               System.exit(0);
             }
            else {
               new askUpgradePanel();             //show if upgrading dialog
             }
   }

  //to Download patch file

  public void startDownload(){
    downloadPatch =new DownloadPatch(this);
    downloadPatch.start();
   }

  public void showResDownload(){
    panel.remove(analysisPanel);
    panel.setBounds(0,0,WIDTH,HEIGHT);
    downloadPanel = new DownloadPanel(this);
    panel.add(downloadPanel);
    panel.repaint();
    panel.validate();
    startDownload();
  }


 public void suspendDownload(){  //when click suspend button, set bsuspended to true,then DownloadPatch can stop down load patch file immediately
   DownloadPatch.bSuspended = true;
  }

 public static void main(String[] args) throws Exception{
   String time = String.valueOf(new Date().toString());     //get current time
   Debug.writeLogFile(null,System.getProperty("line.separator"));
   Debug.writeLogFile(null,time);
   try{
     server = new ServerSocket(12515);                //ensure only one download is running
     }
   catch(IOException e){
    Debug.writeLogFile(null,e.toString());
    System.exit(-1);
	}
   for(String tmp:args){
    if (tmp.equalsIgnoreCase("-auto"))
      LocalInfo.isAutoUpgrade = true;
    else if (tmp.equalsIgnoreCase("-clipart"))
      LocalInfo.resType=".clipart";
    else if (tmp.equalsIgnoreCase("-help"))
      LocalInfo.resType=".help";
    else if (tmp.equalsIgnoreCase("-template"))
     LocalInfo.resType=".template";
    else if (tmp.equalsIgnoreCase("-science"))
     LocalInfo.resType=".science";
   	else if(tmp.equalsIgnoreCase(".jmf"))
        LocalInfo.resType=".jmf";
   }

   if (!LocalInfo.needConnect())          //if no connection is needed, then exit program
     return;
    LangPacks.setLang(true);         //set default language
    Main frame = new Main();
    frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);        //exit program when closing window
}

//bound to a fixed port to ensure only one download is running
  private static ServerSocket server=null;


}
