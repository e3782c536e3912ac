package b.x.d;

import java.awt.Image;
import java.util.LinkedHashMap;
import java.util.Map;

import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.util.GraphicsRenderingHints;

/** What the PDF views share: the pages last drawn, as images by document, page and zoom. */
public class SharedResources {

	private static final SharedResources INSTANCE = new SharedResources();
	private static final int SIZE = 12;

	private final Map<String, Image> pages = new LinkedHashMap<String, Image>(16, 0.75F, true) {
		protected boolean removeEldestEntry(Map.Entry<String, Image> eldest) {
			return size() > SIZE;
		}
	};

	public static SharedResources getInstance() {
		return INSTANCE;
	}

	/** The page drawn at the zoom; null when the document can't draw it. */
	public synchronized Image getPageImage(Document document, int page, float zoom) {
		String key = System.identityHashCode(document) + "/" + page + "/" + zoom;
		Image image = pages.get(key);
		if (image == null) {
			try {
				image = document.getPageImage(page, GraphicsRenderingHints.SCREEN, Page.BOUNDARY_CROPBOX, 0, zoom);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				return null;
			}
			pages.put(key, image);
		}
		return image;
	}

	public synchronized void release() {
		pages.clear();
	}
}
