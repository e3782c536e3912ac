package emo.system.b4;

import emo.system.AppContext;
import emo.system.AppWindow;

import javax.swing.JComboBox;

/** The title bar's list of the open documents: choosing one brings its window up. */
public class PageCombo extends JComboBox<String> {

	private final AppContext context;
	private boolean updating;

	public PageCombo(AppContext context, ToolbarPanel toolbar, boolean editable) {
		this.context = context;
		setEditable(editable);
		setFocusable(false);
		addActionListener(e -> {
			AppWindow[] wins = context.windows.windows;
			int i = getSelectedIndex();
			if (!updating && i >= 0 && i < wins.length) {
				wins[i].activate();
			}
		});
	}

	/** Lists the windows anew, the current one chosen. */
	public void update(int appId) {
		updating = true;
		removeAllItems();
		for (AppWindow win : context.windows.windows) {
			addItem(win.getTitle());
		}
		setSelectedIndex(context.getView().index);
		updating = false;
	}

	/** The width it takes, at most max; none while no document is open. */
	public int measure(int max) {
		return getItemCount() == 0 ? 0 : Math.min(max, getPreferredSize().width);
	}
}
