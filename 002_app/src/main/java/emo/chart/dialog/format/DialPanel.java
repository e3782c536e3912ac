package emo.chart.dialog.format;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * The rotation dial: a half circle from -90 (down) to 90 degrees (up) whose hand shows the text's
 * angle. A click or drag on it turns the hand there and fires "degree" with the new angle (an
 * Integer).
 */
public class DialPanel extends JPanel {
	private int degree;
	private boolean degreeVisible = true;
	private String degreeText;

	public DialPanel() {
		MouseAdapter turn = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int old = degree;
				double a = Math.toDegrees(Math.atan2(getHeight() / 2.0 - e.getY(), Math.max(1, e.getX() - 10)));
				setDegree((int) Math.round(Math.max(-90, Math.min(90, a))));
				firePropertyChange("degree", old == degree ? null : Integer.valueOf(old), Integer.valueOf(degree));
			}

			public void mouseDragged(MouseEvent e) {
				mousePressed(e);
			}
		};
		addMouseListener(turn);
		addMouseMotionListener(turn);
	}

	public void setDegree(int degree) {
		this.degree = degree;
		degreeVisible = true;
		degreeText = null;
		repaint();
	}

	public int getDegree() {
		return degree;
	}

	public void setDegreeVisible(boolean visible) {
		degreeVisible = visible;
		repaint();
	}

	/** The text shown for the angle instead of its number. */
	public void setDegreeText(String text) {
		degreeText = text;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g0) {
		super.paintComponent(g0);
		Graphics2D g = (Graphics2D) g0;
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int cx = 10, cy = getHeight() / 2, r = Math.min(getWidth() - 20, getHeight() / 2 - 8);
		g.setColor(Color.gray);
		g.drawArc(cx - r, cy - r, 2 * r, 2 * r, -90, 180);
		for (int a = -90; a <= 90; a += 15) {
			double t = Math.toRadians(a);
			g.drawLine(cx + (int) (r * Math.cos(t)), cy - (int) (r * Math.sin(t)), cx + (int) ((r - 3) * Math.cos(t)), cy - (int) ((r - 3) * Math.sin(t)));
		}
		if (degreeVisible) {
			double t = Math.toRadians(degree);
			g.setColor(Color.red);
			g.drawLine(cx, cy, cx + (int) (r * Math.cos(t)), cy - (int) (r * Math.sin(t)));
			g.setColor(Color.black);
			g.drawString(degreeText != null ? degreeText : degree + "°", cx + 4, getHeight() - 4);
		}
	}
}
