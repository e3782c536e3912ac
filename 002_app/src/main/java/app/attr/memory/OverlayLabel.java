/*
 * A transparent label laid over a GridTable that hands all its painting to the table's
 * paintOverlay.
 */
package app.attr.memory;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * 表格覆盖层。
 * 将该覆盖层置于表格本身之上，用来绘制不规则的指引线。
 */
public class OverlayLabel extends JLabel {

	GridTable table;
	
	public OverlayLabel(GridTable table) {
		this.table = table;
	}

	@Override
	public void paint(Graphics g) {
		table.paintOverlay(g);
	}

}
