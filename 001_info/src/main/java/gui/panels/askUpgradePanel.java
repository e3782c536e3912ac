/*
 * Shows a small undecorated, always-on-top dialog that slides up from the bottom-right of the
 * screen and asks whether to start an upgrade. Clicking the start label runs the setup program
 * inside the patch directory, if it is present, and exits. Clicking the cancel label deletes the
 * leftover upgrade files and exits. A helper thread performs the slide after the dialog is made
 * visible.
 */
package gui.panels;

import info.DefaultFont;
import info.LocalInfo;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import util.Debug;
import util.LangPacks;
import util.ToolKit;

public class askUpgradePanel extends JDialog{
	public int w = 219;
	public int h = 141;
	
	/**
	 * Label width and margin used to place the two clickable labels on the 219-pixel-wide dialog.
	 */
	private int buttonWidth = 80;
	private int space = 40;
	
	public askUpgradePanel(){
		init();
	}
	private void init(){
		this.setAlwaysOnTop(true);
		this.setUndecorated(true);
		this.setSize(w, h);
		
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension dim = kit.getScreenSize();
		ImageIcon backgroundImg = new ImageIcon(kit.getImage(ClassLoader.getSystemResource("img/startPatch.png")));
		JLabel backgroundLabel = new JLabel(backgroundImg);
		
		JLabel title = new JLabel(LangPacks.getString("szCaption"));
		title.setBounds(30, 8, 160, 20);
		title.setFont(DefaultFont.getFont());

	    JTextArea area = new JTextArea(LangPacks.getString("szCheckDownLoadText"));
	    area.setLineWrap(true);
	    area.setFocusable(false);
		area.setEditable(false);
	    area.setWrapStyleWord(true);
		area.setOpaque(false);
		area.setFont(DefaultFont.getFont());
		area.setBounds(15,45, 200,40);
		
		JLabel cancel = new JLabel("["+LangPacks.getString("szCancel")+"]");
		// Right-hand placement: x = 219 - 80 - 40 = 99.
		cancel.setBounds(w - buttonWidth - space, 95, buttonWidth, 25);
		cancel.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		cancel.setForeground(Color.blue);
		cancel.setFont(DefaultFont.getFont());
		cancel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only a left click acts; other mouse buttons are ignored.
				if(e.getButton() == MouseEvent.BUTTON1) {
					String current = ToolKit.getInstance().getCurrentPath();
					File patchDir = new File(current.concat(File.separator).concat(LocalInfo.PATCH_DIR));
					File onUpgradeini = new File(current.concat(File.separator).concat(LocalInfo.ON_UPGRADE));
					// AutoUpgrade, the OnUpgrade.ini marker and the Patch directory are each
					// removed only if they exist, so LocalInfo.needConnect later finds no marker
					// and reports that a connection is needed.
					File autoUpgrade = new File(current.concat(File.separator).concat("AutoUpgrade"));
					if(autoUpgrade.exists()){
						ToolKit.delTree(autoUpgrade);
					}
					if(onUpgradeini.exists())
						ToolKit.delTree(onUpgradeini);
					if(patchDir.exists()) {
						ToolKit.delTree(patchDir);
					}
					Debug.writeLogFile(null,"AutoMode,Mouse Click CanelButton,"+"delete Patch.");
					System.exit(0);
				}
			}
		});
		cancel.addMouseListener(new MouseAdapter(){
			public void mouseEntered(MouseEvent e){
				askUpgradePanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		});
		cancel.addMouseListener(new MouseAdapter(){
			public void mouseExited(MouseEvent e){
				askUpgradePanel.this.setCursor(Cursor.getDefaultCursor());
			}
		});
		
		JLabel startUpgrade = new JLabel("["+LangPacks.getString("szStartUpgrade")+"]");
		startUpgrade.setBounds(space, 95, buttonWidth, 25);
		startUpgrade.setForeground(Color.blue);
		startUpgrade.setFont(DefaultFont.getFont());
		startUpgrade.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				if(e.getButton() == MouseEvent.BUTTON1) {
					try {
						String setup = ToolKit.getInstance().
						getCurrentPath().concat(File.separator).
						concat(LocalInfo.PATCH_DIR).concat(File.separator).concat("setup");
						// The setup file is launched only if it exists, but the process exits
						// either way; only an exception while building the path or running exec
						// keeps the dialog open, after it is logged.
						if(new File(setup).exists()){
							Runtime.getRuntime().exec(new String[]{setup});
						}
						Debug.writeLogFile(null,"AutoMode,Mouse Click UpgradeButton,"+"Start Exec ".concat(setup));
						System.exit(0);
					} catch (Exception e1) {
						Debug.writeLogFile(null, e1.toString());
						e1.printStackTrace();
					}
				}
			}
		});
		startUpgrade.addMouseListener(new MouseAdapter(){
			public void mouseEntered(MouseEvent e){
				askUpgradePanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			}
		});
		startUpgrade.addMouseListener(new MouseAdapter(){
			public void mouseExited(MouseEvent e){
				askUpgradePanel.this.setCursor(Cursor.getDefaultCursor());
			}
		});
		
		this.add(title);
		this.add(area);
		this.add(cancel);
		this.add(startUpgrade);
		this.add(backgroundLabel);
		// Starts just below the visible screen area (y equals the screen height), 5 pixels in from
		// the right edge, so the slide reveals it from below.
		this.setLocation(dim.width - w -5, dim.height);
		this.setVisible(true);
		moveThread mv = new moveThread(this);
		this.setLocation(dim.width - w -5, dim.height);
		mv.start();
	}
	
	/**
	 * Raises the dialog 2 pixels every 38 ms for 100 steps: 200 pixels over roughly 3.8 seconds,
	 * which leaves the 141-pixel-high dialog with its bottom edge 59 pixels above the bottom of
	 * the screen.
	 */
	class moveThread extends Thread{
		private askUpgradePanel dialog;
		
		public moveThread(askUpgradePanel dialog){
			this.dialog = dialog;
		}
		
		public void run() {
			for(int i = 0 ;i<100;i++){
				dialog.setLocation(dialog.getX(), dialog.getY()-2);
				try {
					sleep(38);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	/**
	 * Standalone entry that only creates the dialog; the constructor already makes it visible and
	 * starts the slide.
	 */
	public static void main(String[] args) {
		new askUpgradePanel();
	}
}
