package emo.system;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * The program's icons by id, drawn: 1119 collated copies (two sets of pages 1 2 3), 1120 copies
 * not collated (pages 1 1, 2 2, 3 3).
 */
public class IconLoader {

	public static Icon getIcon(int id) {
		String[] stacks = id == 1119 ? new String[] {"123", "123"} : new String[] {"11", "22", "33"};
		return new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				for (int s = 0; s < stacks.length; s++) {
					for (int p = stacks[s].length(); p-- > 0;) {
						int px = x + s * 40 + p * 6, py = y + p * 4;
						g.setColor(Color.white);
						g.fillRect(px, py, 18, 24);
						g.setColor(Color.darkGray);
						g.drawRect(px, py, 18, 24);
						g.drawString(stacks[s].substring(p, p + 1), px + 6, py + 17);
					}
				}
			}

			public int getIconWidth() {
				return stacks.length * 40;
			}

			public int getIconHeight() {
				return 36;
			}
		};
	}
}
