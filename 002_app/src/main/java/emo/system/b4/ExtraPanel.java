package emo.system.b4;

import app.ui.LayoutPanel;

import emo.system.AppContext;

import java.awt.Color;
import java.awt.FlowLayout;

/** The unfolded ribbon under the title bar: the active tab's commands. */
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

	/** Folded away, the commands go back beside the application's button. */
	public void removeNotify() {
		super.removeNotify();
		if (toolbar.extraPanel == null) {
			itemList.activate(-1);
		}
	}
}
