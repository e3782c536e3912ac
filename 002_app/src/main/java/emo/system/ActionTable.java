package emo.system;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * The states and values of the program's actions by id, the confirmations they ask, and the list
 * of recent files (297), kept in option (0,3,11).
 */
public class ActionTable implements StateMap {

	/** The recent files, newest first. */
	public final List<String> recent = new ArrayList<>();
	private final AppContext context;
	private final Map<Integer, Integer> states = new HashMap<>();
	private final Map<Integer, Object> values = new HashMap<>();

	public ActionTable(AppContext context) {
		this.context = context;
	}

	/** Takes the actions' saved lists back: the recent files; the status bar (76) is shown. */
	public void register() {
		Object obj = context.options.get(0, 3, 11);
		if (obj instanceof String[] && recent.isEmpty()) {
			recent.addAll(Arrays.asList((String[]) obj));
		}
		states.putIfAbsent(76, 1);
	}

	public void setState(int id, int state) {
		states.put(id, state);
	}

	/** Asks the user the action's question (confirm.n in strings.properties); true for yes. */
	public boolean confirm(int id) {
		return JOptionPane.showConfirmDialog(context.frame, StringTable.text("confirm." + id), StringTable.get(6),
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	public Object getList(int id, String name) {
		return id == 297 ? recent.toArray(new String[0]) : values.get(id);
	}

	public boolean isSelected(int id) {
		Integer state = states.get(id);
		return state != null && state > 0;
	}

	public void setValue(int id, int type, int index, Object value) {
		values.put(id, value);
	}
}
