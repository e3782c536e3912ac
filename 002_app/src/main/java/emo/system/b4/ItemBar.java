package emo.system.b4;

import app.ui.LayoutPanel;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;
import emo.system.toolbar.ToolbarSection;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;

/**
 * The title bar's tabs (items, null when there are none) and, beside the application's button, the
 * commands of the active tab; while the ribbon is unfolded they stand in its panel instead.
 */
public class ItemBar extends LayoutPanel {

	/** Where the first tab starts in the strip: room for the page combo. */
	private static final int START = 160;

	public ItemTab[] items;
	private final AppContext context;
	private final ToolbarPanel toolbar;
	private int active;

	public ItemBar(AppContext context, ToolbarPanel toolbar) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 1));
		this.context = context;
		this.toolbar = toolbar;
	}

	/** Mode 0 hides the commands, any other shows them. */
	public void setMode(int mode) {
		setVisible(mode != 0);
	}

	/** The tab of the item, null when none shows it. */
	public ItemTab find(ItemDescriptor item) {
		for (int i = 0; items != null && i < items.length; i++) {
			if (items[i].item == item) {
				return items[i];
			}
		}
		return null;
	}

	/** Takes the tabs of the application (its item 1) and activates the one active before. */
	public void load(int appId) {
		Object obj = toolbar.model.getItem(appId, 1);
		items = null;
		if (obj instanceof ItemDescriptor) {
			Object[] tabs = ((ItemDescriptor) obj).resolve(context.resources, 16).getChildren();
			items = new ItemTab[tabs.length];
			int n = 0;
			for (int i = 0, x = START; i < tabs.length; i++) {
				// A tab a macro hid is left out.
				if (!((DataValue) tabs[i]).isHidden(context.resources, null)) {
					items[n] = new ItemTab((ItemDescriptor) tabs[i], x);
					x += items[n++].width;
				}
			}
			items = n == 0 ? null : java.util.Arrays.copyOf(items, n); // none when a macro hid every tab
		}
		activate(-1);
	}

	/** The width the commands take, at most max. */
	public int fitWidth(int max) {
		return Math.min(max, getPreferredSize().width);
	}

	/** Activates tab index (0x1000 | index as the title bar hits it; -1 the active one again). */
	public void activate(int index) {
		if (index >= 0) {
			active = index & 0xfff;
		}
		Container panel = toolbar.extraPanel != null ? toolbar.extraPanel : this;
		removeAll();
		panel.removeAll();
		for (int i = 0; items != null && i < items.length; i++) {
			items[i].active = i == active;
			if (i == active) {
				Object[] list = items[i].item.resolve(context.resources, 16).getChildren();
				for (Object entry : list) {
					if (((DataValue) entry).isHidden(context.resources, null)) {
						continue;
					}
					// A group of the tab is a ribbon group on the unfolded ribbon, its commands beside the tabs.
					if (entry instanceof ItemDescriptor && panel != this) {
						panel.add(new ToolbarSection(context.resources, (ItemDescriptor) entry, true));
						continue;
					}
					Object[] group = entry instanceof ItemDescriptor ? ((ItemDescriptor) entry).resolve(context.resources, 16).getChildren() : new Object[] { entry };
					for (Object b : DataValue.createList(group, context.resources, -1, 0x201)) {
						panel.add((Component) b);
					}
				}
			}
		}
		toolbar.revalidate();
		toolbar.repaint();
	}
}
