package b.x.d.zoom;

import pdf.view.PdfViewer;

/** The zooms a view takes, 10% to 400%, and the reading of a zoom typed or chosen by label. */
public class ZoomLimits {

	public static final float MIN_ZOOM = 0.1F;
	public static final float MAX_ZOOM = 4.0F;

	private static final String[] FIT_LABELS = {"\u9002\u5408\u9875\u9762", "\u9002\u5408\u5bbd\u5ea6",
			"\u9002\u5408\u9ad8\u5ea6"};

	/**
	 * Fills info from the text ("88%", "实际大小" or a fit label) and returns the scale it gives
	 * the viewer; -1 for text that names no zoom.
	 */
	public static float parseZoom(PdfViewer viewer, String text, ZoomInfo info) {
		text = text.trim();
		for (int type = 0; type < FIT_LABELS.length; type++) {
			if (text.equals(FIT_LABELS[type])) {
				info.set(type, 1.0F);
				return viewer.getFitScale(type);
			}
		}
		float scale = -1;
		if (text.equals("\u5b9e\u9645\u5927\u5c0f")) {
			scale = 1;
		} else if (text.endsWith("%")) {
			try {
				scale = Float.parseFloat(text.substring(0, text.length() - 1)) / 100;
			} catch (NumberFormatException ex) {
			}
		}
		info.set(-1, scale);
		return scale;
	}
}
