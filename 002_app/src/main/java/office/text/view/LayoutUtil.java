package office.text.view;

import office.document.model.Document2;
import office.model.layout.node.LayoutNode;

/** Finds pages in a layout. */
public class LayoutUtil {

	/** The page that holds the node; null for none. */
	public static PageNode getPage(LayoutNode node) {
		while (node != null && !(node instanceof PageNode)) {
			node = node.getParent();
		}
		return (PageNode) node;
	}

	/** The page of the document's layout that holds the offset. */
	public static PageNode findPage(Document2 document, long offset) {
		return getPage(((RootView) document.getView().getRootView()).getLeafAt(offset, false));
	}
}
