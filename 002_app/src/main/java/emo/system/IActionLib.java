package emo.system;

import emo.consts.system.ActionCons;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JOptionPane;

import app.ui.ComponentAction;

/**
 * The action library: the states and values of the program's actions by id (the codes of
 * ActionCons), the confirmations they ask, and the list of recent files (297), kept in option
 * (0,3,11).
 */
public class IActionLib implements StateMap {

	/** The recent files, newest first. */
	public final List<String> recent = new ArrayList<>();
	protected AppContext context;
	/** The actions of the codes from baseCode on, made when first asked for. */
	protected int baseCode;
	protected ComponentAction[] actions;
	protected int[] extraFlags;
	private final Map<Integer, Integer> states = new HashMap<>();
	private final Map<Integer, Object> values = new HashMap<>();

	public IActionLib(AppContext context) {
		this(context, 4096, 0);
	}

	public IActionLib(AppContext context, int count, int baseCode) {
		this.context = context;
		this.baseCode = baseCode;
		actions = new ComponentAction[count];
		extraFlags = new int[count];
	}

	/** The action of the code (its low 16 bits); one missing is made when high bits are set. */
	public ComponentAction getAction(int code) {
		int index = (char) code - baseCode;
		if (index < 0 || index >= actions.length) {
			return null;
		}
		if (actions[index] == null && code != (char) code) {
			actions[index] = new BasicAction(context, (char) code, 0, extraFlags[index]);
		}
		return actions[index];
	}

	public void setEnabled(int id, boolean enabled) {
		setEnabled(id, enabled ? ~ActionCons.MASK_DIRECT : ActionCons.MASK_DIRECT);
	}

	/** Sets the reasons (flag > 0) or clears those of ~flag (flag < 0) for the action to be off; it is on while it has none. */
	public void setEnabled(int id, int flag) {
		ComponentAction action = getAction(id | 0x80000000);
		action.mask = flag < 0 ? action.mask & flag : action.mask | flag;
		action.setEnabled(action.mask == 0);
	}

	public void setSelected(int id, boolean selected) {
		getAction(id | 0x80000000).putValue(Action.SELECTED_KEY, selected);
	}

	/** The number a field of the action shows (the page number). */
	public void setValue(int code, int value) {
		getAction(code | 0x80000000).putValue("value", value);
	}

	public void setText(int code, String text) {
		getAction(code | 0x80000000).putValue(Action.NAME, text);
	}

	/** Takes the actions' saved lists back: the recent files; the status bar (76) is shown. */
	public void register() {
		Object obj = context.options.get(0, 3, 11);
		if (obj instanceof String[] && recent.isEmpty()) {
			recent.addAll(Arrays.asList((String[]) obj));
		}
		states.putIfAbsent(76, 1);
		getAction(0x80000000); // action 0 runs the command of the button or link clicked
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
