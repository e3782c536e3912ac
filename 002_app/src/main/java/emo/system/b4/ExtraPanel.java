package emo.system.b4;

import app.ui.LayoutPanel;

import emo.system.AppContext;

import emo.system.toolbar.ToolbarSection;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

/** The unfolded ribbon under the title bar: the active tab's commands, or its groups. */
public class ExtraPanel extends LayoutPanel {

	private final ToolbarPanel toolbar;
	private final ItemBar itemList;

	public ExtraPanel(AppContext context, ToolbarPanel toolbar, ItemBar itemList) {
		super(new FlowLayout(FlowLayout.LEFT, 8, 8));
		this.toolbar = toolbar;
		this.itemList = itemList;
		setOpaque(true);
		setBackground(new Color(0xfffefefe));
	}

	/**
	 * Lays out the tab's ribbon groups side by side at their widths; where they don't fit, the last
	 * ones are asked first to shrink, at growing levels, down to a button that holds the group.
	 */
	public void doLayout() {
		Component[] c = getComponents();
		if (c.length == 0 || !(c[0] instanceof ToolbarSection)) {
			super.doLayout();
			return;
		}
		int n = c.length, avail = getWidth() - 8, total = 0;
		int[] w = new int[n];
		for (int i = 0; i < n; i++) {
			total += w[i] = ((ToolbarSection) c[i]).computeLayout(-1, 0);
		}
		for (int mode = 0; total > avail && mode < 8; mode++) {
			for (int i = n; i-- > 0 && total > avail;) {
				int width = ((ToolbarSection) c[i]).computeLayout(mode, total - avail);
				if (width > 0) {
					total += width - w[i];
					w[i] = width;
				}
			}
		}
		for (int i = 0, x = 4; i < n; i++) {
			int width = ((ToolbarSection) c[i]).computeLayout(Integer.MAX_VALUE, 0);
			c[i].setBounds(x, 1, width, 98);
			x += width;
		}
	}

	/** Folded away, the commands go back beside the application's button. */
	public void removeNotify() {
		super.removeNotify();
		if (toolbar.extraPanel == null) {
			itemList.activate(-1);
		}
	}
}
