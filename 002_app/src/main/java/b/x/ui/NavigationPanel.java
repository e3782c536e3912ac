package b.x.ui;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.icepdf.core.pobjects.OutlineItem;
import org.icepdf.core.pobjects.Outlines;

import pdf.view.PageNavigator;
import pdf.view.PdfViewer;

/** The bookmarks (outline) of a viewer's document as a tree; a click goes to the bookmark's place. */
public class NavigationPanel extends JPanel {

	private PdfViewer viewer;
	private final JTree tree;
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();

	public NavigationPanel(PdfViewer viewer) {
		super(new BorderLayout());
		this.viewer = viewer;
		Outlines outlines = viewer.getDocument().getCatalog().getOutlines();
		if (outlines != null) {
			addItems(root, outlines.getRootOutlineItem());
		}
		tree = new JTree(root);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		tree.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				if (path != null && tree.isEnabled()) {
					Object item = ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
					new PageNavigator().goToOutline(NavigationPanel.this.viewer, (OutlineItem) item);
				}
			}
		});
		add(new JScrollPane(tree));
	}

	private static void addItems(DefaultMutableTreeNode node, OutlineItem item) {
		for (int i = 0; i < item.getSubItemCount(); i++) {
			OutlineItem sub = item.getSubItem(i);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(sub) {
				public String toString() {
					return sub.getTitle();
				}
			};
			node.add(child);
			addItems(child, sub);
		}
	}

	/** Selects the first bookmark that points at the page (counted from 0). */
	public void setCurrentPage(int page) {
		for (Enumeration<?> e = root.preorderEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			OutlineItem item = (OutlineItem) node.getUserObject();
			if (item != null && item.getDest() != null && item.getDest().getPageReference() != null
					&& viewer.getDocument().getPageTree().getPageNumber(item.getDest().getPageReference()) == page) {
				tree.setSelectionPath(new TreePath(node.getPath()));
				return;
			}
		}
	}

	public void setActive(boolean active) {
		tree.setEnabled(active);
	}

	public void dispose() {
		removeAll();
		viewer = null;
	}
}
