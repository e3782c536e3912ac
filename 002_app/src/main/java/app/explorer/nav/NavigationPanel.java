/*
 * Shows a row of navigation toggle buttons that drive the frame's file list. The fixed slots are
 * history or network space (index 0), desktop (1), documents (2), computer (3) and an optional
 * neighborhood button (4), and addPathButton appends buttons after them. A click reaches
 * actionPerformed and Enter reaches activateButton through keyPressed; both dispatch on the button
 * text to a fileList call, or match a path button by its action command against targetPath.
 * selectPath syncs the selection from a path name, by fixed slot index, or by pengdingText while a
 * click is being dispatched. Entering history saves and clears the frame's view state, and leaving
 * it restores that state.
 */
package app.explorer.nav;

import app.ui.IconToggleButton;
import app.ui.LayoutPanel;
import app.ui.RadioGroup;
import app.ui.BorderDefaults;

import emo.enative.ENativeMethods;
import emo.enative.Neighborhood;
import emo.system.AppContext;
import emo.system.ImageResources;
import emo.system.SystemPaths;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JToggleButton;
import javax.swing.border.BevelBorder;

/**
 * <strong>Note: </strong>Navigation Panel is used to show the buttons
 * of some exist path, so that user can press the button rapidly to enter the
 * wanted storage path.
 * 
 */

