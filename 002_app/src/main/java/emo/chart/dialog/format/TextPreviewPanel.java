package emo.chart.dialog.format;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * The text alignment tab's vertical text box: "文本" written top to bottom. A click on it chooses
 * that text (the panel's automatic text) and takes the focus, which blinks a caret under it.
 */
public class TextPreviewPanel extends JPanel {
	private static final String TEXT = "文本";
	private final TextAlignPanel owner;
	private boolean cursorVisible;

	public TextPreviewPanel(TextAlignPanel owner, LabelSettings settings) {
		this.owner = owner;
		setFocusable(true);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				requestFocusInWindow();
				owner.setAutoFlag(true);
				repaint();
			}
		});
	}

	public void setCursorVisible(boolean visible) {
		cursorVisible = visible;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		int h = g.getFontMetrics().getHeight(), x = (getWidth() - g.getFontMetrics().charWidth('文')) / 2;
		int y = (getHeight() - h * TEXT.length()) / 2;
		g.setColor(owner.getAutoFlag() ? Color.blue : Color.black);
		for (int i = 0; i < TEXT.length(); i++) {
			g.drawString(TEXT.substring(i, i + 1), x, y + h * i + g.getFontMetrics().getAscent());
		}
		if (cursorVisible) {
			g.drawLine(x, y + h * TEXT.length() + 1, getWidth() - x, y + h * TEXT.length() + 1);
		}
	}
}
