/*
 * Browses the action constants of the class chosen in an "action_" combo box and shows, for the
 * selected constant, its live action state from the editor. The outer panel owns the combo and the
 * list. Its instance field is the detail panel, which holds info and the last shown value.
 * showItem gathers the state and hands it to instance.showDetails. findInfo picks the
 * MenuInspector whose data entry maps back to the same action class and code range; it feeds the
 * "used in menus" lines and the M key, which selects a menu in tab 3 directly or through a choice
 * dialog.
 */
package app.menu;

import app.ui.BaseDialog;
import app.ui.ComponentAction;
import app.ui.ComboBox;
import app.ui.ListBox;

import emo.system.AppContext;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

class MenuPanel extends ListDetailPanel implements ActionListener
{
	MenuPanel instance;
	CommandInfo info;
	int value;

	@Override
	void createComponents()
	{
		ComboBox group = new ComboBox(ActionViewer.getGroup("action_"), 0);
		extraControls = group;
		// instance must exist before buildMenuItems runs, because it stores the chosen CommandInfo
		// on instance.
		rootPanel = instance = new MenuPanel();
		list = new ListBox(buildMenuItems(), 250, 300, true);
		group.addActionListener(this);
	}

	private Vector buildMenuItems()
	{
		Object o = ((ComboBox)extraControls).getSelectedItem();
		// With act 0, a name that cannot be resolved yields null and an empty list, while a
		// resolved class is created and cached on first use.
		CommandInfo info = CommandInfo.forClass(o, 0);
		if (info != null) {
			instance.info = info;
			return info.names;
		}
		return new Vector();
	}

	@Override
	void showItem(int index)
	{
		CommandInfo info = instance.info;
		int value = info.getValue(index);
		String name = info.getName(index);
		MenuInspector menuInfo = instance.findInfo(value);
		MenuKeyLookup lookup = new MenuKeyLookup(menuInfo.key);
		// The menu id from the inspector key's title goes into the high 16 bits of the action
		// lookup below, e.g. id 3 and value 0x10 look up 0x30010.
		int menuId = ActionViewer.encodeId(lookup.getTitle(), true);
		int status = 0;
		int flags = 0;
		int mask = 0;
		int tstate = 0;
		boolean hasMask = false;
		Object[] items = null;
		// MASK_ constants and negative values skip the live lookup, leaving flags, state and
		// properties at zero or null.
		if (name.startsWith("MASK_"))
			hasMask = true;
		else if (value >= 0) {
			try {
				AppContext context = findEditor();
				ComponentAction action = (ComponentAction)context.actions.getAction(value |
					(menuId << 16));
				status = action.state;
				flags = action.flags;
				mask = action.getSelection();
				tstate = action.getTextState();
				items = (Object[])ActionViewer.getFieldValue(ComponentAction.class, "table", action);
			}
			catch (Exception e) {}
		}
		instance.showDetails(value, flags, status, mask, tstate, index, items, hasMask);
	}

