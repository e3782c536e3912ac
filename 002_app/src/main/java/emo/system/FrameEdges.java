package emo.system;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The strips around the content of a frame the system draws: 0 top, 1 right, 2 bottom (the status
 * bar: the main window's title), 3 left.
 */
public class FrameEdges {

	private final Component[] edges = new Component[4];

	public FrameEdges() {
		for (int i = 0; i < 4; i++) {
			edges[i] = new JPanel();
			edges[i].setPreferredSize(new Dimension(2, 2));
		}
		JLabel status = new JLabel(" ");
		status.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		status.setOpaque(true); // a new title is drawn over the old one cleared,
		status.setMaximumSize(new Dimension(Short.MAX_VALUE, Short.MAX_VALUE)); // across the bar
		edges[2] = status;
	}

	public Component getEdge(int i) {
		return edges[i];
	}

	/** The style changed. */
	public void refreshStyle() {
		for (Component c : edges) {
			SwingUtilities.updateComponentTreeUI(c);
		}
	}
}
