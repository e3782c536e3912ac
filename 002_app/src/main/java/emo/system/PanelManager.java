package emo.system;

import b.common.panels.SidePanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The side panes of the applications, by index. An application names its pane (code 4164, case 2)
 * and the pane's class (case 3); the pane is made when first asked for.
 */
public class PanelManager {

	private final AppContext context;
	private final List<String> names = new ArrayList<>();
	private final Map<Integer, SidePanel> panels = new HashMap<>();

	public PanelManager(AppContext context) {
		this.context = context;
	}

	/** The index of the application's pane of that kind and name, given the first time asked. */
	public int getPanelIndex(String app, int kind, String name) {
		String key = app + "/" + kind + "/" + name;
		if (!names.contains(key)) {
			names.add(key);
		}
		return names.indexOf(key);
	}

	/** The pane at the index; null when no application names it. */
	public SidePanel getPanel(int index) {
		if (index < 0 || index >= names.size()) {
			return null;
		}
		return panels.computeIfAbsent(index, i -> {
			String name = names.get(i);
			if (!name.endsWith("/" + context.commands.dispatch(4164, 2, null, 0))) {
				return null;
			}
			try {
				return (SidePanel) Class.forName((String) context.commands.dispatch(4164, 3, null, 0))
						.getConstructor().newInstance();
			} catch (ReflectiveOperationException ex) {
				Logger.log(ex);
				return null;
			}
		});
	}
}
