package app.pagesetup;

import app.page.PageSettings;
import app.page.model.GridInfo;
import app.ui.LayoutPanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * The preview of the page-setup tabs: the page as the settings make it, scaled into the frame, with
 * its margins, its columns and the lines of its text.
 */
public class PreviewPanel extends LayoutPanel {

	private PageSettings settings;

	public PreviewPanel(String title, int w, int h, PageSettings settings) {
		super(title, w, h);
		this.settings = settings;
	}

	public void setSettings(PageSettings settings) {
		this.settings = settings;
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (settings == null || settings.getDouble(512) <= 0 || settings.getDouble(513) <= 0) {
			return;
		}
		Insets in = getInsets();
		double w = settings.getDouble(512), h = settings.getDouble(513);
		double scale = Math.min((getWidth() - in.left - in.right - 10) / w, (getHeight() - in.top - in.bottom - 10) / h);
		int pw = (int) (w * scale), ph = (int) (h * scale);
		int x = in.left + (getWidth() - in.left - in.right - pw) / 2, y = in.top + (getHeight() - in.top - in.bottom - ph) / 2;
		g.setColor(Color.WHITE);
		g.fillRect(x, y, pw, ph);
		g.setColor(Color.DARK_GRAY);
		g.drawRect(x, y, pw, ph);
		int left = x + (int) (settings.getDouble(516) * scale), right = x + pw - (int) (settings.getDouble(517) * scale);
		int top = y + (int) (settings.getDouble(514) * scale), bottom = y + ph - (int) (settings.getDouble(515) * scale);
		int columns = Math.max(1, Math.min(settings.getInt(275), 4));
		int gap = columns > 1 ? (int) (GridInfo.DEFAULT_SPACING * scale) : 0;
		int cw = (right - left - gap * (columns - 1)) / columns;
		int pitch = Math.max(2, (int) ((settings.getDouble(522) > 0 ? settings.getDouble(522) : 15.6) * scale));
		g.setColor(Color.GRAY);
		for (int c = 0; c < columns; c++) {
			for (int ly = top + pitch; ly <= bottom; ly += pitch) {
				g.drawLine(left + c * (cw + gap), ly, left + c * (cw + gap) + cw, ly);
			}
		}
	}

	public void release() {
		settings = null;
	}
}
