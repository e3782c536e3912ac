/*
 * Hosts the attribute browser: a horizontal split pane with the AttributeTree on the left and the
 * selected node's panel on the right. The tree calls showPanel when a node is selected and
 * refreshLayout after F5. componentResized resizes the tree's scroll pane and revalidates. The
 * constructor builds the layout, registers the resize listener, then centers and shows the window.
 */
package app.props.tree;

import app.ui.BaseDialog;

import emo.system.AppContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;

/**
 * 属性对话框类
 */
public class AttributeDialog extends BaseDialog implements ComponentListener, KeyListener {

	JSplitPane splitPane;
	JScrollPane treeScroll;
	AttributeTree tree;

	private AppContext app;

	/**
	 * setModal(false) runs after super, so the dialog ends up non-modal whatever modal says.
	 * Centering uses the 600x400 size set here: on a 1920x1080 screen the dialog lands at (660,
	 * 340).
	 */
	public AttributeDialog(Frame parent, AppContext app, boolean modal) {
		super(parent, modal);
		this.app = app;
		setModal(false);
		setTitle("WP自动化测试");
		setSize(600, 400);
		initLayout();
		initListeners();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(((int) screenSize.getWidth() - getWidth()) / 2,
				((int) screenSize.getHeight() - getHeight()) / 2);
		show();
	}

	// 刷新当前选中节点的属性面板
	public void applyTreeSelection() {
		tree.applySelection();
	}

	public JTree getTree() {
		return tree;
	}

	public void initLayout() {
		Container cPanel = this.getContentPane();
		cPanel.setLayout(new BorderLayout()); // the base dialog's pane places by hand
		/**            准备树结构          **/
		tree = new AttributeTree(this, app);
		treeScroll = new JScrollPane(tree,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// One third of the width minus a 2-pixel margin, and the height minus 30: 600 / 3 - 2 =
		// 198 wide, 400 - 30 = 370 high.
		treeScroll.setBounds(2, 2, getWidth() / 3 - 2, getHeight() - 30);
		// Stays in the right pane until the first tree selection replaces it through showPanel.
		JPanel nilPanel = new JPanel(); // 初始的属性面板
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, nilPanel);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerSize(10);
		splitPane.setDividerLocation(200);
		cPanel.add(splitPane, BorderLayout.CENTER);
	}

	void initListeners() {
		addComponentListener(this);
	}

	public void showPanel(Component panel) {
		splitPane.setRightComponent(panel);
	}

	public void clearPanel(Component panel) {
	}
	
	public static void main(String[] args) {
		new AttributeDialog(new Frame(), AppContext.create(null), true);
	}

	@Override
	public void componentHidden(ComponentEvent arg0) {
	}

	@Override
	public void componentMoved(ComponentEvent arg0) {
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Same formula as initLayout, recomputed from the new dialog size.
		treeScroll.setBounds(2, 2, getWidth() / 3 - 2, getHeight() - 30);
		treeScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		treeScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		refreshLayout();
	}

	/**
	 * Called both from componentResized and from AttributeTree.applySelection after a panel
	 * refresh.
	 */
	public void refreshLayout() {
		validate();
		synchronized (getTreeLock()) { // Container.validateTree asks for the lock on Java 17
			validateTree();
		}
		repaint();
	}

	@Override
	public void componentShown(ComponentEvent arg0) {
	}

	@Override
	public void keyPressed(KeyEvent arg0) {
	}

	@Override
	public void keyReleased(KeyEvent arg0) {
	}

	@Override
	public void keyTyped(KeyEvent arg0) {
	}
}
