/*
 * Paints the dialog's heap bar as a yellow fill proportional to used memory, with the dialog's
 * usage text drawn on top.
 */
package app.action.finder;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class HeapGraphPanel extends JPanel {
	
	final HeapStatusDialog dialog;

	HeapGraphPanel(HeapStatusDialog dialog) {
		this.dialog = dialog;
	}

	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		int width =  getWidth();
		int height = getHeight();
		// Used share of the width: 30 MB used of 120 MB on a 200-pixel panel fills 50 pixels.
		int used =   (int) (((double) dialog.usedMemory()) / dialog.totalMemory2() * width);
		g.setColor(Color.yellow);
		g.fillRect(0, 0, used, height);
		g.setColor(Color.BLACK);
		g.drawString(dialog.usageText, 0, dialog.fontAscent);
	}
}