	@Override
	boolean handleKey(int keyCode)
	{
		if (keyCode == KeyEvent.VK_M) {
			// A null result does nothing, but the key is still reported as handled.
			Vector vector = instance.findInfo(instance.value).findMatches(
					instance.value, -1, true);
			if (vector != null) {
				if (vector.size() == 1)
					runAction((String)vector.get(0));
				else {
					Window w = SwingUtilities.getWindowAncestor(this);
					new MenuChoiceDialog((BaseDialog)w, "选择菜单",
							     vector, this).show();
				}
			}
			return true;
		}
		return false;
	}

	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		// Changing the class rebuilds the list and selects its first constant. Any other event
		// carries a menu name as its action command, as sent by the choice dialog.
		if (src == extraControls) {
			list.setListData(buildMenuItems());
			list.setSelectedIndex(0);
		}
		else
			runAction(e.getActionCommand());
	}

	private void runAction(String cmd)
	{
		// Switches to tab 3 and selects cmd there, passing the inspector key on to that panel's
		// mapValue.
		selectInTab(3, instance.findInfo(value).key, cmd);
	}

	@Override
	protected Object mapValue(Object key, Object item)
	{
		if (key instanceof String) {
			// A key that names an action_ group entry switches the combo to it before the item is
			// selected.
			int index = ActionViewer.getGroup("action_").indexOf(key);
			if (index >= 0)
				((ComboBox)extraControls).setSelectedIndex(index);
		}
		return item;
	}

	void showDetails(int value, int flags, int status, int mask,
			 int textState, int index, Object[] properties, boolean hasMask)
	{
		// Stored so that the M key and runAction use the last shown value.
		this.value = value;
		Vector v = items = new Vector();
		v.add("数值:  " + value + "  0x" + ActionViewer.toHex(value, 4));
		int cnt = 0;
		CommandInfo info = this.info;
		int size = info.names.size();
		for (int i = 0; i < size; i++) {
			// Aliases are other names with the same value, and only those of the same kind (MASK_
			// or not) as the selected name are listed.
			if (i != index && value == info.getValue(i)) {
				String s = info.getName(i);
				if (hasMask == s.startsWith("MASK_")) {
					if (cnt == 0) {
						cnt = 1;
						v.add("别名:");
					}
					addItem(s);
				}
			}
		}
		String s = "标志:  0x" + ActionViewer.toHex(flags, 8);
		if (value >= 0)
			s += "  Method:" + info.methodName((flags >> 27) & 0x1f);
		v.add(s);
		if (flags != 0) {
			if ((flags & 0x1) != 0)
				addItem("N_SS");
			if ((flags & 0x2) != 0)
				addItem("N_WP");
			if ((flags & 0x4) != 0)
				addItem("N_PG");
			if ((flags & 0x1000) != 0)
				addItem("NO_VISIBLE_TABLE");
			if ((flags & 0x2000) != 0)
				addItem("NORMAL_STATUS");
			if ((flags & 0x4000) != 0)
				addItem("SELECT_OBJECT");
			if ((flags & 0x8000) != 0)
				addItem("EDIT_STATUS");
			if ((flags & 0x10000) != 0)
				addItem("OBJECT_EDIT");
			if ((flags & 0x100000) != 0)
				addItem("CELL_PROTECT");
			if ((flags & 0x200000) != 0)
				addItem("SHARE_BOOK");
			if ((flags & 0x400000) != 0)
				addItem("MULTI_SHEET");
			if ((flags & 0x800000) != 0)
				addItem("TRACK_CHANGE");
			if ((flags & 0x4000000) != 0)
				addItem("GLOBAL_ACTION");
		}
		if (mask != 0)
			v.add("选择:  " + mask + "  0x" + ActionViewer.toHex(mask, 4));
		if (textState != 0)
			v.add("文本状态:  " + textState + "  0x" + ActionViewer.toHex(textState, 4));
		v.add("状态:  0x" + ActionViewer.toHex(status, 8));
		if (status != 0) {
			// Tests each of the 32 bits in turn, and the loop ends when the shift passes bit 31
			// and yields 0. For each set bit, the first MASK_ constant with exactly that value is
			// listed.
			for (int i = 1; i != 0; i <<= 1) {
				if ((status & i) != 0) {
					for (int k = 0; k < size; k++) {
						if (i == info.values[k] &&
							info.getName(k).startsWith("MASK_")) {
							addItem(info.getName(k));
							break;
						}
					}
				}
			}
		}
		if (properties != null) {
			v.add("属性:");
			// Entries are read as key/value pairs, so the array length is expected to be even.
			for (int i = 0; i < properties.length; i += 2)
				addItem(properties[i] + " : " + properties[i + 1]);
		}

		MenuInspector mi = findInfo(value);
		Vector matches = mi.findMatches(value, -1, false);
		if (matches != null) {
			v.add("用于菜单:");
			addItem(matches);
		}
		updateSize();
	}

	/**
	 * Picks the MenuInspector for key. The ActionConstants class uses the default data. Otherwise
	 * the data_ entries are scanned from last to first for those whose action_ lookup names this
	 * class. The first one whose base fits the key's range and that find accepts with 0 is
	 * returned. Failing that, the last-listed matching entry is tried with find and 1, and with no
	 * match at all the default is used.
	 */
	MenuInspector findInfo(int key)
	{
		MenuInspector info;
		CommandInfo cache = this.info;
		if (cache.type == b.j.p.ActionConstants.class)
			return ActionViewer.menuDataDef;
		Vector g = ActionViewer.getGroup("data_");
		String name = cache.type.getName();
		MenuKeyLookup lookup;
		String result = null;
		int idx = g.size();
		while (idx-- > 0) {
			String s = (String)g.get(idx);
			lookup = new MenuKeyLookup(s);
			if (name.equals(lookup.lookup("action_", true))) {
				if (result == null)
					result = s;
				int base = 0;
				// Keys 28672 to 32511 need base 28672, keys 16384 to 24575 need base 16384, and
				// all others need base 0; e.g. key 20000 needs an entry whose base is 16384.
				if (key >= 28672 && key < 32512)
					base = 28672;
				else if (key >= 16384 && key < 24576)
					base = 16384;
				if (lookup.getBase() == base &&
					(info = MenuInspector.find(s, null, 0)) != null)
					return info;
			}
		}
		if (result != null)
			return MenuInspector.find(result, null, 1);
		else
			return ActionViewer.menuDataDef;
	}
}
