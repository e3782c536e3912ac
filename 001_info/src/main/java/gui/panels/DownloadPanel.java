/*
 * Builds the download-progress panel: a wrapped message, a progress bar and, when
 * LocalInfo.resType is null, a cancel button that asks the owning Main to suspend the download.
 * The bar and button are held in static fields so download code can advance or reach them without
 * a panel reference. A panel must be constructed before any static accessor is used.
 */
package gui.panels;

import gui.Main;

import info.DefaultFont;
import info.LocalInfo;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import util.LangPacks;

public class DownloadPanel extends JPanel{
	/**
	 * Stays null unless some panel was built with LocalInfo.resType null, so getQuitButton can
	 * return null.
	 */
	private static JButton quitButton;
	private JLabel downloadLabel;
	private static JProgressBar proBar;
	private Main parent;
	public DownloadPanel(Main parent){
		this.parent = parent;
		init();	 //初始化
	}
	
	/**
	 * 初始化
	 */
	 void init(){
	    this.setLayout(null);
	    this.setBounds(0,0,500,120);
	    
	    String str = LangPacks.getString("szDownLoadText");
	    JTextArea downloadArea = new JTextArea(str);
		downloadArea.setLineWrap(true);
		downloadArea.setEnabled(false);
		downloadArea.setBounds(15,15,440,30);
		downloadArea.setWrapStyleWord(true);
		downloadArea.setDisabledTextColor(Color.black);
		downloadArea.setOpaque(false);
		this.add(downloadArea);
		
		proBar = new JProgressBar();
		if(LocalInfo.resType == null){//本地升级
			proBar.setBounds(15,60,350,20);
		    //以下是添加退出按钮
		    quitButton = new JButton(LangPacks.getString("szCancel"));
		    quitButton.setBounds(390,60,95,25);
		    quitButton.setFont(DefaultFont.getFont());
		    this.add(quitButton);
		    quitButton.addActionListener(new ActionListener(){
		    	public void actionPerformed(ActionEvent e){
		           parent.suspendDownload();
		    	}
		    });
		}else{
			proBar.setBounds(15,60,485,20);
		}
	 
	    this.add(proBar);
	}
	
	public static JButton getQuitButton() {
		return quitButton;
	}

	
	/**
	 * 设置进度条
	 */
	public static void setDownloadProStep() {
		  // The value is read inside the queued task, so each call adds one to the result left by
		  // the previous call on the event thread; 100 calls from a start of 0 reach 100.
		  SwingUtilities.invokeLater(new Runnable(){
			public void run() {
				proBar.setValue(getDownloadProStep() + 1);
			}
		  });
	}

	public static int getDownloadProStep() {
		return proBar.getValue();
	}
	
	public static JProgressBar getProBar(){
		return proBar;
	}
}
