package office.ribbon.element;

import emo.ebeans.data.DataValue;
import emo.ebeans.data.ItemDescriptor;
import emo.system.AppContext;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

/**
 * An entry of the one ribbon model, the menu data the custom title bar (emo.system.b4.ToolbarPanel)
 * shows: a tab, a group or a command, in the list of its parent. A macro's change to it shows at once.
 */
public class RibbonElement {

	/** What macros registered, by type << 16 | id: 0 an image file, 1 an action or its class name, 9 a control. */
	static final Map<Integer, Object> RESOURCES = new HashMap<>();
	/** The texts entries had before a macro changed them. */
	static final Map<DataValue, Object> TEXTS = new HashMap<>();
	/** The key bindings macros made. */
	static final List<KeyBindingEntry> BINDINGS = new ArrayList<>();

	protected final AppContext context;
	/** The entry that lists it, null for none. */
	protected final ItemDescriptor parent;
	public final DataValue value;

	public RibbonElement(AppContext context, ItemDescriptor parent, DataValue value) {
		this.context = context;
		this.parent = parent;
		this.value = value;
	}

	/** The entry as the element its kind is: a list of items a group, else a command. */
	static RibbonElement wrap(AppContext context, ItemDescriptor parent, Object entry) {
		return entry instanceof ItemDescriptor ? new b.v.e.TabGroup(context, parent, (ItemDescriptor) entry)
				: new b.v.e.CommandElement(context, parent, (DataValue) entry);
	}

	/** Shows the change: the title bar builds its tabs and ribbon again. */
	public void refresh() {
		EventQueue.invokeLater(() -> {
			if (context.decoration != null) {
				context.decoration.handleCommand(11, 4, null);
			}
		});
	}

	public int getId() {
		return value.id;
	}

	public String getText() {
		return value.getText(0);
	}

	public void setText(String text) {
		TEXTS.putIfAbsent(value, value.content);
		value.content = text;
		refresh();
	}

	public boolean isVisible() {
		return value.hidden == 0;
	}

	/** Hidden in every application, or shown in all. */
	public void setVisible(boolean visible) {
		value.hidden = (short) (visible ? 0 : -1);
		refresh();
	}

	public boolean isEnabled() {
		return (value.flags & 0x10) == 0;
	}

	public void setEnabled(boolean enable) {
		value.flags = enable ? value.flags & ~0x10 : value.flags | 0x10;
		refresh();
	}

	public int getActionId() {
		return value.action;
	}

	public void setActionId(int id) {
		value.action = id;
		refresh();
	}

	/** An image file's path, or an id: one registered for an image file, else the program's image. */
	public void setIcon(Object icon) {
		Object path = icon instanceof Integer ? RESOURCES.get((Integer) icon) : icon;
		value.image = path instanceof String ? (String) path : null;
		if (icon instanceof Integer) {
			value.icon = (short) (int) (Integer) icon;
		}
		refresh();
	}

	public void delete() {
		List<Object> list = new ArrayList<>(Arrays.asList(parent.getChildren()));
		list.remove(value);
		parent.setChildren(list.toArray());
		refresh();
	}

	/** The items of a tab, group or menu; null for a command. */
	public RibbonElementList getControls() {
		return value instanceof ItemDescriptor ? new RibbonElementList(context, (ItemDescriptor) value) : null;
	}

	/** Moves it to the place order among its parent's items. */
	public void setOrder(int order) {
		List<Object> list = new ArrayList<>(Arrays.asList(parent.getChildren()));
		list.remove(value);
		list.add(Math.max(0, Math.min(order, list.size())), value);
		parent.setChildren(list.toArray());
		refresh();
	}

	/** Marks it as one of a group of commands (flag 0x20), or no more. */
	public void addToGroup() {
		value.flags |= 0x20;
	}

	public void removeFromGroup() {
		value.flags &= ~0x20;
	}

	/** The key bindings that run its action. */
	public KeyBindingEntry[] getKeyBindings() {
		return BINDINGS.stream().filter(k -> k.controlId == value.id).toArray(KeyBindingEntry[]::new);
	}

	/** Runs its action as its button does. */
	public void execute() {
		context.commands.execute(0, value.action, 0, null, 0, 0);
	}

	public int getType() {
		return value.type;
	}

	public void registerResource(int type, int id, Object resource) {
		RESOURCES.put(type << 16 | id, resource);
	}

	/** Shown, enabled and with its text of before the macros again. */
	public void reset() {
		value.hidden = 0;
		value.flags &= ~0x10;
		if (TEXTS.containsKey(value)) {
			value.content = TEXTS.remove(value);
		}
		refresh();
	}

	/** Runs the action a macro registered under the code; false when there is none. */
	public static boolean perform(AppContext context, int code) {
		Object a = RESOURCES.get(1 << 16 | code);
		try {
			if (a instanceof String) {
				a = Class.forName((String) a).getConstructor().newInstance();
			}
		} catch (ReflectiveOperationException ex) {
			throw new IllegalStateException(ex);
		}
		if (a instanceof Action) {
			((Action) a).actionPerformed(new ActionEvent(context.frame, ActionEvent.ACTION_PERFORMED, String.valueOf(code)));
		}
		return a != null;
	}
}
