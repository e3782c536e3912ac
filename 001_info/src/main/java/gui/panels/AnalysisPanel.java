/*
 * Builds the fixed-layout panel that UpgradeInfoCheck advances during its analysis step: a wrapped
 * read-only message over a progress bar, plus a cancel button when LocalInfo.resType is null.
 * Other code moves the bar through the static accessors once a panel exists.
 */
package gui.panels;

import info.DefaultFont;
import info.LocalInfo;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import util.LangPacks;

public class AnalysisPanel extends JPanel {
	private JButton quitButton;
    /**
     * Static, so each new panel replaces the bar that the accessors act on.
     */
    private static JProgressBar proBar;
    
	public AnalysisPanel() {
		init();
	}

	void init() {
		this.setLayout(null);
		this.setBounds(0, 0, 500, 120);
		this.setPreferredSize(new Dimension(500, 140));

		String str = LangPacks.getString("szConnectText");
		JTextArea infoArea = new JTextArea(str);
		infoArea.setLineWrap(true);
		infoArea.setEnabled(false);
		infoArea.setBounds(15, 15, 430, 30);
		infoArea.setWrapStyleWord(true);
		infoArea.setDisabledTextColor(Color.black);
		infoArea.setOpaque(false);
		this.add(infoArea);

        proBar = new JProgressBar();
		// This cancel button ends the whole process instead of only closing the panel.
		if(LocalInfo.resType == null){//本地升级
	        proBar.setBounds(15, 60, 350, 20);
	        //以下是添加 取消按钮
	        quitButton = new JButton(LangPacks.getString("szCancel"));
	        quitButton.setBounds(390, 60, 95, 25);
	        quitButton.setFont(DefaultFont.getFont());
	        this.add(quitButton);
	        quitButton.addActionListener(new ActionListener(){
	        	public void actionPerformed(ActionEvent e){
	        		System.exit(0);
	        	}
	        });
		}else{
			proBar.setBounds(15, 60, 485, 20);
		}
        this.add(proBar);
	}

	public static int getProgressBarValue() {
		return proBar.getValue();
	}
	/**
	 * Adds step to the current value; the bar's default 0 to 100 range clamps the sum, so 50 plus
	 * 100 gives 100.
	 */
	public static void setProgressBar(int step) {
		int currentVal = proBar.getValue();
		proBar.setValue(currentVal + step);
	}
}