public class NavigationPanel extends LayoutPanel implements KeyListener,
		ActionListener {
	/**
	 * the main frame of this system
	 * 
	 * @see MainFrame
	 */
	private MainFrame frame;
	/**
	 * buttonGroup holds all the buttons that are added to this panel, and it
	 * is used to select a button by its index.
	 * 
	 * @see IconToggleButton
	 */
	private RadioGroup buttonGroup;
	/**
	 * Null unless the neighborhood is enabled and present when the panel is built.
	 */
	protected IconToggleButton neighborButton;
	private IconToggleButton networkButton;
	private IconToggleButton desktopButton;
	private IconToggleButton documentsButton;
	private IconToggleButton computerButton;

	private BevelBorder border;
	/**
	 * buttons indicate all the toggle buttons add to this panel
	 * 
	 */
	private Vector buttons;
	/**
	 * Empty except while actionPerformed runs; when non-empty, selectPath selects by this text
	 * instead of by path.
	 */
	private String pengdingText = "";
	/**
	 * View state saved on entering history; restored and cleared by the next non-history button.
	 */
	private String historyState;

	/**
	 * Index chosen by selectPath, or -1 when no fixed slot or path matched.
	 */
	private int selectedIndex;

	/**
	 * Directory listed by the history button, created on demand.
	 */
	protected String cachePath;

	protected String documentsPath;

	/**
	 * Both are overwritten by every addPathButton call, so only the most recently added path
	 * button matches in dispatch.
	 */
	protected String targetPath;

	protected String currentPath;

	private String neighborName;

	private String desktopName = NavConfig.DESKTOP.toString();

	/**
	 * Size passed to every button, fixed and added.
	 */
	int buttonWidth = 85;
	int buttonHeight = 64;

	/**
	 * constructor that initialize this panel
	 * 
	 * @param frame
	 *            indicates the main frame of this system
	 */
	public NavigationPanel(MainFrame frame, boolean canAddButton) {
		this.frame = frame;
		initLayout();
		buttons = new Vector();
		buttonGroup = new RadioGroup();

		cachePath = NavConfig.getHistoryPath();
		boolean showNeighbor = NavConfig.isNeighborhoodEnabled();
		boolean selectNeighor = false;
		File file = new File(cachePath);
		// mkdir creates only the last directory level; if parents are missing it fails silently
		// and listing proceeds anyway.
		if (!file.exists() || !file.isDirectory()) {
			file.mkdir();
		}
		documentsPath = SystemPaths
				.getPath(0);

		// The neighborhood button needs the config flag, a loaded neighborhood and a native
		// neighbor all at once.
		if (showNeighbor && Neighborhood.getNeighborhood().isLoad()
				&& ENativeMethods.hasNeighbor()) {
			selectNeighor = true;
			neighborName = ENativeMethods.getNeighborName();
		}

		// Slot 0 shares one icon but changes its text, and all dispatch keys on that text; the
		// network version starts disabled until setNetworkEnabled.
		if (AppContext.getInstance(this.frame).networkEnabled) {
			networkButton = new IconToggleButton(ImageResources.get(1096), "网络空间",
					this.buttonWidth, this.buttonHeight);
			networkButton.setText("网络空间");
			networkButton.setOwnerFrame(this.frame);
			networkButton.configureLabel(true, '!', null);
			networkButton.setEnabled(false);
		} else {
			networkButton = new IconToggleButton(ImageResources.get(1096), "历史",
					this.buttonWidth, this.buttonHeight);
			networkButton.setText("历史");
			networkButton.setOwnerFrame(this.frame);
			networkButton.configureLabel(true, '!', null);
		}

		this.desktopButton = new IconToggleButton(
				ImageResources.get(1079), "桌面",
				this.buttonWidth, this.buttonHeight);
		this.desktopButton.setText("桌面");
		this.desktopButton.setOwnerFrame(this.frame);
		this.desktopButton
				.configureLabel(true, '!', null);

		this.documentsButton = new IconToggleButton(
				ImageResources.get(1089), "我的文档",
				this.buttonWidth, this.buttonHeight);
		this.documentsButton.setText("我的文档");
		this.documentsButton.setOwnerFrame(this.frame);
		this.documentsButton.configureLabel(true, '!', null);

		networkButton.setToggleMode(true);
		desktopButton.setToggleMode(true);
		documentsButton.setToggleMode(true);

		this.computerButton = new IconToggleButton(
				ImageResources.get(2146), "我的电脑",
				this.buttonWidth, this.buttonHeight);
		this.computerButton.setText("我的电脑");
		this.computerButton.setOwnerFrame(this.frame);
		this.computerButton
				.configureLabel(true, '!', null);

		networkButton.addActionListener(this);
		networkButton.addKeyListener(this);
		desktopButton.addActionListener(this);
		desktopButton.addKeyListener(this);
		documentsButton.addActionListener(this);
		documentsButton.addKeyListener(this);
		computerButton.addActionListener(this);
		computerButton.addKeyListener(this);
		add(networkButton);
		add(desktopButton);
		add(documentsButton);
		add(computerButton);

		// This order fixes the indices that selectPath hardcodes: 0 network or history, 1 desktop,
		// 2 documents, 3 computer.
		buttons.add(networkButton);
		buttons.add(desktopButton);
		buttons.add(documentsButton);
		buttons.add(computerButton);

		buttonGroup.add(networkButton);
		buttonGroup.add(desktopButton);
		buttonGroup.add(documentsButton);
		buttonGroup.add(computerButton);

		if (showNeighbor && selectNeighor) {
			neighborButton = new IconToggleButton(
					ImageResources.get(1136), neighborName,
					this.buttonWidth, this.buttonHeight);
			neighborButton.setText(neighborName);
			neighborButton.setOwnerFrame(this.frame);
			neighborButton.configureLabel(true, '!', null);
			neighborButton.setToggleMode(true);
			add(neighborButton);
			neighborButton.addActionListener(this);
			neighborButton.addKeyListener(this);
			buttons.add(neighborButton);
			buttonGroup.add(neighborButton);
		}
	}

	/**
	 * key pressed event occurred interface
	 * 
	 */
	public void keyPressed(KeyEvent e) {
		// A shortcut handled by the frame takes priority, and Enter is then not processed here.
		if (frame.handleShortcut(e)) {
			return;
		}
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			Object source = e.getSource();
			if (source instanceof IconToggleButton) {
				activateButton(e);
				e.consume();
			}
			break;
		}
	}

	/**
	 * key released event occurred interface
	 * 
	 */
	public void keyReleased(KeyEvent e) {

	}

	/**
	 * key typed event occurred interface
	 * 
	 */
	public void keyTyped(KeyEvent e) {

	}

	/**
	 * activate each button when key pressed event occurred
	 * 
	 * @param e
	 *            indicates the key event occurred when user presses key
	 */
	public void activateButton(KeyEvent e) {

		frame.stopEditing();
		JToggleButton button = (JToggleButton) e.getSource();
		String name = button.getText();

		// 首先将点击的button设置为选中，并把其它几个button的选中状态取消
		for (int j = 0; j < buttons.size(); j++) {
			JToggleButton jb = (JToggleButton) buttons.elementAt(j);
			if (jb.getText().equals(name)) {
				jb.setSelected(true);
			} else {
				jb.setSelected(false);
			}
		}
		// neighborName may be null, and equals(null) is false, so that branch is skipped without
		// error.
		if (name.equals("桌面")) {
			frame.fileList.resetView();
			frame.fileList.showRoot(0);
		} else if (name.equals("我的电脑")) {
			frame.fileList.resetView();
			frame.fileList.showRoot(1);
		} else if (name.equals("历史")) {
			File historyFile = new File(cachePath);
			if (!historyFile.exists() || !historyFile.isDirectory()) {
				historyFile.mkdir();
			}
			frame.fileList.listFiles(historyFile.getPath());
		} else if (name.equals(neighborName)) {
			frame.fileList.showNeighborhood(frame.neighborhoodRoot);
		} else if (name.equals("我的文档")) {
			File historyFile = new File(documentsPath);
			if (!historyFile.exists() || !historyFile.isDirectory()) {
				historyFile.mkdir();
			}
			frame.fileList.listFiles(historyFile.getPath());
		} else if (name.equals("网络空间")) {
			frame.fileList.openNetworkSpace(name);
		} else if (targetPath != null && targetPath.equals(button.getActionCommand())) {
			if (currentPath.toLowerCase().startsWith("ftp://")) {
				String s = currentPath.substring(6);
				int i = s.indexOf("/");
				String ss = null;
				if (i < 0)
					ss = currentPath.substring(6);
				else
					ss = s.substring(0, i);
				frame.fileList.openFtp(ss);
			} else
				frame.fileList.listFiles(currentPath);
		}
		// Running after the listing call, this keeps history's view state separate from the other
		// locations.
		if (name.equals("历史")) {
			historyState = frame.getViewState().toString();
			frame.clearViewState();
		} else if (historyState != null) {
			frame.restoreViewState(historyState);
			historyState = null;
		}
	}

	/**
	 * initial the layout for this panel
	 * 
	 */
	private void initLayout() {
		FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, 0);
		this.setLayout(layout);
		this.setBorder(BorderDefaults.panelBorder);
	}

	/**
	 * select some path
	 * 
	 * @param name
	 *            indicate the selected pathname of this system which can be
	 *            found in toggle button
	 */
	public void selectPath(String name) {
		// The first mode matches a path against fixed slot indices, and each slot branch returns
		// once it selects.
		selectedIndex = -1;
		int tempint = buttons.size();
		if (pengdingText.equals("")) {
			for (int i = 0; i < tempint; i++) {

				if ((name.equalsIgnoreCase(desktopName) && i == 1)) {
					selectedIndex = 1;

					buttonGroup.select(1);
					return;
				} else if (i == 4 && neighborName != null
						&& name.equals(neighborName.trim())) {
					selectedIndex = 4;
					buttonGroup.select(4);
					return;
				} else if (name.equalsIgnoreCase("网络空间") && i == 0) {
					selectedIndex = 0;
					frame.fileList.upButton.setEnabled(false);
					buttonGroup.select(0);
					return;
				} else if (name.equalsIgnoreCase(cachePath) && i == 0) {
					selectedIndex = 0;
					frame.fileList.upButton.setEnabled(false);
					buttonGroup.select(0);
					return;
				} else if (name.equalsIgnoreCase(documentsPath) && i == 2) {
					selectedIndex = 2;
					buttonGroup.select(2);
					return;
				} else if ((name.equalsIgnoreCase("我的电脑")
						|| name.equalsIgnoreCase("/") || ((Neighborhood
						.getNeighborhood().isLoad()) && name
						.equalsIgnoreCase(ENativeMethods
								.getDriveName()))) && i == 3) {
					selectedIndex = 3;
					buttonGroup.select(3);
					return;
				} else if (currentPath != null) {

					// Path matches here select without returning, so the loop continues over later
					// indices.
					if (name.equalsIgnoreCase(currentPath)) {
						selectedIndex = i;
						buttonGroup.select(i);
					} else if (currentPath.toLowerCase().startsWith("ftp://")) {
						String s = currentPath.substring(6);
						int index = s.indexOf("/");
						String ss = null;
						if (index < 0)
							ss = currentPath.substring(6);
						else
							ss = s.substring(0, index);
						if (name.equalsIgnoreCase(ss)) {
							selectedIndex = i;
							buttonGroup.select(i);
						} else {
							((JToggleButton) buttons.elementAt(i))
									.setSelected(false);
						}
					} else {
						((JToggleButton) buttons.elementAt(i))
								.setSelected(false);
					}
				} else {

					JToggleButton jb = (JToggleButton) buttons.elementAt(i);
					jb.setSelected(false);
				}
			}
		}

		else {
			// Click mode: only the button whose text equals pengdingText is considered, and every
			// other button is deselected.
			for (int i = 0; i < tempint; i++) {
				JToggleButton jb = (JToggleButton) buttons.elementAt(i);
				if (jb.getText().equalsIgnoreCase(pengdingText)) {
					selectedIndex = i;
					if (name.equalsIgnoreCase(cachePath)
							|| name.equalsIgnoreCase("网络空间")) {
						frame.fileList.upButton.setEnabled(false);
					}
					// The last button stays selected only if the name equals currentPath or its
					// FTP host.
					if (i == tempint - 1 && currentPath != null
							&& !name.equals(currentPath)) {
						if (currentPath.toLowerCase().startsWith("ftp://")) {
							String s = currentPath.substring(6);
							int index = s.indexOf("/");
							String ss = null;
							if (index < 0)
								ss = currentPath.substring(6);
							else
								ss = s.substring(0, index);
							if (name.equalsIgnoreCase(ss)) {
								jb.setSelected(true);
							} else {
								jb.setSelected(false);
							}
						} else {
							jb.setSelected(false);
						}
					} else
						jb.setSelected(true);

				} else {
					jb.setSelected(false);
				}
			}
		}

	}

	/**
	 * remove all listeners from this panel
	 * 
	 */
	public void removeListeners() {
		// Also nulls frame, buttons and the group, so calls that use them afterwards throw
		// NullPointerException.
		networkButton.removeActionListener(this);
		networkButton.removeKeyListener(this);
		desktopButton.removeActionListener(this);
		desktopButton.removeKeyListener(this);
		documentsButton.removeActionListener(this);
		documentsButton.removeKeyListener(this);
		computerButton.removeActionListener(this);
		computerButton.removeKeyListener(this);

		if (neighborButton != null) {
			neighborButton.removeActionListener(this);
			neighborButton.removeKeyListener(this);
		}

		buttonGroup = null;
		networkButton = null;
		desktopButton = null;
		documentsButton = null;
		computerButton = null;
		neighborButton = null;
		border = null;
		buttons = null;
		frame = null;

	}

	/**
	 * get some button selected index by ordering
	 * 
	 * @return selected button index by ordering
	 */
	public int getSelectedIndex() {

		return selectedIndex;

	}

	/**
	 * action performed event occurred interface
	 * 
	 */
	public void actionPerformed(ActionEvent e) {
		frame.stopEditing();
		JToggleButton button = (JToggleButton) e.getSource();
		// Set before dispatch so selectPath calls during the listing select by this text; reset at
		// the end.
		pengdingText = button.getText();

		if (pengdingText.equals("桌面")) {
			frame.fileList.resetView();
			frame.fileList.showRoot(0);
		} else if (pengdingText.equals("我的电脑")) {
			frame.fileList.resetView();
			frame.fileList.showRoot(1);
		} else if (pengdingText.equals("历史")) {
			File historyFile = new File(cachePath);
			if (!historyFile.exists() || !historyFile.isDirectory()) {
				historyFile.mkdir();
			}
			frame.fileList.listFiles(historyFile.getPath());
		} else if (pengdingText.equals(neighborName)) {
			frame.fileList.showNeighborhood(frame.neighborhoodRoot);
		} else if (pengdingText.equals("我的文档")) {

			File historyFile = new File(documentsPath);
			if (!historyFile.exists() || !historyFile.isDirectory()) {
				historyFile.mkdir();
			}
			frame.fileList.listFiles(historyFile.getPath());
		} else if (pengdingText.equals("网络空间")) {

			frame.fileList.openNetworkSpace(pengdingText);

		} else if (targetPath != null && targetPath.equals(button.getActionCommand())) {
			if (currentPath.toLowerCase().startsWith("ftp://")) {
				String s = currentPath.substring(6);
				int i = s.indexOf("/");
				String ss = null;
				if (i < 0)
					ss = currentPath.substring(6);
				else
					ss = s.substring(0, i);
				frame.fileList.openFtp(ss);
			} else
				frame.fileList.listFiles(currentPath);
		}
		if (pengdingText.equals("历史")) {
			// As in activateButton, the view state is saved and cleared.
			historyState = frame.getViewState().toString();
			frame.clearViewState();
		} else if (historyState != null) {
			frame.restoreViewState(historyState);
			historyState = null;
		}
		pengdingText = "";
	}

	/**
	 * Enables or disables the network space button.
	 * 
	 * @param temp whether the button is enabled
	 */
	public void setNetworkEnabled(boolean temp) {
		// Has an effect only when slot 0 is network space; the history button keeps its state.
		if (networkButton.getText().equals("网络空间")) {
			networkButton.setEnabled(temp);
		}
	}

	/**
	 * 增加路径button
	 */
	public void addPathButton(Object lab, String name, String tarPath,
			String curPath) {
		// Returns only when both icon and name are null; either one alone still creates a button.
		if (lab == null && name == null)
			return;
		this.targetPath = tarPath;
		this.currentPath = curPath;
		// The constructor gets tarPath, the command that dispatch compares, while the visible text is name.
		IconToggleButton newbutton = new IconToggleButton(lab, tarPath, buttonWidth,
				buttonHeight);
		newbutton.setText(name);
		newbutton.setOwnerFrame(frame);
		newbutton.configureLabel(true, '!', null);
		newbutton.setToggleMode(true);
		add(newbutton);
		newbutton.addActionListener(this);
		newbutton.addKeyListener(this);

		buttons.add(newbutton);
		buttonGroup.add(newbutton);
	}

	/**
	 * @return the documentsButton
	 */
	public IconToggleButton getDocumentsButton() {
		return documentsButton;
	}
}
