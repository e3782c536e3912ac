package gui.panels;

import gui.Main;

import info.DefaultFont;
import info.XmlFileParse;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import util.Debug;
import util.LangPacks;
import util.ToolKit;

/**
 * 询问用户是否下载补丁
 */
public class AskIfDownLoadPanel extends JPanel {
	private Main parent;

	public AskIfDownLoadPanel(Main parent) {
		this.parent = parent;
		init();
	}

	void init() {
		this.setLayout(null);
		this.setBounds(0, 0, 350, 120);

		String str = MessageFormat.format(LangPacks.getString("szAskDownLoadText"), XmlFileParse.getPatchName(),
				NumberFormat.getNumberInstance().format(XmlFileParse.getFileLength()));
		JTextArea askArea = new JTextArea(str);
		askArea.setLineWrap(true);
		askArea.setEnabled(false);
		askArea.setBounds(15, 15, 320, 40);
		askArea.setWrapStyleWord(true);
		askArea.setDisabledTextColor(Color.black);
		askArea.setOpaque(false);
		this.add(askArea);

		JButton yesButton = new JButton(LangPacks.getString("szYes"));
		yesButton.setBounds(130, 70, 95, 25);
		yesButton.setFont(DefaultFont.getFont());
		this.add(yesButton);
		yesButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				parent.showDownloadPanel();
			}
		});

		JButton noButton = new JButton(LangPacks.getString("szNo"));
		noButton.setBounds(240, 70, 95, 25);
		noButton.setFont(DefaultFont.getFont());
		this.add(noButton);
		noButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ToolKit.getInstance().delXmlInfoFile();
				Debug.writeLogFile(null, "Mouse Click NoButton,exit.");
				System.exit(0);
			}
		});
	}
}
